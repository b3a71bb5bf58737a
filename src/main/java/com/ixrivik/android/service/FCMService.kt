/*
 * Receives Firebase Cloud Messaging pushes, copies each data payload into a Bundle and sorts it by
 * IxrivikPushEvent to pick a handler. Incoming calls take a wake lock and hand the parsed call to
 * a WorkManager worker. Status and do-not-disturb pushes are validated and rebroadcast as
 * Serializable intent extras. Transfer pushes patch the in-memory call model at once and again
 * when the server's addressable arrives. Pushes that are not Ixrivik events but carry a
 * notification are only logged. The companion object turns the Firebase token request into an Rx
 * Single and checks Play Services, and both token paths store the token in preferences with the
 * refreshed flag.
 */
package com.ixrivik.android.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bosphere.filelogger.FL
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParseException
import com.ixrivik.android.App
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush.FcmBroadcastSender
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush.IxrivikPushExtrasKey
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.enums.IxrivikPushEvent
import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.android.model.PushedIncomingPhoneCallAddressable
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.pushmessages.DoNotDisturbPushReaderAndValidator
import com.ixrivik.android.pushmessages.IncomingChatPushHandler
import com.ixrivik.android.pushmessages.IncomingPhoneCallPushHandler
import com.ixrivik.android.pushmessages.PhoneCallPushHandler
import com.ixrivik.android.pushmessages.PushedAddressableReader
import com.ixrivik.android.pushmessages.PushedIncomingPhoneCallAddressableReader
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.logging.PushMessageLogger
import com.ixrivik.android.util.media.AlarmHandler
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.validation.PresenceStatusValidator
import com.ixrivik.restclient.validation.ValidationException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("CheckResult")
class FCMService : FirebaseMessagingService, FcmBroadcastSender, KoinComponent {
    /**
     * Android creates the service through this no-argument constructor, so it builds fresh default
     * handlers and delegates to the four-argument constructor.
     */
    constructor() : this(
        PhoneCallPushHandler(),
        IncomingChatPushHandler(),
        AlarmHandler(),
        ExceptionHandler()
    )

    /**
     * Lets a caller supply the four handlers in place of the defaults. The body assigns the
     * handler fields declared below without initialisers.
     */
    constructor(
        phoneCallPushHandler: PhoneCallPushHandler,
        chatPushHandler: IncomingChatPushHandler,
        alarmHandler: AlarmHandler,
        exceptionHandler: ExceptionHandler
    ) : super() {
        this.phoneCallPushHandler = phoneCallPushHandler
        this.chatPushHandler = chatPushHandler
        this.alarmHandler = alarmHandler
        this.exceptionHandler = exceptionHandler
    }

    /**
     * Koin's inject is lazy, so these dependencies resolve on first access, not when the service
     * is constructed.
     */
    val prefs: IxrivikPreferences by inject<IxrivikPreferences>()
    val me: Me by inject()
    private val pushMessageLogger: PushMessageLogger by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    val settingsApiService: SettingsApiService by inject()
    private val ixrivikContactManager: IxrivikContactManager by inject()
    private val ixrivikContactResetTimer: IxrivikContactResetTimer by inject()
    private val callManager: CallManager by inject()
    val addressableApiService: AddressableApiService by inject()
    private val wakeLockHandler: WakeLockHandler by inject()
    val sipManager: SIPManager by inject()

    /**
     * Holds the server request subscription made while handling a call transfer.
     */
    private val compositeDisposable = CompositeDisposable()


    private val phoneCallPushHandler: PhoneCallPushHandler
    private val chatPushHandler: IncomingChatPushHandler
    private val alarmHandler: AlarmHandler
    private val exceptionHandler: ExceptionHandler


