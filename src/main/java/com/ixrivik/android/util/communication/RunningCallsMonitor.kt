/*
 * Polls the phone API on a timer to count running calls, tells a callback whether a call-through
 * is possible, and can also request a call transfer. run() starts only if a flag in shared
 * preferences is not already set. It then schedules a Timer task that fetches the callers every 5
 * seconds. The task cancels the monitor once more than 21 seconds have passed and either the phone
 * is idle or the last successful fetch saw too few callers. Poll results reach the callback on the
 * main thread, and every subscription is kept in one CompositeDisposable.
 */
package com.ixrivik.android.util.communication

import android.content.Context
import android.view.View
import androidx.preference.PreferenceManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.PhoneApiService
import com.ixrivik.android.service.RunningCallJobService
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.restclient.model.Caller
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunningCallsMonitor(private val context: Context) : KoinComponent {
    val me: Me by inject()
    val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    val capabilityPrefs: CapabilityPrefs by inject()

    private val TAG = Log.getTag(RunningCallsMonitor::class.java.simpleName, Log.Cat.PHONE)

    val runningCallJobService: RunningCallJobService by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    val phoneApiService: PhoneApiService by inject()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Elapsed milliseconds since run() started. The timer thread recomputes it on every tick.
     */
    internal var runningTime: Long = 0
    private var timer: Timer? = null

    var runningCallMonitorCallback: RunningCallMonitorCallback? = null

    /**
     * The flag lives in the default shared preferences rather than in a field. Every instance
     * built on the same context therefore sees it, and it stays set until
     * setRunningCallsActive(false) is called.
     */
    private val prefsRunningCallsActive = "PREFS_RUNNING_CALLS_ACTIVE"

    private val runningCallsPollingTime = 5000 // 5 seconds
    /**
     * Cancellation is considered only after this time. With ticks at 0, 5, 10, 15, 20 and 25
     * seconds, the first tick that can cancel is the one at about 25 seconds.
     */
    val minPollingTime = 21000L // 21 seconds
    /**
     * A call-through needs at least this many callers: 1 caller gives CANNOT, 2 or more give CAN.
     */
    val minimumRunningcallsForCallthrough = 2

    /**
     * Returns false without starting anything if the flag is already set. Returns true once the
     * timer is scheduled, with the first tick running immediately.
     */
    fun run(): Boolean {
        if (isRunningCallsMonitorActive()) {
            // Don't start a second RunningCallsMonitor
            return false
        }
        val startTime = System.currentTimeMillis()
        FL.d(TAG, "start RunningCallsMonitor")
        setRunningCallsActive(true)
        timer = Timer()
        timer?.scheduleAtFixedRate(
            object : TimerTask() {
                // Holds the caller count from the most recent successful fetch. It starts at 0 and
                // errors never change it. If every request fails, the count stays 0 and the first
                // tick after 21 seconds cancels the monitor.
                var previousNumberOfRunningCalls = 0

                override fun run() {
                    runningTime = System.currentTimeMillis() - startTime
                    val isPhoneIdle = telephonyManagerWrapper.isPhoneIdle
                    FL.d(TAG, "running calls running for $runningTime millis")

                    // Before 21 seconds the task always polls. After that, a previous count of 3
                    // with a busy phone keeps polling, while a count of 1 or an idle phone
                    // cancels.
                    if (runningTime > minPollingTime &&
                        (isPhoneIdle || !isMinimumNumberOfRunningCallsForCallThrough(
                            previousNumberOfRunningCalls
                        ))
                    ) {
                        FL.d(
                            TAG,
                            "cancel at previousNumberOfRunningCalls = $previousNumberOfRunningCalls and isPhoneIdle = $isPhoneIdle"
                        )
                        // Cancels the Timer from inside its own task. The return skips the fetch
                        // on this final tick.
                        cancelMonitor()
                        return
                    }
                    Log.i(TAG, "running calls NEW!!!")
                    compositeDisposable.add(
                        phoneApiService.getCallsInfo()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ callers ->
                                val callerList = callers.toMutableList()
                                // This is written on the main thread and read by the timer thread
                                // on the next tick.
                                previousNumberOfRunningCalls = callers.size
                                Log.d(
                                    TAG,
                                    "running calls: $previousNumberOfRunningCalls",
                                    Log.Cat.API
                                )
                                if (canCallThrough(callerList)) {
                                    runningCallMonitorCallback?.canCallThrough(callers)
                                    FL.d(TAG, "running calls: CAN")
                                } else {
                                    runningCallMonitorCallback?.cannotCallThrough()
                                    FL.d(TAG, "running calls: CANNOT")
                                }
                            }, { error ->
                                FL.d(
                                    TAG,
                                    "running calls onError CANNOT:${error.asRetrofitException()}"
                                )
                                // A failed request reports CANNOT but leaves
                                // previousNumberOfRunningCalls as it was.
                                runningCallMonitorCallback?.cannotCallThrough()
                            })
                    )
                }

                private fun isMinimumNumberOfRunningCallsForCallThrough(numberOfRunningCalls: Int) =
                    numberOfRunningCalls >= minimumRunningcallsForCallthrough

                private fun canCallThrough(callers: List<Caller>) =
                    isMinimumNumberOfRunningCallsForCallThrough(callers.size)
            },
            0, runningCallsPollingTime.toLong()
        )
        return true
    }

    /**
     * When called from the timer task, onMonitorCancelled runs on the timer thread. The flag is
     * cleared and the callback notified even when no timer was ever created.
     */
    fun cancelMonitor() {
        timer?.let {
            it.cancel()
            it.purge()
            FL.d(TAG, "RunningCallsMonitor cancelled")
        }
        setRunningCallsActive(false)
        runningCallMonitorCallback?.onMonitorCancelled()
    }

    /**
     * The optional view is shown while the transfer request is pending and hidden again on both
     * success and failure.
     */
    fun transfer(context: Context, messageListener: MessageListener, view: View?) {
        ixrivikAnalytics.logEvent(AnalyticsEvent.PHONE_CALL_TRANSFER)
        view?.visibility = View.VISIBLE
        compositeDisposable.add(
            phoneApiService.transfer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.visibility = View.GONE
                    Snackbar().make(
                        context,
                        messageListener,
                        R.string.calls_transferred,
                        -1
                    )
                        .show()
                    // After a successful transfer, the end of running calls is broadcast and the
                    // job is cancelled.
                    runningCallJobService.broadcastRunningCallsEnded(context)
                    runningCallJobService.cancelJob()
                }, { throwable ->
                    view?.visibility = View.GONE
                    // This is the default text. When a RetrofitException carries a payload
                    // message, the text is replaced: error code 10203 with the exact message "only
                    // one line found" gives the one-line-active string, and any other payload
                    // message is appended after a colon.
                    var message = context.getString(R.string.calls_not_transferred)
                    if (throwable is RetrofitException) {
                        throwable.asRetrofitException().errorPayload?.let { errorPayload ->
                            errorPayload.message?.let { errorPayloadMessage ->
                                message = if (throwable.asRetrofitException().errorPayload?.errorCode?.equals(
                                        10203
                                    ) == true && errorPayloadMessage.contentEquals(
                                        "only one line found"
                                    )
                                ) {
                                    context.getString(R.string.error_one_line_active)
                                } else {
                                    context.getString(R.string.calls_not_transferred) + ":\n" + errorPayloadMessage
                                }
                            }

                        }
                    }

                    // The error dialog appears for every failure, with either the default or the
                    // refined message.
                    messageListener.showRetrofitErrorDialog(
                        throwable.asRetrofitException(),
                        message
                    )
                })
        )
    }

    /**
     * Receives each poll outcome on the main thread, plus the cancellation notice on whichever
     * thread called cancelMonitor.
     */
    interface RunningCallMonitorCallback {
        fun cannotCallThrough()
        fun canCallThrough(callers: List<Caller>)
        fun onMonitorCancelled()
    }

    fun isRunningCallsMonitorActive(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(prefsRunningCallsActive, false)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * isRunningCallsMonitorActive sees the new value immediately.
     */
    fun setRunningCallsActive(isRunningCallsActive: Boolean) {
        val sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        sharedPreferencesEditor.putBoolean(prefsRunningCallsActive, isRunningCallsActive)
        sharedPreferencesEditor.apply()
    }
}
