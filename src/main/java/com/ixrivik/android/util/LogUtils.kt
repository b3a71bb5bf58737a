package com.ixrivik.android.util

object LogUtils {

    const val MEASURE_TAG = "MeasureTime"

    inline fun <T> measureTimeMillis(
        crossinline loggingFunction: (timeInMillis: Long) -> Unit,
        function: () -> T
    ): T {
        val start = System.currentTimeMillis()
        val result = function()
        loggingFunction(System.currentTimeMillis() - start)
        return result
    }
}
