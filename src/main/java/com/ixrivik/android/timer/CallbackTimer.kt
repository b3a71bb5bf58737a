/*
 * Runs a callback once on the main thread after a fixed delay. start schedules a one-shot task on
 * a background Timer, and that task posts the callback to the main looper.
 */
package com.ixrivik.android.timer

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class CallbackTimer(private val callback: TimerCallback, private val delayInMilliSeconds: Int) {

    interface TimerCallback {
        fun timerCallback()
    }

    private var timerTask: TimerTask? = null
    private val timer = Timer()
    internal val myHandler = Handler(Looper.getMainLooper())
    internal val myRunnable = Runnable { this.callback.timerCallback() }

    private val newTimerTask: TimerTask
        get() = object : TimerTask() {
            override fun run() {
                myHandler.post(myRunnable)
            }
        }

    fun start() {
        this.timerTask?.cancel()
        this.timerTask = this.newTimerTask
        this.timer.schedule(this.timerTask!!, this.delayInMilliSeconds.toLong())
    }

    fun reset() {
        this.start()
    }
}
