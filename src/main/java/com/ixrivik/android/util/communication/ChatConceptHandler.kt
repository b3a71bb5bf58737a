/*
 * Keeps one chat session's draft text and typing state in sync with the server, and listens on a
 * web socket for delivery, read, typing and new-chat events. start() gets the web socket URL over
 * REST, opens a single signaling connection guarded by the started flag, and stores a profile oid
 * taken from the URL path. Once the socket opens, the listener subscribes to four kinds of
 * notification, and incoming chat notifications are handled on a background HandlerThread. Handled
 * notifications update the view model, show and later hide the typing indicator, or rebroadcast
 * new chats as an Intent. stop() closes the socket and quits the worker looper only while started
 * is true.
 */
package com.ixrivik.android.util.communication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bosphere.filelogger.FL
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush.FcmBroadcastSender
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush.IxrivikPushExtrasKey
import com.ixrivik.android.enums.IxrivikPushEvent
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.model.NotificationRequest
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.network.socket.SignalingHandler
import com.ixrivik.android.network.socket.WebSocketMessage
import com.ixrivik.android.network.socket.WebSocketTransport
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.InputManager
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.restclient.model.ChatConcept
import com.ixrivik.restclient.model.XCCChatSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Context, session and input manager may be null; every use is null-guarded, so a missing one just
 * skips the broadcast, request or UI update that needs it.
 */
