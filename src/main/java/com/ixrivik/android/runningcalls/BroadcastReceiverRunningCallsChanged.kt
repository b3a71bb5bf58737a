/*
 * Registers itself with the given activity as soon as it is built, listening for every action
 * named by the Action enum. It then passes each broadcast on to DialogRunningCall: a changed list
 * of callers read from the bundle, or a notice that the calls ended. The injected
 * RunningCallsMonitor is handed through on each change.
 */
package com.ixrivik.android.runningcalls

import android.content.IntentFilter
import android.os.Bundle

import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.broadcastreceivers.BaseBroadcastReceiver
import com.ixrivik.android.fragment.dialogs.DialogRunningCall
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.restclient.model.Caller

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The receiver reacts to changes of the running calls and
 * to the end of the running calls.
 *
 * @see RunningCallsMonitor
 */
class BroadcastReceiverRunningCallsChanged(private val activity: BaseActivity) :
    BaseBroadcastReceiver(activity), KoinComponent {

    /**
     * Each constant's name is the intent action string, so renaming one changes both what is
     * registered and what valueOf accepts.
     */
    enum class Action {
        RUNNING_CALLS_CHANGED,
        RUNNING_CALLS_ENDED
    }

    private val runningCallsMonitor: RunningCallsMonitor by inject()

    init {
        // Create an IntentFilter instance.
        val intentFilter = IntentFilter()
        // The filter must hold every action before registerReceiver runs.
        addActions(intentFilter)
        activity.registerReceiver(this, intentFilter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleOnReceive(action: String, bundle: Bundle) {
        // valueOf throws IllegalArgumentException for any action string that matches no constant.
        when (Action.valueOf(action)) {
            Action.RUNNING_CALLS_CHANGED -> {
                // The cast is unchecked, so a missing or differently typed "RUNNING_CALLERS" entry
                // fails here.
                val caller = bundle.getSerializable("RUNNING_CALLERS") as List<Caller>
                DialogRunningCall.onRunningCallsChanged(
                    runningCallsMonitor,
                    caller,
                    activity
                )
            }
            Action.RUNNING_CALLS_ENDED -> {
                DialogRunningCall.onRunningCallsEnded(activity)
            }
        }
    }

    override fun addActions(intentFilter: IntentFilter) {
        for (action in Action.values()) {
            intentFilter.addAction(action.name)
        }
    }

}
