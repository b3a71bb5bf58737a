package com.ixrivik.android.util.logging

/**
 * Measures how long a task takes, from [start] to [end], and logs the duration through [Log].
 */
class DurationLogger {
    private val TAG = Log.getTag(this)
    private var startTime: Long = 0

    /** Starts measuring from [startTime], a time in milliseconds since the epoch. */
    fun start(startTime: Long) {
        this.startTime = startTime
    }

    /** The milliseconds since [start]. */
    fun end(): Long {
        val duration = System.currentTimeMillis() - startTime
        Log.d(TAG, "duration: $duration ms")
        return duration
    }
}
