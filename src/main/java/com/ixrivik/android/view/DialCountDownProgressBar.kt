/*
 * Provides a progress bar whose maximum, in milliseconds, is a two-second base plus two seconds
 * per telephone number. A DialCountDownTimer that is handed this bar runs the countdown. Call
 * setMaxProgress before startCountDown so the bar's range matches the number of numbers being
 * dialled.
 */
package com.ixrivik.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

import com.ixrivik.android.R
import com.ixrivik.android.timer.DialCountDownTimer

class DialCountDownProgressBar : ProgressBar {

    private var dialCountDownTimer: DialCountDownTimer? = null
    private val second = 1000
    private val baseProgress = 2 * second /* 2 seconds base time */
    private val extraProgressPerPhoneNr = 2 * second /* add 2 seconds per telephone number */
    private var maxProgressValue = baseProgress

    val maxProgress: Long
        get() = maxProgressValue.toLong()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Every constructor calls this, so the bar starts with the 2000 ms base maximum and its
     * colors.
     */
    private fun init() {
        max = maxProgressValue
        setBackgroundColor(context.getColor(R.color.inbox_list_color))
        progressTintList = ColorStateList.valueOf(context.getColor(R.color.green_progress_tintlist))
    }

    /**
     * Example: 3 numbers give 2000 + 3 * 2000 = 8000 ms. Both the stored value and the bar's max
     * are updated.
     */
    fun setMaxProgress(numberOfTelephoneNumbers: Int) {
        maxProgressValue = baseProgress + numberOfTelephoneNumbers * extraProgressPerPhoneNr
        max = maxProgressValue
    }

    /**
     * Each call creates a new timer and replaces the stored reference.
     */
    fun startCountDown(callback: DialCountDownTimer.DialCountDownTimerCallback) {
        dialCountDownTimer = DialCountDownTimer(this, callback)
        dialCountDownTimer?.start()
    }

    /**
     * Cancels only the most recently started timer, and does nothing if none was started.
     */
    fun stopCountDown() {
        dialCountDownTimer?.cancel()
    }
}