    /**
     * Called when a push message is received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // File logging is set up again for every message. A failure is only printed, so the push
        // is still handled.
        try {
            App.initialisationOfTheLogToFileLogic(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // FCM data values are all strings, so every Bundle entry built from them is a String.
        // Later readers rely on this, for example when reading "personalLine".
        val data: Map<String, String> = remoteMessage.data
        val extras = convertToBundle(data)

        FL.d(TAG, "++++++++++handleIncomingCall onMessageReceived called: $extras / PRIORITY: ${remoteMessage.priority} / ${remoteMessage.originalPriority}")

        // NO_IXRIVIK_PUSH_EVENT marks a payload this app does not recognise. Only recognised
        // events get the timing info from the logger.
        val eventType: IxrivikPushEvent = IxrivikPushEvent.getFrom(extras)

        if (eventType != IxrivikPushEvent.NO_IXRIVIK_PUSH_EVENT) {
            // The returned Info carries the push delay and receive time, and only the incoming
            // call path uses them.
            val callInfo = pushMessageLogger.onReceivedIxrivikPush(remoteMessage, eventType, extras)
            handleIxrivikPushEvent(extras, eventType, callInfo)
        } else {
            // An unrecognised push without a notification part has nothing to handle, so it is
            // dropped with a warning.
            val notification = remoteMessage.notification
            if (notification == null) {
                Log.w(TAG, "Push 'notification' is missing")
                return
            }
            pushMessageLogger.onReceivedOtherPushEvent(remoteMessage, eventType, notification)
            handleOtherPushEvents(notification)
        }
    }

    /**
     * Copies each entry with putString. An empty map gives an empty Bundle, which maps to the
     * no-event type.
     */
    private fun convertToBundle(map: Map<String, String>): Bundle {
        val extras = Bundle()
        map.entries.forEach { (key: String, value: String) -> extras.putString(key, value) }
        return extras
    }

    /**
     * Dispatches a Ixrivik push event to the matching handler.
     */
    private fun handleIxrivikPushEvent(extras: Bundle, eventType: IxrivikPushEvent, callInfo: PushMessageLogger.Info) {
        FL.d(TAG, "handleIxrivikPushEvent called: " + eventType.name)

        // Only JSON parse and validation failures are caught and reported here. Any other
        // exception from a handler escapes onMessageReceived.
        try {
            // The else branch ignores any event type without a handler.
            when (eventType) {
                IxrivikPushEvent.INCOMING_CALL -> handleIncomingCallPush(extras, callInfo)
                IxrivikPushEvent.USER_STATUS -> handleUserStatusPush(extras, eventType)
                IxrivikPushEvent.DND -> handleDndPush(extras, eventType)
                IxrivikPushEvent.CHAT -> chatPushHandler.handleIncomingChat(this, extras, eventType, this)
                IxrivikPushEvent.MISSED_CALL -> phoneCallPushHandler.handleMissedCall(this, extras)
                IxrivikPushEvent.VOICEMAIL -> phoneCallPushHandler.handleVoicemail(this, extras)
                IxrivikPushEvent.ALARM -> alarmHandler.startAlarm(this, extras)
                IxrivikPushEvent.CALL_ENDED -> handleCallEndedPush()
                IxrivikPushEvent.CALL_TRANSFERRED -> handleCallTransferedPush(extras)
                IxrivikPushEvent.CALL_STRATEGY -> handleCallStrategyChange(extras)
                else -> {}
            }
        } catch (e: JsonParseException) {

            exceptionHandler.logAndReport(e)
            FL.d(TAG, "handleIxrivikPushEvent Error: " + e.message)
        } catch (e: ValidationException) {
            exceptionHandler.logAndReport(e)
            FL.d(TAG, "handleIxrivikPushEvent Error: " + e.message)
        }
    }

