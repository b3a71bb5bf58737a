package com.ixrivik.android.util.logging

object LogUtils {

    const val MEASURE_TAG = "MeasureTime"

    private val PASSWORD_VALUE = Regex("(\"[^\"]*password[^\"]*\"\\s*:\\s*\")[^\"]*(\")", RegexOption.IGNORE_CASE)

    /**
     * Masks the value of every JSON field whose name holds "password", so a payload can be logged.
     */
    fun findAndHidePassword(payload: String): String = PASSWORD_VALUE.replace(payload, "$1****$2")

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
