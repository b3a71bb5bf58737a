/*
 * Sends log lines and non-fatal exceptions to the Crashlytics singleton. The three-argument form
 * folds priority and tag into one message.
 */
package com.ixrivik.android.util.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseCrashlyticsWrapper {

    fun log(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)
    }

    fun log(priority: Int, tag: String, msg: String) {
        FirebaseCrashlytics.getInstance().log("Priority $priority, Tag $tag : $msg")
    }

    fun logNonFatalException(throwable: Throwable) {
        // A non-null message is logged first, so it sits next to the recorded exception.
        throwable.message?.let {
            FirebaseCrashlytics.getInstance().log(it)
        }
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