    /**
     * Applies a transfer in two steps: first from the push data, then from the server's full
     * addressable. Both steps use oldCallId, which is remapped to newCallId only afterwards.
     */
    private fun handleCallTransferedPush(extras: Bundle) {
        FL.d(TAG, "handleCallTransferedPush handleIxrivikPushEvent called! CALL_TRANSFERED")

        val oldCallId = extras.getString("oldCallId")
        val newCallId = extras.getString("newCallId")

        // Builds the addressable from the push extras. Its oid is used below to ask the server for
        // the full record.
        val pushedAddressable: PushedAddressable = PushedAddressableReader().getPushedAddressable(extras)

        // With no oldCallId there is no call to update, so only the log lines run.
        if (oldCallId != null) {
            // First update the data in the model from the push event, then replace this with the data coming from the server.
            callManager.liveData.updateValue(FCMServiceHandleCallTransferedPushClosure1x1(pushedAddressable, oldCallId, this))

            // The result is observed on the main thread, so the live data update and ID remapping
            // run there.
            compositeDisposable.add(
                    addressableApiService.getAddressable(pushedAddressable.oid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { addressable: Addressable? ->
                                        callManager.liveData.updateValue { call: IxrivikCalls ->
                                            call.setAddressable(oldCallId, addressable)
                                        }

                                        //set the correct callID for the transferred call
                                        if (newCallId != null) {
                                            // The remap runs after setAddressable so that call
                                            // still finds the entry under oldCallId.
                                            callManager.setCorrectIDForHashmaps(newCallId, oldCallId)
                                        }
                                    }
                            ) { throwable: Throwable? ->

                                //set the correct callID for the transferred call
                                if (newCallId != null) {
                                    // The error path still remaps the IDs, so a failed server
                                    // fetch keeps the push-supplied data but still tracks the call
                                    // under its new ID.
                                    callManager.setCorrectIDForHashmaps(newCallId, oldCallId)
                                }
                            }
            )
        }
        FL.d(TAG, "handleCallTransferedPush handleIxrivikPushEvent called! CALL_TRANSFERED")
    }

    /**
     * When a call ends, the contact reset timer is stopped and the contact manager is reset right
     * away.
     */
    private fun handleCallEndedPush() {
        FL.d(TAG, "Test Contact handleCallEndedPush handleIxrivikPushEvent called! CALL_ENDED")
        ixrivikContactResetTimer.stop()
        ixrivikContactManager.reset()
    }

    private fun handleIncomingCallPush(extras: Bundle, callInfo: PushMessageLogger.Info) {
        // The wake lock is taken before any parsing, so the device stays awake while the push is
        // read and the work is queued.
        wakeLockHandler.aquireWakeLock()

        FL.d(TAG, "SIP handleIncomingCall handleIxrivikPushEvent called! INCOMING_CALL")

        // The reader takes a PersistableBundle, so the extras are converted and the timing values
        // are added to it as well.
        val persistableExtras = bundleToPersistableBundle(extras)
        persistableExtras.putLong("pushDelayInMillis", callInfo.pushDelayInMillis)
        // If the logger gave no receive time, the current time is used. The same fallback is
        // applied to the worker data below.
        persistableExtras.putLong(
            "pushReceivedTime",
            callInfo.pushReceivedTime ?: System.currentTimeMillis()
        )

        // Data is the only input the worker gets. Each value it needs is copied here from the
        // validated push.
        val dataBuilder = Data.Builder()
        dataBuilder.putLong("pushDelayInMillis", callInfo.pushDelayInMillis)
        dataBuilder.putLong(
            "pushReceivedTime",
            callInfo.pushReceivedTime ?: System.currentTimeMillis()
        )

        val context = this
        // Reading runs inside the dispatcher's try block, so a JSON or validation failure stops
        // here before any work is queued.
        val push = getAndValidatePushedIncomingPhoneCallAddressable(context, persistableExtras)
        // The call ID is saved to preferences before the worker is queued.
        prefs.sipCallerId = push.callID
        // "landline" is added only when the push has a phone line with a non-null name.
        push.phoneLine?.name?.let {
            dataBuilder.putString("landline", it)
        }
        dataBuilder.putString("name", push.name)
        dataBuilder.putString("number", push.phoneNumber.number)
        dataBuilder.putString("confID", push.confirmationId)
        dataBuilder.putString("callType", push.callType.name)

        // The value is normally a String (see convertToBundle). toBoolean on a nullable String
        // gives true only for "true" in any case, so "yes" or a missing key gives false.
        try {
            dataBuilder.putBoolean(
                "personalLine",
                extras.getString("personalLine").toBoolean()
            )
        } catch (e: Exception) {
            // Fallback for a non-string entry: getBoolean returns false when the key is missing or
            // has another type.
            dataBuilder.putBoolean("personalLine", extras.getBoolean("personalLine"))
        }

        // IncomingPhoneCallPushHandler runs as the worker and reads the Data built above.
        val incomingPhoneCallWorkRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(IncomingPhoneCallPushHandler::class.java)
                .setInputData(dataBuilder.build())
                .build()

        // A chain with a single request: no other work is queued before or after it.
        WorkManager.getInstance(context)
            .beginWith(incomingPhoneCallWorkRequest)
            .enqueue()
    }

