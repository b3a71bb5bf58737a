package com.ixrivik.android.feature.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.view.spinner.BaseSpinner

/** The user's ways to the profile and settings screens, and to what their spinners and dialogs show. */
object Screens {
    /** Logs in, and opens Settings from the hamburger menu. */
    fun openSettings(driver: StartupDriver, tenant: String, user: String, password: String): Activity {
        val main = driver.loginAndOpenMain(tenant, user, password)
        driver.click(main, R.id.icMenu)
        driver.click(main, R.id.settingsContainer)
        return main
    }

    /** Picks the first item that [matches] in a spinner, as the user's tap on it would. */
    fun <T> choose(driver: StartupDriver, spinner: BaseSpinner<T>, matches: (T) -> Boolean) {
        @Suppress("UNCHECKED_CAST")
        spinner.setSelection((0 until spinner.adapter.count).first { matches(spinner.adapter.getItem(it) as T) })
        driver.settle()
    }

    fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    fun dialogTexts(activity: Activity): List<String> =
        dialogs(activity).flatMap { fragment -> fragment.dialog?.window?.decorView?.let { views(it) } ?: emptyList() }
            .filterIsInstance<TextView>().map { it.text.toString() }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
