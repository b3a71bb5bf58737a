/*
 * Fragment base that connects to its host activity, manages the back press and shows the calendar
 * bar on every resume. onAttach casts the host context to CalendarBarOwner and MessageListener, so
 * it must run before onResume reads calendarBarOwner. onCreate registers a back callback that
 * first closes an open MainActivity drawer, otherwise hides the keyboard when shouldHideKeyboard
 * is set and hands the press back to the activity. onDestroy removes that callback.
 */
package com.ixrivik.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.bosphere.filelogger.FL
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.interfaces.CalendarBarOwner
import com.ixrivik.android.interfaces.ICalendarBar
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.view.AppDrawerStateHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFragment : MySupportFragment(), KoinComponent {
    protected lateinit var calendarBarOwner: CalendarBarOwner
    protected lateinit var calendarBar: ICalendarBar

    lateinit var messageListener: MessageListener
    var callback: OnBackPressedCallback? = null
    var shouldHideKeyboard: Boolean = false

    val softKeyboard: SoftKeyboard by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    protected val appDrawerStateHandler by inject<AppDrawerStateHandler>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both CalendarBarOwner and MessageListener, otherwise these casts
        // throw and attachment fails.
        this.calendarBarOwner = (context as CalendarBarOwner?)!!
        this.messageListener = (context as MessageListener?)!!
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldHideKeyboard = false

        // findNavController throws when the fragment is not inside a NavHost; the catch only logs,
        // so callback stays null and back presses are left to the activity.
        try {
            val graph = findNavController().graph
            // Fragments shown in the tablet's right-hand navigation don't register a back handler
            if (!graph.displayName.contains("tablet_right_navigation")) {
                val dispatcher = requireActivity().onBackPressedDispatcher
                // The callback is bound to this fragment's lifecycle and starts disabled, so it
                // runs only once something sets its isEnabled to true.
                callback = dispatcher.addCallback(this, false) {
                    activity?.let {
                        if (activity is MainActivity) {
                            (activity as MainActivity).let {
                                // An open drawer consumes the back press: it is closed and the
                                // screen stays as it is.
                                if (it.dLayout.isDrawerOpen(Gravity.LEFT)) {
                                    (activity as MainActivity).dLayout.closeDrawer(Gravity.LEFT)
                                    return@addCallback
                                } else if (it.dLayout.isDrawerOpen(Gravity.RIGHT)) {
                                    (activity as MainActivity).dLayout.closeDrawer(Gravity.RIGHT)
                                    return@addCallback
                                }
                            }
                        }

                        if (shouldHideKeyboard)
                            softKeyboard.hide(it.window, null)

                        // The callback removes itself before forwarding, otherwise
                        // activity.onBackPressed would send the press through the dispatcher back
                        // into this same callback.
                        callback?.remove()
                        it.onBackPressed()
                    }
                }
            }
        } catch (e: Exception) {
            FL.e("BaseFragment", "Error setting back ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        // On tablets, InboxFragment uses the inbox-specific calendar bar; every other case uses
        // the owner's default bar.
        calendarBar = if (Flags.isTablet && this is InboxFragment)
            calendarBarOwner.getOwnerCalendarBarInbox()
        else
            calendarBarOwner.getOwnerCalendarBar()
        calendarBar.showCalendarBar(true)

        // This runs 100 ms later on the main thread, and the fragment may be detached by then, so
        // activity is checked again.
        Handler(Looper.getMainLooper()).postDelayed({
            if(activity != null && activity is MainActivity)
                (activity as MainActivity).setValueBackToCalls()
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }
}