    private fun getAndValidatePushedIncomingPhoneCallAddressable(context: Context, extras: PersistableBundle): PushedIncomingPhoneCallAddressable {
        val pushedIncomingPhoneCallAddressableReader = PushedIncomingPhoneCallAddressableReader()
        return pushedIncomingPhoneCallAddressableReader.getPushedIncomingPhoneCallAddressable(context, extras)
    }

    /**
     * Converts recursively, keeping only Boolean, Int, String, array and nested Bundle values.
     * Other types such as Long are skipped without notice. Extras from convertToBundle hold only
     * Strings here.
     */
    private fun bundleToPersistableBundle(bundle: Bundle): PersistableBundle {
        val keySet = bundle.keySet()
        val persistableExtras = PersistableBundle()

        for (key in keySet) {
            when (val value = bundle.get(key)) {
                is Boolean -> persistableExtras.putBoolean(key, value)
                is Int -> persistableExtras.putInt(key, value)
                is String -> persistableExtras.putString(key, value)
                is Array<*> -> persistableExtras.putStringArray(key, value as Array<out String>)
                is Bundle -> persistableExtras.putPersistableBundle(
                    key,
                    bundleToPersistableBundle(value)
                )
                else -> {}
            }
        }
        return persistableExtras
    }

    /**
     * Maps the pushed string onto a CallStrategy, for example "callBack" becomes FORCED_ON_PBX. A
     * missing key, a null value or any other string leaves the stored strategy unchanged.
     */
    private fun handleCallStrategyChange(extras: Bundle) {
        if (extras.containsKey("callStrategy")) {
            val callStrategy = extras.getString("callStrategy")
            if (callStrategy != null) {
                when (callStrategy) {
                    "callThrough" -> capabilityPrefs.callStrategy = CallStrategy.THROUGH_IXRIVIK
                    "direct" -> capabilityPrefs.callStrategy = CallStrategy.DIRECT
                    "callBack" -> capabilityPrefs.callStrategy = CallStrategy.FORCED_ON_PBX
                    "sip" -> capabilityPrefs.callStrategy = CallStrategy.SIP
                }
            }
        }
    }

    /**
     * The JSON is parsed and validated as a REST response would be. A validation failure throws,
     * so nothing is broadcast and the dispatcher reports the error.
     */
    private fun handleUserStatusPush(extras: Bundle, eventType: IxrivikPushEvent) {
        // Validate JSON data with help of deserialization (similar as with REST requests)
        val json = extras.getString("phoneLineStatus")
        if (json == null) {
            Log.w(TAG, "Push 'phoneLineStatus' is missing")
            return
        }
        val presenceStatus = PresenceStatus.fromJson(json)
        PresenceStatusValidator().validate(presenceStatus)
        val userStatus = presenceStatus.toUserStatus()
        sendBroadcast(eventType, IxrivikPushExtrasKey.USER_STATUS, userStatus)
    }

    /**
     * Reading and validating happen in one step. Only a valid DoNotDisturb is broadcast, under the
     * event's own action.
     */
    private fun handleDndPush(extras: Bundle, ixrivikPushBroadcastAction: IxrivikPushEvent) {
        val reader = DoNotDisturbPushReaderAndValidator()
        val doNotDisturb: DoNotDisturb = reader.readAndValidatePushMessage(extras)
        sendBroadcast(ixrivikPushBroadcastAction, IxrivikPushExtrasKey.DO_NOT_DISTURB, doNotDisturb)
    }

