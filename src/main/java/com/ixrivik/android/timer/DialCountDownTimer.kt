/*
 * Moves a DialCountDownProgressBar forward over maxProgress milliseconds, ticking every 16 ms, and
 * then notifies the callback.
 */
package com.ixrivik.android.timer

import android.os.CountDownTimer
import com.ixrivik.android.view.DialCountDownProgressBar

class DialCountDownTimer(
    private val countDownProgressBar: DialCountDownProgressBar,
    private val callback: DialCountDownTimerCallback
) : CountDownTimer(countDownProgressBar.maxProgress.toLong(), 16) {

    interface DialCountDownTimerCallback {
        fun onFinishDialCountDown()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time becomes progress: with maxProgress 3000 and 1200 ms left, progress is 1800.
        val progress = this.countDownProgressBar.maxProgress - millisUntilFinished.toInt()
        this.countDownProgressBar.setProgress(progress.toInt())
    }

    override fun onFinish() {
        // Ticks rarely land exactly on zero, so the bar is filled before the callback runs.
        this.countDownProgressBar.setProgress(this.countDownProgressBar.maxProgress.toInt())
        this.callback.onFinishDialCountDown()
    }
}
