/*
 * A single app-wide instance that calls a callback every 10 seconds on a Timer background thread
 * until stopped. Each start replaces the callback and any running Timer.
 */
package com.ixrivik.android.timer

import java.util.Timer
import java.util.TimerTask

enum class SearchInputResetTimer {
    INSTANCE;

    private var callback: SearchInputResetTimerCallback? = null
    private var timer: Timer? = null
    private val countdownTimeMillis = 10 * 1000

    interface SearchInputResetTimerCallback {
        fun onFinishSearchInputResetCountDown()
    }

    private inner class IxrivikContactResetTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread, not the main thread, and uses whichever callback was
            // stored last.
            callback!!.onFinishSearchInputResetCountDown()
        }
    }

    fun start(callback: SearchInputResetTimerCallback) {
        this.callback = callback
        this.clearRunningTimer()
        this.timer = Timer()
        this.timer!!.scheduleAtFixedRate(IxrivikContactResetTimerTask(), countdownTimeMillis.toLong(), countdownTimeMillis.toLong())
    }

    private fun clearRunningTimer() {
        stop()
    }

    fun stop() {
        // The null check lets stop be called repeatedly or before any start.
        if (this.timer != null) {
            this.timer!!.cancel()
            this.timer = null
        }
    }
}
