// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): there is no
// analytics backend: the events the app logs are kept in [events], and go to logcat.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The events the app logged, with their parameters, oldest first. */
    val events: MutableList<Pair<String, Bundle?>> = java.util.concurrent.CopyOnWriteArrayList()

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Log.d(TAG, "logEvent $name $params")
    }

    fun setCurrentScreen(activity: android.app.Activity, screenName: String?, screenClassOverride: String?) {
        Log.d(TAG, "setCurrentScreen $screenName $screenClassOverride")
    }

    fun setUserId(id: String?) {
        Log.d(TAG, "setUserId $id")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
