/*
 * Bridges OkHttp's asynchronous Callback to a cancellable coroutine. The same object is enqueued
 * as the call's callback and registered as the continuation's cancellation handler, so results
 * flow into the coroutine and cancellation flows back into the call.
 */
package com.ixrivik.android.util.media.image

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes the continuation with the outcome of the call; invoked on cancellation it cancels the call.
 */
class ContinuationCallback(
        private val call: Call,
        private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure after cancellation is dropped, because the coroutine has already been
        // cancelled and is not resumed again.
        if (call.isCanceled()) {
            return
        } else {
            continuation.resumeWithException(e)
        }
    }

    override fun invoke(cause: Throwable?) {
        // Errors from cancel are swallowed so that the cancellation handler never throws.
        try {
            call.cancel()
        } catch (ignored: Throwable) { }
    }
}