class ChatConceptHandler(
    private var context: FragmentActivity?,
    private val viewModel: AddressableViewModel,
    var chatSessionGlobal: XCCChatSession?,
    private var inputManager: InputManager?,
    private val activityToFragmentCommunicationCallback: ActivityToFragmentCommunicationCallback? = null
) : KoinComponent, FcmBroadcastSender {

    private val chatApiService: ChatApiService by inject()
    private val mePrefs: MePrefs by inject()
    private var signalingHandler: SignalingHandler? = null
    /**
     * Set by start() to a new HandlerThread looper and cleared by stop(); while it is null, chat
     * notifications are never posted and so never handled.
     */
    private var workHandler: Handler? = null
    /**
     * Bound to the main looper; it holds the delayed task that hides the typing indicator 10
     * seconds after the last matching typing event.
     */
    private val isTypingEventHandler = Handler(Looper.getMainLooper())

    /**
     * Tick interval equals the duration, so only onFinish matters: it clears chatIsTypingCalled,
     * limiting setUserIsTyping to one request per 10-second window.
     */
    private var chatIsTypingTimer: CountDownTimer? = object : CountDownTimer(10 * 1000, 10 * 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            Log.i(TAG, "chatIsTypingTimer::onFinish()")
            chatIsTypingCalled = false
        }
    }
    private var chatIsTypingCalled: Boolean = false

    private val signalingListener = SignalingListenerImpl()
    /**
     * Guards both opening and closing, so a second URL emitted while connected is ignored and
     * stop() closes only a started connection.
     */
    private val started = AtomicBoolean(false)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun initWebSocketTransport(url: String) {
        if (started.compareAndSet(false, true)) {
            val transport = WebSocketTransport(url)
            signalingHandler = SignalingHandler(transport, signalingListener)
        }
    }

    fun start() {
        // A new worker thread is created on each call, even if the web socket URL request later
        // fails.
        val thread = HandlerThread("worker")
        thread.start()
        workHandler = Handler(thread.looper)

        compositeDisposable.add(
            this.chatApiService.webSocket()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.v(TAG, "initWebsocket()::$it")
                        if (it != null) {
                            initWebSocketTransport(it)

                            // the fourth path segment of the web socket URL holds the user profile oid
                            val userProfileOid = Uri.parse(it).path?.split("/")?.getOrNull(3)
                            Log.v(TAG, "initWebsocket()::userProfileOid = $userProfileOid")
                            // The path starts with "/", so split yields an empty first element:
                            // for "/ws/x/y/z" the list is ["", "ws", "x", "y", "z"] and index 3 is
                            // "y"; a path with fewer segments gives null and nothing is stored.
                            if (userProfileOid != null) {
                                mePrefs.setUserProfileOid(userProfileOid)
                            }
                        }
                    },
                    {
                        // On failure no socket is opened and started stays false.
                        FL.e(TAG, "initWebsocket()::Failed: " + it.asRetrofitException())
                    }
                )
        )
    }

    fun stop() {
        if (this.started.compareAndSet(true, false)) {
            this.signalingHandler?.close()
            this.workHandler?.looper?.quit()
            this.workHandler = null
        }
    }

    /**
     * The new manager is stored before saving, so its current text, not the old manager's, is sent
     * as the draft; a null manager sends nothing.
     */
    fun setInputManager(inputManager: InputManager?) {
        this.inputManager = inputManager
        updateChatConceptHashmap()
    }

    /**
     * Saves the draft and resets the throttle, so the next sendChatIsTyping call reaches the
     * server at once instead of waiting for the timer.
     */
    fun stopChatUpdateTimer() {
        updateChatConceptHashmap()
        chatIsTypingCalled = false
        chatIsTypingTimer?.cancel()
    }

    /**
     * Text is trimmed before the empty check, so "  hi " is sent as "hi" while blank or
     * whitespace-only input sends nothing and leaves the server draft as it was.
     */
    private fun updateChatConceptHashmap() {
        val inputString = inputManager?.getInputText()?.trim()
        if (inputString != null && inputString.isNotEmpty()) {
            sendChatConcept(inputString, chatSessionGlobal)
        }
    }

    /**
     * With no session nothing is sent; errors are only logged.
     */
    private fun sendChatConcept(message: String, session: XCCChatSession?) {
        if (session != null) {
            compositeDisposable.add(
                this.chatApiService.putChatConcept(session.oid, ChatConcept(message))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Log.i(TAG, "putChatConcept()::Success")
                        },
                        {
                            FL.e(TAG, "putChatConcept()::Failed: " + it.asRetrofitException())
                        }
                    )
            )
        }
    }

    /**
     * The flag is set before the request, so calls during the 10-second window return early even
     * while the request is in flight; with no session the flag stays false.
     */
    fun sendChatIsTyping() {
        if (chatIsTypingCalled) {
            return
        }

        val session = this.chatSessionGlobal
        if (session != null) {
            chatIsTypingCalled = true
            chatIsTypingTimer?.start()

            compositeDisposable.add(
                this.chatApiService.setUserIsTyping(session.oid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Log.i(TAG, "setUserIsTyping()::Success")
                        },
                        {
                            FL.e(TAG, "setUserIsTyping()::Failed: " + it.asRetrofitException())
                        }
                    )
            )
        }
    }

    /**
     * Restores the server-side draft into the input; a null result leaves the input unchanged.
     */
    fun setInputFromMemory() {
        val session = this.chatSessionGlobal
        if (session != null) {
            compositeDisposable.add(
                this.chatApiService.getChatConcept(session.oid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {  data ->
                            data?.let { inputManager?.setInput(it) }
                        },
                        {
                            FL.e(TAG, "getChatConcept()::Failed: " + it.asRetrofitException())
                        }
                    )
            )
        }
    }

    /**
     * The payload goes under the key's toString() as a Bundle extra; with no context the Intent is
     * built but not sent.
     */
    override fun sendBroadcast(ixrivikPushBroadcastAction: IxrivikPushEvent, ixrivikPushExtrasKey: IxrivikPushExtrasKey, `object`: Serializable) {
        val intent = Intent()
        intent.action = ixrivikPushBroadcastAction.action

        val bundle = Bundle()
        bundle.putSerializable(ixrivikPushExtrasKey.toString(), `object`)
        intent.putExtras(bundle)

        context?.let { it.sendBroadcast(intent) }
    }

    private inner class SignalingListenerImpl : SignalingHandler.Listener {

        override fun onOpen() {
            Log.d(TAG, "SignalingListenerImpl::onOpen()::")

            // Subscriptions need both a session and a live handler; if either is missing when the
            // socket opens, none of the four requests is made.
            val sessionOid = chatSessionGlobal?.oid ?: return
            val handler = signalingHandler ?: return

            // Success values are ignored; each failing request only logs, and the others still
            // proceed.
            compositeDisposable.addAll(
                handler.request(NotificationRequest.TypingEvent(sessionOid))
                    .subscribe(
                        { },
                        { error ->
                            FL.e(TAG, "Error trying to subscribe: ${error.message}")
                        }
                    ),
                handler.request(NotificationRequest.DeliveredEvent(sessionOid))
                    .subscribe(
                        { },
                        { error ->
                            FL.e(TAG, "Error trying to subscribe: ${error.message}")
                        }
                    ),
                handler.request(NotificationRequest.ReadEvent(sessionOid))
                    .subscribe(
                        { },
                        { error ->
                            FL.e(TAG, "Error trying to subscribe: ${error.message}")
                        }
                    ),
                handler.request(NotificationRequest.NewChatEvent())
                    .subscribe(
                        { },
                        { error ->
                            FL.e(TAG, "Error trying to subscribe: ${error.message}")
                        }
                    )
            )
        }

        override fun onFail() {
            Log.d(TAG, "SignalingListenerImpl::onFail()::")
        }

        override fun onRequest() {
            Log.w(TAG, "SignalingListenerImpl::onRequest()::")
        }

        override fun onNotification(notification: WebSocketMessage.Notification) {
            Log.d(TAG, "SignalingListenerImpl::onNotification()::${notification.type} - ${notification.data}")
        }

        override fun onChatNotification(notification: WebSocketMessage.ChatNotification) {
            Log.d(TAG, "SignalingListenerImpl::onChatNotification()::$notification")
            // Handling runs on the worker thread; any exception, such as a failed cast below, is
            // caught and logged so the looper keeps running.
            workHandler?.post {
                try {
                    handleNotification(notification)
                } catch (e: Exception) {
                    Log.e(TAG, "SignalingListenerImpl::onNotification()::Failed: " + e.message)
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

            when (notification.type) {
                "chatHasBeenDeliveredEvent" -> {
                    // A missing or non-String date makes this cast throw, which onChatNotification
                    // catches.
                    val date = notification.data["date"] as String
                    Log.i(TAG, "handleNotification()::Delivered on $date")
                    viewModel.onUpdateDeliveredStatus(date)
                }

                "chatHasBeenReadEvent" -> {
                    val date = notification.data["date"] as String
                    Log.i(TAG, "handleNotification()::Read on $date")
                    viewModel.onUpdateReadStatus(date)
                }

                "chatTypingEvent" -> {
                    Log.i(TAG, "handleNotification()::chatTypingEvent")
                    // Only typing events whose sessionName equals this session's commonName count;
                    // a missing sessionName makes the comparison false.
                    if (notification.data.getString("sessionName")?.contentEquals(chatSessionGlobal?.commonName) == true) {
                        activityToFragmentCommunicationCallback?.sendData("")
                        context?.let {
                            inputManager?.setIsTyping(it, View.VISIBLE)
                        }
                        // Dropping the pending hide task restarts the 10-second window: events at
                        // 0 s and 6 s keep the indicator visible until 16 s.
                        isTypingEventHandler.removeCallbacksAndMessages(null)
                        isTypingEventHandler.postDelayed(
                            {
                                context?.let {
                                    inputManager?.setIsTyping(
                                        it,
                                        View.GONE
                                    )
                                }
                            },
                            10000L
                        )
                    }
                }

                "newChatEvent" -> {
                    Log.i(TAG, "handleNotification()::newChatEvent")
                    // The !! throws when the notification data cannot be turned into a
                    // ChatNotification, and that exception is caught in onChatNotification.
                    sendBroadcast(
                        IxrivikPushEvent.CHAT,
                        IxrivikPushExtrasKey.CHAT,
                        ChatNotification.getChatNotificationFromPushBundle(notification.data)!!
                    )
                }

                else -> {
                    // Unrecognised types are only logged and change no state.
                    Log.e(TAG, "handleNotification()::Unknown notification.type = ${notification.type}")
                }
            }
        }
    }

    companion object {
        private const val TAG = "ChatConceptHandler"
    }
}
