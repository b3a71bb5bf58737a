// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): there
// is no crash-report backend: the log lines (and the non-fatals' messages the app logs) are kept in [logs], the
// non-fatal exceptions in [exceptions], and both go to logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** What the app logged, oldest first. */
    val logs: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun log(message: String) {
        logs += message
        Log.d(TAG, message)
    }

    /** The non-fatal exceptions the app recorded, oldest first. */
    val exceptions: MutableList<Throwable> = java.util.concurrent.CopyOnWriteArrayList()

    fun recordException(throwable: Throwable) {
        exceptions += throwable
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
