/*
 * Sends each error both to the file log and to Crashlytics, and its companion turns a stack trace
 * into text; the tag given at construction is used for every line, or the class's own tag when it
 * is null.
 */
package com.ixrivik.android.util.logging

import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Logs an error under the tag of its caller and reports it to Crashlytics as a non-fatal.
 */
class ExceptionHandler(private val tag: String? = null) {

    fun logAndReport(throwable: Throwable) {
        Log.e(tag ?: TAG, throwable.message, throwable)
        FirebaseCrashlyticsWrapper.logNonFatalException(throwable)
    }

    fun logAndReport(errorMessage: String, throwable: Throwable? = null) {
        Log.e(tag ?: TAG, errorMessage, throwable)
        // Without a throwable, a new IllegalStateException carrying the message is reported, so
        // Crashlytics still gets a non-fatal.
        FirebaseCrashlyticsWrapper.logNonFatalException(throwable ?: IllegalStateException(errorMessage))
    }

    fun printStackTrace(throwable: Throwable) {
        Log.e(tag ?: TAG, getStacktraceString(throwable))
    }

    companion object {
        private val TAG = Log.getTag(ExceptionHandler::class.java)

        fun getStacktraceString(throwable: Throwable?): String {
            if (throwable == null) return ""
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            return writer.toString()
        }
    }
}
