/*
 * Connects to a chat websocket and hands chat events to IncomingChatPushHandler. start() first
 * starts a background worker thread, then asks ChatApiService for the socket URL and, on the main
 * thread, builds a WebSocketTransport and SignalingHandler at most once. When the socket opens,
 * the listener asks for new-chat events, and each chat notification that arrives is posted to the
 * worker, where its type picks the contact update to make. stop() closes the signaling handler and
 * quits the worker looper, with the started flag guarding both creation and teardown.
 */
package com.ixrivik.android.util.communication

import android.os.Handler
import android.os.HandlerThread
import com.bosphere.filelogger.FL
import com.ixrivik.android.model.NotificationRequest
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.network.socket.SignalingHandler
import com.ixrivik.android.network.socket.WebSocketMessage
import com.ixrivik.android.network.socket.WebSocketTransport
import com.ixrivik.android.pushmessages.IncomingChatPushHandler
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.logging.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class IncomingChatWebsocketHandler : KoinComponent {

    private val chatApiService: ChatApiService by inject()

    private var signalingHandler: SignalingHandler? = null
    /**
     * Inner class, so its callbacks can reach signalingHandler, workHandler and
     * compositeDisposable of the enclosing handler.
     */
    private val signalingListener = SignalingListenerImpl()

    private val incomingChatPushHandler = IncomingChatPushHandler()

    private var workHandler: Handler? = null
    /**
     * Set to true only when a transport is created and back to false in stop(), so a repeated URL
     * emission builds no second SignalingHandler.
     */
    private val started = AtomicBoolean(false)

    /**
     * Collects the URL subscription from start() and one request subscription per socket open.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG = "ChatConceptHandler"
    }


    private inner class SignalingListenerImpl : SignalingHandler.Listener {
        override fun onOpen() {
            Log.d(TAG, "SignalingListenerImpl::onOpen()::")
            signalingHandler?.apply {
                // Runs on every open, so each reconnect sends a fresh NewChatEvent request and
                // adds another disposable; success is ignored and only errors are logged.
                compositeDisposable.addAll(request(NotificationRequest.NewChatEvent()).subscribe({
                }, {
                    FL.e(TAG, "Error trying to subscribe: ${it.message}")
                }))
            }
        }

        override fun onFail() {
            Log.d(TAG, "SignalingListenerImpl::onFail()::")
        }

        override fun onRequest() {
            Log.w(TAG, "SignalingListenerImpl::onRequest()::")
        }

        override fun onNotification(notification: WebSocketMessage.Notification) {
            Log.d(
                TAG,
                "SignalingListenerImpl::onNotification()::" + notification.type + " - " + notification.data
            )
        }

        override fun onChatNotification(notification: WebSocketMessage.ChatNotification) {
            Log.d(TAG, "SignalingListenerImpl::onChatNotification()::$notification")

            // Handling runs on the worker thread rather than in the socket callback. After stop()
            // sets workHandler to null, notifications are silently dropped. The try/catch means a
            // malformed payload is only logged and does not kill the worker.
            workHandler?.post {
                try {
                    handleNotification(notification)
                } catch (ex: Exception) {
                    Log.e(TAG, "SignalingListenerImpl::onNotification()::Failed: ${ex.message}")
                }
            }
        }

        override fun onDisconnected() {
            Log.d(TAG, "SignalingListenerImpl::onDisconnected()::")
        }

        override fun onClose() {
            Log.d(TAG, "SignalingListenerImpl::onClose()::")
        }

        private fun handleNotification(notification: WebSocketMessage.ChatNotification) {

            // The type string picks the branch; unknown types are logged and ignored.
            when (notification.type) {
                "newChatEvent" -> {
                    Log.i(TAG, "IncomingChatWebsocketHandler handleNotification()::newChatEvent")

                    // The !! throws if the payload can't be parsed, and that exception ends in the
                    // catch around handleNotification.
                    incomingChatPushHandler.updateContact(
                        ChatNotification.getChatNotificationFromPushBundle(
                            notification.data
                        )!!
                    )
                }

                "chatHasBeenDeliveredEvent" -> {
                    // A missing or non-String date or sessionOid throws here and is caught the
                    // same way.
                    val date = notification.data["date"] as String
                    val sessionOid = notification.data["sessionOid"] as String
                    Log.i(TAG, "handleNotification()::Delivered on $date")
                    incomingChatPushHandler.updateContactDeliveredState(
                        sessionOid,
                        date,
                        notification.type
                    )
                }

                "chatHasBeenReadEvent" -> {
                    val date = notification.data["date"] as String
                    val sessionOid = notification.data["sessionOid"] as String
                    Log.i(TAG, "handleNotification()::Read on $date")
                    // Read events reuse the delivered-state update, and notification.type tells
                    // the two apart.
                    incomingChatPushHandler.updateContactDeliveredState(
                        sessionOid,
                        date,
                        notification.type
                    )
                }
                else -> Log.e(
                    TAG,
                    "IncomingChatWebsocketHandler handleNotification()::Unknown notification.type = ${notification.type}"
                )
            }
        }

    }

    fun start() {
        // create the handler with a new thread to perform background functions
        val workThread = HandlerThread("worker")
        // The thread must be running before its looper is taken, because getLooper() gives null
        // for a thread that isn't alive.
        workThread.start()
        workHandler = Handler(workThread.looper)

        compositeDisposable.add(
            chatApiService.webSocket().observeOn(AndroidSchedulers.mainThread()).subscribe({
                Log.i(
                    TAG,
                    "initWebsocket()::$it"
                )
                it?.let {
                    initWebSocketTransport(it)
                }
            }, {
                FL.e(TAG, "initWebsocket()::Failed: ${it.asRetrofitException()}")
            })
        )
    }

    private fun initWebSocketTransport(url: String) {
        // Only the first call flips false to true, so calling start() again, or getting a second
        // URL, leaves the existing transport in place.
        if (started.compareAndSet(false, true)) {
            val transport = WebSocketTransport(url)
            signalingHandler = SignalingHandler(transport, signalingListener)
        }
    }

    fun stop() {
        // Teardown happens only after a transport was created. Nulling workHandler stops later
        // notifications from being posted to the quit looper.
        if (started.compareAndSet(true, false)) {
            signalingHandler?.close()
            workHandler?.looper?.quit()
            workHandler = null
        }
    }
}
