/*
 * Waits 15 seconds and then, if the phone's call state is idle, tells the registered callback;
 * while a call is still active it restarts the wait. start stores the callback and replaces any
 * running Timer, the task reads the call state through TelephonyManagerWrapper, and stop cancels
 * and drops the Timer.
 */
package com.ixrivik.android.timer

import android.telephony.TelephonyManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import java.util.Timer
import java.util.TimerTask
import org.koin.core.component.KoinComponent

class IxrivikContactResetTimer(private val telephonyManagerWrapper: TelephonyManagerWrapper) :
    KoinComponent {

    interface IxrivikContactResetTimerCallback {
        fun onFinishIxrivikContactResetCountDown()
    }

    private val TAG = Log.getTag(this, Log.Cat.PHONE)

    private var callback: IxrivikContactResetTimerCallback? = null
    private var timer: Timer? = null
    /**
     * 15 s, used as both the first delay and the repeat period.
     */
    private val countdownTime = 15 * 1000

    private inner class IxrivikContactResetTimerTask : TimerTask() {
        override fun run() {
            FL.i(TAG, "Test Contact IxrivikContactResetTimer finished")
            if (telephonyManagerWrapper.callState == TelephonyManager.CALL_STATE_IDLE) {
                FL.i(
                    TAG,
                    "Test Contact  IxrivikContactResetTimer finished AND IDLE"
                )
                // The Timer is not cancelled here, so under the fixed-rate schedule the task runs
                // again every 15 s until stop is called.
                callback!!.onFinishIxrivikContactResetCountDown()
            } else { // If Call State is not Idle yet try again.
                FL.i(
                    TAG,
                    "Test Contact IxrivikContactResetTimer finished BUT still in call"
                )
                // start cancels this Timer and schedules a fresh one, so the next check comes a
                // full 15 s from now.
                callback?.let { start(it) }
            }
        }
    }

    fun start(callback: IxrivikContactResetTimerCallback) {
        FL.i(TAG, "Test Contact IxrivikContactResetTimer finished")
        if (timer != null) stop()
        this.callback = callback
        try {
            timer = Timer()
            timer?.scheduleAtFixedRate(
                IxrivikContactResetTimerTask(),
                countdownTime.toLong(),
                countdownTime.toLong()
            )
        } catch (e: Exception) {
            // A scheduling failure is only logged; the callback stays stored.
            FL.e(TAG, "Test Contact Error in IxrivikContactResetTimer: " + e.message)
        }
    }

    fun stop() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }
}