    /**
     * Receivers must match the event's action string and read the payload under the key's
     * toString() name.
     */
    override fun sendBroadcast(
        ixrivikPushBroadcastAction: IxrivikPushEvent,
        ixrivikPushExtrasKey: IxrivikPushExtrasKey,
        serializable: Serializable
    ) {
        val intent = Intent()
        intent.action = ixrivikPushBroadcastAction.action
        val extras = Bundle()
        extras.putSerializable(ixrivikPushExtrasKey.toString(), serializable)
        intent.putExtras(extras)
        // This is Context's sendBroadcast(Intent), a different overload from the method it is
        // called in.
        sendBroadcast(intent)
    }

    /**
     * Notifications that are not Ixrivik events are only logged and get no further handling.
     */
    private fun handleOtherPushEvents(notification: RemoteMessage.Notification) {
        Log.d(TAG, "Notification received: " + notification.body)
    }

    /**
     * Called when pending messages were deleted before they could be delivered.
     */
    override fun onDeletedMessages() {
        // Dropped messages are only logged here. No resync is started.
        super.onDeletedMessages()
        Log.w(TAG, ">100 messages received (probably mostly delayed), so these are deleted: perform a full sync with your app server!")
    }

    /**
     * Stores the refreshed FCM token and marks it as refreshed, see [IxrivikPreferences.isFcmTokenRefreshed].
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FL.d(TAG, "handleIncomingCall Refreshed token")

        prefs.fcmToken = token
        // Set alongside the token so other code can tell a new token has arrived.
        prefs.isFcmTokenRefreshed = true
    }

    companion object {

        private val TAG = Log.getTag(FCMService::class.java, Log.Cat.PUSH)
        /**
         * Request code passed with the Play Services error dialog.
         */
        private var PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * Wraps Firebase's asynchronous token Task in a Single. On success it stores the token and
         * sets the refreshed flag like onNewToken, and any failure reaches the subscriber as a
         * RetrofitException.
         */
        fun createFCMToken(prefs: IxrivikPreferences): Single<String> {
            return Single.create { emitter: SingleEmitter<String> ->
                FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(
                                OnCompleteListener { task: Task<String> ->
                                    var exception: Exception? = null
                                    try {
                                        // A failed task is only logged here. Reading task.result
                                        // on a failed Task then throws, so the catch below records
                                        // it as the error.
                                        if (!task.isSuccessful) {
                                            FL.e(TAG, "Error trying to generate FCM Token: " + task.exception?.message)
                                        }

                                        val token = task.result
                                        if (token == null) {
                                            FL.e(TAG, "Error trying to generate FCM Token: $token")
                                            exception = IllegalStateException("Error trying to generate FCM Token: $token")
                                        } else {
                                            FL.d(TAG, "FCM Token Generated")
                                            prefs.fcmToken = token
                                            prefs.isFcmTokenRefreshed = true
                                            // Emits only while a subscriber is still attached.
                                            // After disposal the token is stored but not
                                            // delivered.
                                            if (!emitter.isDisposed) {
                                                emitter.onSuccess(token)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        exception = e
                                    }

                                    // One error path serves both a null token and a thrown
                                    // exception, and it is also skipped once the emitter is
                                    // disposed.
                                    if (exception != null && !emitter.isDisposed) {
                                        emitter.onError(RetrofitException(exception))
                                    }
                                }
                        )
            }
        }

        /**
         * Returns true only for ConnectionResult.SUCCESS. Every other result returns false, with a
         * resolution dialog shown when the user can fix the problem.
         */
        fun checkPlayServices(context: FragmentActivity): Boolean {
            val googleAPI = GoogleApiAvailability.getInstance()
            val result = googleAPI.isGooglePlayServicesAvailable(context)
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    // A dialog cannot be shown on a destroyed activity, so in that case the method
                    // only returns false.
                    if (!context.isDestroyed) {
                        googleAPI.getErrorDialog(context, result, PLAY_SERVICES_RESOLUTION_REQUEST).show()
                    }
                } else {
                    Log.i(TAG, "This device is not supported.")
                }
                return false
            }
            return true
        }
    }
}
