package com.ixrivik.android.feature.addressable

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import org.robolectric.shadows.ShadowDialog

/** The search and addressable screens as a user works them, on top of the start-up driver. */
class AddressableScreens(private val driver: StartupDriver, private val main: Activity) {

    /** Lets the main thread run its frames and the app's background calls finish, until [done] or a few seconds have passed. */
    fun settle(done: (() -> Boolean)? = null) = driver.settle(done)

    /** The screen the main navigation shows. */
    fun current(): Fragment? =
        (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Texts of the whole activity, not only the current fragment.
     */
    fun texts(): List<String> = driver.visibleTexts(main)

    /** Opens the address book search with the contacts button, as the user does. */
    fun openSearch() {
        main.findViewById<View>(R.id.icContacts)!!.performClick()
        // An empty search lists every addressable, so any label means the results have arrived.
        settle { labels().isNotEmpty() }
    }

    /** Types [term] in the calendar bar's search field and waits until the list shows [expected]. */
    fun search(term: String, expected: String) {
        driver.type(main, R.id.etSearchInput, term)
        // Also waiting for the add row of this term ensures the list answers this search, not an
        // earlier one that may already hold the expected label.
        settle { expected in labels() && "Add $term" in labels() }
    }

    /** The labels of the search results shown. */
    fun labels(): List<String> = rows().map { it.findViewById<TextView>(R.id.tvListItemSearchObjectLabel)!!.text.toString() }

    private fun rows(): List<View> {
        // No result list on screen gives no rows.
        val list = main.findViewById<RecyclerView>(R.id.rvSearchResults) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The first row with that label; throws when none is shown.
     */
    fun row(label: String): View = rows().first { it.findViewById<TextView>(R.id.tvListItemSearchObjectLabel)!!.text.toString() == label }

    /** Opens the result's actions and taps the one with [actionId]. */
    fun tapAction(label: String, actionId: Int) {
        row(label).performClick()
        // The actions appear only after the row is clicked. The row is looked up again because the
        // list may rebind its views.
        settle { row(label).findViewById<View>(actionId)!!.isShown }
        row(label).findViewById<View>(actionId)!!.performClick()
        settle()
    }

    /** Opens the overview of the result [label] with its address book action. */
    fun openOverview(label: String): Fragment {
        tapAction(label, R.id.ivMainSearchAddressBook)
        // The label alone could still match the search row, so it also waits until the search
        // screen is gone.
        settle { label in texts() && current() !is com.ixrivik.android.fragment.SearchFragment }
        return current()!!
    }

    fun click(id: Int) {
        main.findViewById<View>(id)!!.performClick()
        settle()
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The texts the latest dialog shows. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { driver.visibleTexts(it) } ?: emptyList()

    fun clickInDialog(id: Int) {
        dialog().findViewById<View>(id)!!.performClick()
        settle()
    }

    /** Every view under [root] that shows [text]. */
    fun viewWithText(root: View, text: String): View? {
        // Hidden text views are skipped, so only what the user sees matches.
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
