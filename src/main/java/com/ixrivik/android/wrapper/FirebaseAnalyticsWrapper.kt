/*
 * Wraps the Firebase Analytics instance for a context and forwards named events to it.
 */
package com.ixrivik.android.wrapper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Java callers may omit the bundle, which then logs an empty Bundle.
     */
    @JvmOverloads
    fun logEvent(name: String, bundle: Bundle = Bundle()) {
        firebaseAnalytics.logEvent(name, bundle)
    }
}
