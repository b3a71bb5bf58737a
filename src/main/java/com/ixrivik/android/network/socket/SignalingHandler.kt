/*
 * Wraps a WebSocket transport in a request/response signaling client. The constructor connects the
 * transport with this handler as its listener, and connection events are relayed to the handler's
 * own Listener. Each Single returned by request(method) sends a JSON request when subscribed and
 * stores a PendingRequest under the request id. The matching Response later resolves that
 * PendingRequest, or its main-thread timer fails it. After close() or the transport's onClose,
 * every later transport event is ignored.
 */
package com.ixrivik.android.network.socket

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.ixrivik.android.model.NotificationRequest
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.json.GsonIxrivik
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class SignalingHandler(private val transport: AbsWebSocketTransport,
                       private val listener: Listener) : AbsWebSocketTransport.Listener {

    interface Listener {
        // Transport Listener
        fun onOpen()
        fun onFail()
        fun onDisconnected()
        fun onClose()

        // Request Listener
        fun onRequest()
        // Notification Listener
        fun onNotification(notification: WebSocketMessage.Notification)

        // Chat Notification Listener
        fun onChatNotification(notification: WebSocketMessage.ChatNotification)
    }

    /**
     * Set by close() or the transport's onClose; every transport callback checks it first, so
     * events that arrive after closing are dropped.
     */
    private val closed = AtomicBoolean()
    private val connected = AtomicBoolean()
    /**
     * Requests waiting for a response, keyed by the id that WebSocketMessage.newRequest assigned;
     * entries leave the map on a response, on timeout or in close().
     */
    private val pendingRequests = HashMap<Long, PendingRequest>()
    /**
     * Timeouts are posted to the main looper, so PendingRequest.run executes on the main thread.
     */
    private val timerCheckHandler = Handler(Looper.getMainLooper())

    init
    {
        initTransport()
    }

    private fun initTransport()
    {
        var closed = false
        // If the transport is already closed, no connect is attempted and the listener gets
        // onClose instead, unless this handler is already closed.
        if (transport.isClosed)
        {
            closed = this.closed.get()
            if (!closed)
            {
                connected.set(false)
                listener.onClose()
            }
            return
        }

        Log.v(TAG, "initTransport()::")
        transport.connect(this)
    }

    fun close()
    {
        // getAndSet makes close idempotent, and a later transport onClose then finds the flag set
        // and does not report again.
        if (closed.getAndSet(true))
        {
            return
        }

        Log.v(TAG, "close()::")
        connected.set(false)
        transport.close()
        // Only the timeout callbacks are cancelled here; the pending emitters receive no result or
        // error.
        for (pending in pendingRequests.values)
        {
            pending.close()
        }
        pendingRequests.clear()
        listener.onClose()
    }

    override fun onOpen()
    {
        if (closed.get()) return
        Log.d(TAG, "onOpen()::")
        connected.set(true)
        listener.onOpen()
    }

    override fun onFail()
    {
        if (closed.get()) return
        Log.e(TAG, "onFail()::")
        connected.set(false)
        listener.onFail()
    }

    override fun onDisconnected()
    {
        if (closed.get()) return
        Log.w(TAG, "onDisconnected()::")
        connected.set(false)
        listener.onDisconnected()
    }

    override fun onMessage(message: WebSocketMessage)
    {
        if (closed.get()) return

        Log.d(TAG, "onMessage()::$message")
        // Responses resolve pending requests, and both notification kinds go straight to the
        // listener.
        if (message is WebSocketMessage.Request)
        {
            handleRequest(message)
        }
        else if (message is WebSocketMessage.Response)
        {
            handleResponse(message)
        }
        else if (message is WebSocketMessage.Notification)
        {
            listener.onNotification(message)
        }
        else if (message is WebSocketMessage.ChatNotification)
        {
            listener.onChatNotification(message)
        }
    }

    override fun onClose()
    {
        // Shares the closed flag with close(), so whichever of the two runs first reports onClose
        // and the other returns early.
        if (closed.getAndSet(true))
        {
            return
        }

        Log.w(TAG, "onClose()::")
        connected.set(false)
        listener.onClose()
    }

    private fun handleRequest(request: WebSocketMessage.Request)
    {
        // TODO: Implement request handling
        throw NotImplementedError()
    }

    private fun handleResponse(response: WebSocketMessage.Response)
    {
        // Removing the entry first means a duplicate response for the same id only logs a warning.
        val pending = pendingRequests.remove(response.id)
        if (pending == null)
        {
            Log.w(TAG, "handleResponse()::Response does not match any sent request [" + response.id + "]")
            return
        }

        // Cancels the timeout before resolving, so run() cannot also fail this emitter.
        pending.close()
        if (response.isOk)
        {
            pending.onResult(response.data)
        }
        else
        {
            // On failure the response data is parsed as an Error, whose id and message become the
            // SignalingException code and reason.
            val error = GsonIxrivik.fromJson(response.data, Error::class.java)
            pending.onFailed(error.id, error.message)
        }
    }

    fun request(notificationRequest: NotificationRequest): Completable {
        return queueRequest(notificationRequest)
    }

    private fun queueRequest(notificationRequest: NotificationRequest): Completable
    {
        // Nothing is sent until subscription, and the Completable finishes right after sending; no
        // response is awaited or matched for this kind of request.
        return Completable.create { emitter ->
            Log.v(TAG, "queueRequest()::$notificationRequest")
            val request = Gson().toJson(notificationRequest)
            transport.sendMessage(request)
            if (!emitter.isDisposed)
            {
                emitter.onComplete()
            }
        }
    }

    fun request(method: Method): Single<String>
    {
        return queueRequest(method, JSONObject())
    }

    /**
     * Lets callers fill in the request body; a JSONException thrown by modify becomes an error
     * Single instead of being thrown to the caller.
     */
    fun request(method: Method, modify: (JSONObject) -> Unit): Single<String>
    {
        val data = JSONObject()
        try
        {
            modify(data)
        }
        catch (e: JSONException)
        {
            return Single.error(e)
        }
        return queueRequest(method, data)
    }

    private fun queueRequest(method: Method, data: JSONObject): Single<String>
    {
        // Single.create is lazy, so the request is built and sent anew, with a new id, on every
        // subscription.
        return Single.create<String> { emitter ->
            Log.v(TAG, "queueRequest()::" + method.name + "::" + data)
            val request = WebSocketMessage.newRequest(method.method, data)
            try
            {
                val json = request.toJson()

                transport.sendMessage(json)

                // Timeout grows with the size of the sent message
                val timeout = (RETRY_IN * (TIMEOUT_RETRIES + json.toString().length * RETRY_TIME_MULT)).toLong()
                // The timeout is in milliseconds, as postDelayed expects: a 200-character message
                // gives 1500 * (15 + 200 * 0.1) = 52500 ms, and a zero-length one would still wait
                // 22500 ms.
                pendingRequests[request.id] = PendingRequest(request.id, timeout, emitter)
            }
            catch (e: JSONException)
            {
                // A JSONException here means nothing was registered and no timeout was posted, so
                // this error is the emitter's only outcome.
                if (!emitter.isDisposed)
                {
                    emitter.onError(e)
                }
            }
        }
    }

    // Waits for the response of a sent request and fails it once the timeout has passed
    private inner class PendingRequest(val requestId: Long, timeout: Long, val emitter: SingleEmitter<String>) : Runnable
    {
        init
        {
            // Constructing the object starts its own timeout; only close() removes that callback
            // again.
            timerCheckHandler.postDelayed(this, timeout)
        }

        override fun run()
        {
            // Once the entry is removed, a response arriving after the timeout falls into the
            // unmatched-response branch of handleResponse.
            pendingRequests.remove(requestId)
            if (!emitter.isDisposed)
            {
                emitter.onError(SignalingException(-1, "Request Timeout"))
            }
        }

        fun onResult(data: String)
        {
            Log.v(TAG, "onResult()::$requestId::$data")
            if (!emitter.isDisposed)
            {
                // An empty result is replaced by "{}", so subscribers never receive an empty
                // string.
                emitter.onSuccess(if (data.length > 0) data else "{}")
            }
        }

        fun onFailed(errorCode: Int, errorReason: String)
        {
            Log.w(TAG, "onFailed()::$requestId::$errorCode - $errorReason")
            if (!emitter.isDisposed)
            {
                emitter.onError(SignalingException(errorCode, errorReason))
            }
        }

        fun close()
        {
            // Stop Timeout check if still in queue
            timerCheckHandler.removeCallbacks(this)
        }
    }

    companion object
    {
        private const val TAG = "SinglalingHandler"

        private const val RETRY_IN = 1500
        private const val TIMEOUT_RETRIES = 15
        private const val RETRY_TIME_MULT = 0.1
    }
}
