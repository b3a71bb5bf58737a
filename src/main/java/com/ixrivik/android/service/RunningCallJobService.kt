/*
 * Runs as a queued job service that reacts to the phone's current call state by starting or
 * cancelling a shared running-calls monitor. Each work item reads the call state. Off-hook and
 * ringing install a callback on the injected monitor and run it, while idle cancels the monitor.
 * The monitor's callback results refresh the running-call notification and send
 * RUNNING_CALLS_CHANGED or RUNNING_CALLS_ENDED broadcasts, and a cancelled monitor stops the
 * service. startJob enqueues the work under a fixed job id.
 */
package com.ixrivik.android.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager

import androidx.core.app.SafeJobIntentService

import com.bosphere.filelogger.FL
import com.ixrivik.android.runningcalls.BroadcastReceiverRunningCallsChanged
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.restclient.model.Caller

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunningCallJobService : SafeJobIntentService(), KoinComponent {

    val ixrivikNotifications: IxrivikNotifications by inject()
    val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    val runningCallsMonitor: RunningCallsMonitor by inject()

    private val TAG = Log.getTag(RunningCallJobService::class.java.simpleName, Log.Cat.PHONE)
    /**
     * Fixed id handed to enqueueWork in startJob, so every enqueue from this class uses the same
     * job id.
     */
    private val jobId = 2

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here means the notification is removed and the ended broadcast sent whenever
        // the service is destroyed, even if the monitor never reported cancellation.
        removeRunningCallViews()
    }

    override fun onCreate() {
        super.onCreate()
        FL.d(TAG, "Start running service.")
    }

    override fun onHandleWork(intent: Intent) {
        monitorRunningCallsBasedOnCallState()
    }

    private fun monitorRunningCallsBasedOnCallState() {
        FL.d("Ixrivik", "running monitorRunningCallsBasedOnCallState")
        // A state outside these three matches no branch, so the work item ends without touching
        // the monitor.
        when (telephonyManagerWrapper.callState) {
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                FL.d(TAG, "running CALL_STATE_OFFHOOK")
                startRunningCallsMonitor()
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                FL.d(TAG, "running CALL_STATE_IDLE")
                cancelRunningCallsMonitor()
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                FL.d(TAG, "running CALL_STATE_RINGING")
                startRunningCallsMonitor()
            }
        }
    }

    private fun startRunningCallsMonitor() {
        // The monitor's callback is overwritten on every start, so results go only to the service
        // instance that ran most recently.
        runningCallsMonitor.runningCallMonitorCallback = object : RunningCallsMonitor.RunningCallMonitorCallback {
            override fun onMonitorCancelled() {
                FL.d("Ixrivik", "running onMonitorCancelled")
                // stopService clears the views before stopSelf, and onDestroy clears them a second
                // time when the service is torn down.
                stopService()
            }

            override fun canCallThrough(callers: List<Caller>) {
                FL.d("Ixrivik", "running canCallThrough")
                showRunningCallViews(callers)
            }

            override fun cannotCallThrough() {
                FL.d("Ixrivik", "running cannotCallThrough")
                removeRunningCallViews()
            }
        }
        // The value returned by run is only logged and does not affect control flow.
        var run =  runningCallsMonitor.run()
        Log.v(TAG, "running startRunningCallsMonitor: $run")
    }

    private fun cancelRunningCallsMonitor() {
        runningCallsMonitor.cancelMonitor()
    }

    fun stopService() {
        removeRunningCallViews()
        stopSelf()
    }

    private fun showRunningCallViews(callers: List<Caller>) {
        FL.d("Ixrivik", "running showRunningCallViews")
        // The notification is shown first, then receivers get the same caller list through the
        // broadcast.
        ixrivikNotifications.showRunningCallNotification(this, callers)
        broadcastRunningCallsChanged(callers)
    }

    private fun removeRunningCallViews() {
        ixrivikNotifications.removeRunningCallsNotification()
        broadcastRunningCallsEnded()
    }

    private fun broadcastRunningCallsEnded() {
        val broadcastIntent = Intent()
        broadcastIntent.action = BroadcastReceiverRunningCallsChanged.Action.RUNNING_CALLS_ENDED.name

        sendBroadcast(broadcastIntent)
    }

    /**
     * Only this broadcast carries callers; the ended broadcasts are sent with an action and no
     * extras.
     */
    private fun broadcastRunningCallsChanged(runningCallers: List<Caller>) {
        val broadcastIntent = Intent()
        broadcastIntent.action = BroadcastReceiverRunningCallsChanged.Action.RUNNING_CALLS_CHANGED.name

        addRunningCallers(broadcastIntent, runningCallers)

        sendBroadcast(broadcastIntent)
    }

    private fun addRunningCallers(intent: Intent, runningCallers: List<Caller>) {
        // The callers are copied into a serializable ArrayList and passed through a Bundle.
        val runningCallersWrapper = ArrayList(runningCallers)

        val bundle = Bundle()
        bundle.putSerializable("RUNNING_CALLERS", runningCallersWrapper)
        intent.putExtras(bundle)
    }

    /**
     * Same ended broadcast as the private variant, but sent through the given context, so a caller
     * can supply its own context instead of this service.
     */
    fun broadcastRunningCallsEnded(context: Context) {
        val broadcastIntent = Intent()
        broadcastIntent.action = BroadcastReceiverRunningCallsChanged.Action.RUNNING_CALLS_ENDED.name

        context.sendBroadcast(broadcastIntent)
    }

    /**
     * onHandleWork never reads this intent's contents; each run decides what to do from the call
     * state at that moment.
     */
    fun startJob(context: Context) {
        FL.i(TAG, "running startJob");
        SafeJobIntentService.enqueueWork(
            context,
            RunningCallJobService::class.java,
            jobId,
            Intent(context, RunningCallJobService::class.java)
        )
    }

    /**
     * Only the notification is removed here; the monitor keeps running and no ended broadcast is
     * sent.
     */
    fun cancelJob() {
        FL.d(TAG, "running cancelJob");
        ixrivikNotifications.removeRunningCallsNotification()
    }
}
