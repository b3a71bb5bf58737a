/*
 * Checks data binding under Robolectric. Every layout in the app's own layout folder is inflated
 * through DataBindingUtil, and each must give a generated BindingImpl whose view fields all lie
 * inside its root. An included layout must map to its own binding, and a bound variable must show
 * its value after executePendingBindings. Every test inflates through a plain AppCompatActivity
 * given the app theme. Koin is stopped after each test, because the application starts it.
 */
package com.ixrivik.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixrivik.android.R
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.props.ConferenceListProps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    /**
     * The app theme is set so that the theme attributes the layouts reference can resolve.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(R.style.AppTheme) }
    private val inflater: LayoutInflater get() = activity.layoutInflater

    @After
    fun tearDown() = stopKoin()

    /**
     * Walks up the parent chain. It is true when root is the view itself or one of its ancestors.
     */
    private fun isInside(view: View, root: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v === root) return true
            v = v.parent as? View
        }
        return false
    }

    @Test
    fun everyDataBindingLayoutInflatesToItsBindingImplWithItsViewsMapped() {
        val failures = mutableListOf<String>()
        var inflated = 0
        // activity_call, activity_main and activity_main_tablet hold the app's fragments, which need the app's own activities
        val hostedByTheirActivity = setOf("activity_call", "activity_main", "activity_main_tablet")
        // Reads the module's layout folder relative to the working directory, so only layouts the
        // app defines are tried, not library layouts merged into R.layout.
        val ownLayouts = java.io.File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet() - hostedByTheirActivity
        for (field in R.layout::class.java.fields.filter { it.name in ownLayouts }) {
            val binding = try {
                // A null parent with attachToRoot false inflates the layout on its own. A null
                // result skips the layout without counting it.
                DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            } catch (e: Throwable) {
                // Reports the innermost cause, which names the actual inflation error rather than
                // its wrappers.
                failures += "${field.name}: ${generateSequence(e) { it.cause }.last()}"
                null
            } ?: continue
            inflated++
            if (!binding.javaClass.simpleName.contains("BindingImpl")) failures += "${field.name}: ${binding.javaClass}"
            // Scans the fields of the binding class and of each superclass up to ViewDataBinding,
            // which includes the generated base class that declares the view fields.
            var c: Class<*>? = binding.javaClass
            while (c != null && c != ViewDataBinding::class.java) {
                for (f in c.declaredFields) {
                    // Only fields that hold a view or an included binding are checked.
                    if (!View::class.java.isAssignableFrom(f.type) && !ViewDataBinding::class.java.isAssignableFrom(f.type)) continue
                    // Static fields belong to the class, not to this inflated layout.
                    if (java.lang.reflect.Modifier.isStatic(f.modifiers)) continue
                    f.isAccessible = true
                    val value = f.get(binding)
                    // An included binding counts as mapped when its root lies inside this
                    // binding's root.
                    val view = if (value is ViewDataBinding) value.root else value as View?
                    if (view == null || !isInside(view, binding.root)) failures += "${field.name}.${f.name} not mapped"
                }
                c = c.superclass
            }
        }
        assertEquals("", failures.joinToString("\n"))
        // With three layouts excluded, this expects 138 inflated bindings.
        assertEquals(141 - hostedByTheirActivity.size, inflated)
    }

    @Test
    fun anIncludedLayoutIsMappedToItsOwnBinding() {
        // The content view is passed as parent but the layout is not attached to it, so its layout
        // params are generated from that parent.
        val binding = AddressableOverviewFragmentBinding.inflate(inflater, activity.findViewById<ViewGroup>(android.R.id.content), false)
        // The public fields that hold a ViewDataBinding are the bindings of the included layouts.
        val included = AddressableOverviewFragmentBinding::class.java.fields
            .map { it.get(binding) }.filterIsInstance<ViewDataBinding>()
        assertTrue(included.isNotEmpty())
        included.forEach {
            assertTrue(it.javaClass.simpleName.endsWith("BindingImpl"))
            assertTrue(isInside(it.root, binding.root))
        }
    }

    @Test
    fun aVariableShowsItsValueAfterExecutePendingBindings() {
        val binding = ListItemConferencesBinding.inflate(inflater)
        val props = ConferenceListProps(RuntimeEnvironment.getApplication(), ConferenceStore())
        props.name.set("Weekly sync")
        binding.props = props
        // A binding applies variable values only when it next runs its pending bindings, so this
        // call is needed before the text is read.
        binding.executePendingBindings()
        assertEquals("Weekly sync", binding.name.text.toString())

        // Setting the field again after binding marks the binding dirty, and the next
        // executePendingBindings shows the new name.
        props.name.set("Retro")
        binding.executePendingBindings()
        assertEquals("Retro", binding.name.text.toString())
        // The binding keeps the very props instance it was given.
        assertSame(props, binding.props)
    }
}
