// Stand-in for Firebase Performance Monitoring's OkHttp wrapper
// (com.google.firebase.perf.network.FirebasePerfOkHttpClient): no tracing, it just enqueues the call.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) {
        call.enqueue(callback)
    }
}
