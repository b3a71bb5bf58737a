package com.ixrivik.android.feature.lists

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver

/** The user's steps on the screens of the hamburger menu and on the dialogs they open. */
class ListsScreens(private val driver: StartupDriver) {

    /** Opens the hamburger menu and picks the item [container] (e.g. R.id.statsContainer). */
    fun openFromMenu(main: Activity, container: Int) {
        driver.click(main, R.id.icMenu)
        driver.click(main, container)
    }

    /** The dialog shown last, or null. */
    fun dialog(activity: Activity): View? =
        (activity as FragmentActivity).supportFragmentManager.fragments.lastOrNull { it is DialogFragment && it.dialog?.isShowing == true }
            ?.let { (it as DialogFragment).dialog!!.window!!.decorView }

    /** Clicks the positive button of the dialog shown last. */
    fun confirm(activity: Activity) {
        dialog(activity)!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
    }

    /** The rows [list] shows, as the texts of each. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { driver.visibleTexts(list.getChildAt(it)) }
}
