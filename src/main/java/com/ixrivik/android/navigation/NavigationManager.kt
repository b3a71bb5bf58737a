/*
 * Helper for moving between screens. It restarts the app at the initialization screen, hands over
 * to the main activity, switches top-level destinations in the main nav graph, and swaps a single
 * fragment into the main container. Switching between top-level destinations keeps the back stack
 * shallow by popping the current non-home screen before pushing the new one.
 */
package com.ixrivik.android.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.logging.Log
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NavigationManager : KoinComponent  {

    val prefs: IxrivikPreferences by inject()
    val sipManager: SIPManager by inject()
    val TAG: String = Log.getTag(NavigationManager::class.java, Log.Cat.NAVIGATION)

    fun startInitializationScreen(context: Context) {
        val intent = Intent(context, InitializationActivity::class.java)
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes the
        // activities already in the task, so the initialization screen is left alone in it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun navigate(activity: FragmentActivity?, where: Int, navHostFragmentId: Int = R.id.activity_main_fragment_container) {
        if (activity == null) return
        activity.findNavController(navHostFragmentId).let { controller ->
            val navElementSelected = when (where) {
                R.id.to_calendar_dest -> R.id.to_calendar_dest

                R.id.to_wallboard_dest -> R.id.wallboard_dest

                R.id.to_presence_dest -> R.id.presence_dest

                R.id.to_settings_dest -> R.id.settings_dest

                R.id.to_todo_dest -> R.id.todo_dest

                R.id.to_favourites_dest -> R.id.favourites_dest

                R.id.to_active_calls_dest -> R.id.active_calls_dest

                else -> R.id.home_dest
            }

            val currentNavElement = controller.currentDestination

            // pop back stack if home_dest is not navigated and other nav item is selected, except of the current navItem
            if (currentNavElement?.id != R.id.home_dest && currentNavElement?.id != navElementSelected) {
                controller.popBackStack()
            }
            // replace fragment only if it's not the same
            if (currentNavElement?.id != navElementSelected) {
                controller.navigate(navElementSelected)
            }

        }
    }

    fun startMainActivity(activity: Activity) {
        FL.d("InitActivity","Call Activity startMainActivity NavigationManager")

        val newIntent = Intent(activity, MainActivity::class.java)
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // copy action and extras
        if (activity.intent.action != null) {
            newIntent.action = activity.intent.action
            newIntent.putExtras(activity.intent)
        }

        activity.startActivity(newIntent)
        activity.finish()
    }

    fun activateSingleFragment(activity: FragmentActivity, newFragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().apply {
            // The fragment is tagged with its simple class name; commit schedules the replacement
            // rather than running it at once.
            replace(R.id.activity_main_fragment_container, newFragment, newFragment.javaClass.simpleName)
            commit()
        }
    }
}
