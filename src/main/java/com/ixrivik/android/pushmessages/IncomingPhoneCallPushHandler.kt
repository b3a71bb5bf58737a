/*
 * Handles an incoming-call push as a WorkManager job: it raises a phone-call foreground
 * notification (id 1001), optionally re-logs into SIP, and then confirms the call to the server.
 * Control runs doWork, then handleIncomingCall, then continueToHandleIncomingCall (directly, or
 * later from the SIP login callback), then sendConfirmPhoneCall. The subscriber of that API call
 * cancels the notification and releases the wake lock. continueToHandleIncomingCall builds
 * phoneCallConfirmation and starts both duration loggers, and sendConfirmPhoneCall reads and ends
 * them, so that order must hold. For non-SIP strategies the confirmation waits up to 5 s for
 * contact creation.
 */
package com.ixrivik.android.pushmessages

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.bosphere.filelogger.FL
import com.google.gson.JsonParseException
import com.ixrivik.android.App
import com.ixrivik.android.R
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.PushedIncomingPhoneCallAddressable
import com.ixrivik.android.model.IxrivikContact
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.service.RunningCallJobService
import com.ixrivik.android.sip.SIPLoginHandler
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.DurationLogger
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.PhoneCallConfirmation
import com.ixrivik.restclient.validation.ValidationException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Built by WorkManager with the push as inputData. The keys read are pushDelayInMillis,
 * pushReceivedTime, landline, personalLine, name, number, confID and callType. Collaborators come
 * from Koin through inject().
 */
class IncomingPhoneCallPushHandler(var context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Collects the confirmation API subscription made in sendConfirmPhoneCall.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set in continueToHandleIncomingCall from the push's confID. sendConfirmPhoneCall does
     * nothing while it is still null.
     */
    private var phoneCallConfirmation: PhoneCallConfirmation? = null

    private val wakeLockHandler: WakeLockHandler by inject()
    private val ixrivikContactResetTimer: IxrivikContactResetTimer by inject()
    /**
     * Started at pushReceivedTime and ended when the confirmation API call succeeds or fails, so
     * it covers the whole round trip.
     */
    private val totalDurationLogger = DurationLogger()
    /**
     * Started at the same moment, but ended only in sendConfirmPhoneCall when a contact creation
     * result exists. For SIP, invalid contacts or the 5 s timeout it is never ended.
     */
    private val upToApiCallDurationLogger = DurationLogger()

    private val TAG =  Log.getTag(IncomingPhoneCallPushHandler::class.java.simpleName,
        Log.Cat.PUSH)

    /**
     * Value is in milliseconds and compared with a strict greater-than: 30000 is on time, 30001 is
     * too late.
     */
    val incomingCallPushTooLate = 30 * 1000 // A push delay over 30s is considered too late.

    val prefs: IxrivikPreferences by inject()
    val me: Me by inject()
    val callManager: CallManager by inject()
    val runningCallJobService: RunningCallJobService by inject()
    val ixrivikContactManager: IxrivikContactManager by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    val settingsApiService: SettingsApiService by inject()
    val sipManager: SIPManager by inject()
    val ixrivikPreferences: IxrivikPreferences by inject()

    override suspend fun doWork(): Result {
        return try {
            FL.d(TAG, "handleIncomingCall doWork: ENTERED")

            // On API 26+ the job is promoted to a foreground phone-call service before any work
            // starts. future.get() blocks until that is applied. A failure is only logged, and
            // handling goes on without foreground status.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                try{
                    val foregroundInfo = createForegroundInfo()
                    val future = setForegroundAsync(foregroundInfo)
                    future.get()
                } catch (e:Exception){
                    FL.d(TAG, "handleIncomingCall: createForegroundInfo error: ${e.message}")
                }
            }
            // Removes notification 1001 after 10000 ms on the main thread whatever the outcome, so
            // it disappears even if no confirmation callback ever runs.
            Handler(Looper.getMainLooper()).postDelayed(
                { notificationManager.cancel(1001) },
                10000
            )
            // Returns as soon as handling has been started: SIP login and the confirmation request
            // finish asynchronously after the worker reports success.
            handleIncomingCall(inputData, context)
        } catch (e: Exception) {
            // Cleans up here because the success and error callbacks in sendConfirmPhoneCall,
            // which normally cancel and release, will not run.
            notificationManager.cancel(1001)
            wakeLockHandler.releaseWakeLock()
            Result.failure()
        }
    }

    /**
     * Looked up on every access instead of being cached.
     */
    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Throws(JsonParseException::class, ValidationException::class)
    fun handleIncomingCall(bundle: Data, context: Context): Result {
        FL.d(TAG, "SIP handleIncomingCall: ENTERED")

        ixrivikContactResetTimer.stop()
        val pushedIncomingPhoneCall = bundle

        val pushDelaysInMillis = bundle.getLong("pushDelayInMillis", 0)
        // Used only when SIP must re-register. On success it clears the one-time handler so it is
        // not reused, then continues. On failure it only logs, so no confirmation is sent for this
        // push.
        val complete = object : SIPLoginHandler {
            override fun onLoginSuccess(message: String) {
                try {
                    FL.d(TAG, "SIP ============================================================================")
                    FL.d(TAG, "SIP handleIncomingCall Login to Ixrivik Server onLoginSuccess: $message")
                    FL.d(TAG, "SIP ============================================================================")

                    sipManager.oneTimeLoginHandler = null

                    continueToHandleIncomingCall(pushedIncomingPhoneCall, context, pushDelaysInMillis)

                } catch (e: Exception) {
                    FL.d(TAG, "SIP handleIncomingCall Login to Ixrivik Server Error: ${e.message}")
                }
            }

            override fun onLoginFailure(errorMessage: String) {
                FL.d(TAG, "SIP ============================================================================")
                FL.d(TAG, "SIP handleIncomingCall Login to Ixrivik Server onLoginFailure: $errorMessage")
                FL.d(TAG, "SIP ============================================================================")
            }
        }

        // The result is used only for this log line. isConfirmationTooLate also reports analytics,
        // and handling continues either way.
        if (isConfirmationTooLate(pushDelaysInMillis)) {
            FL.d(TAG, "SIP handleIncomingCall isConfirmationTooLate")
        }

        // Outside SIP, the placeholder addressable call, which uses the fixed id "0", is dropped
        // unless callManager asks to keep it.
        if (capabilityPrefs.callStrategy != CallStrategy.SIP){
            if(!callManager.keepAddressable) {
                callManager.removeCall("0") // We remove the addressable call by using a fixed CallId.
            }
        }

        if(capabilityPrefs.callStrategy == CallStrategy.SIP) {

            // The standby bucket is read only for the log, on API 28+ where appStandbyBucket
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val usageStatsManager =
                    context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val appBucket = usageStatsManager.appStandbyBucket
                FL.d(TAG, "SIP handleIncomingCall app standby Bucket is: $appBucket")
            }

            if (App.callReceiver == null) {
                sipManager.registerCallReceiver()
            }

            // A login starts only when all three checks allow it. For example, if registration is
            // already in progress, the push continues at once without a second login.
            if (!sipManager.isRegistered() && !sipManager.isLoginInProgress.get() && !sipManager.inActiveCall()) {

                FL.d(TAG, "SIP handleIncomingCall Login to Ixrivik Server")

                App.subscribeToCallsNotifications(context)
                sipManager.tryToReRegisterBecauseRefreshFailed(context, complete)

            } else {
                FL.d(TAG, "SIP handleIncomingCall DO NOTHING regarding SIP registration")
                continueToHandleIncomingCall(bundle, context, pushDelaysInMillis)

            }
        }
        else{
            continueToHandleIncomingCall(bundle, context, pushDelaysInMillis)

        }
        return Result.success()
    }

    @Throws(ValidationException::class)
    private fun continueToHandleIncomingCall(inputData: Data, context: Context, pushDelaysInMillis: Long) {
        val pushedIncomingPhoneCall = inputData

        // Both loggers share pushReceivedTime as their start, defaulting to 0 when the key is
        // absent.
        totalDurationLogger.start(pushedIncomingPhoneCall.getLong("pushReceivedTime", 0))
        upToApiCallDurationLogger.start(pushedIncomingPhoneCall.getLong("pushReceivedTime", 0))

        var landline = pushedIncomingPhoneCall.getString("landline")
        // personalLine defaults to true, so a landline is applied only when the push explicitly
        // sends false.
        val isPersonalLine = pushedIncomingPhoneCall.getBoolean("personalLine", true)

        if (isPersonalLine) {
            landline = null
        }

        // Tags the currently ringing call with the business landline number.
        landline?.let { landlineNumber ->
            callManager.liveData.updateValue { calls ->
                calls.setLandline(callManager.ringingCallID, landlineNumber)
            }
        }

        var name: String? = inputData.getString("name")
        var number: String? = inputData.getString("number")
        val confIdCrashHappened = inputData.getString("confID")
        val callType: String? = pushedIncomingPhoneCall.getString("callType")
        val callStrategy = capabilityPrefs.callStrategy

        // For a CALL_BACK push the number becomes the PBX caller id. The name is overridden only
        // when a forced name is set and the strategy is FORCED_ON_PBX.
        if (callType?.contentEquals(PushedIncomingPhoneCallAddressable.CallType.CALL_BACK.name) == true) {
            number = prefs.pbxCallerId  // We use the same number for the outgoing one as the incoming one. So the matching of the calls is easy.

            if(Flags.nameForcedOnPBXOutgoing != null && callStrategy == CallStrategy.FORCED_ON_PBX){
                name = Flags.nameForcedOnPBXOutgoing
            }
        }
        // Cleared on every push, so a forced name applies to at most one call.
        Flags.nameForcedOnPBXOutgoing = null

        // A blank confID is converted before building the confirmation.
        val confId = Conversions.blankToInvalid(confIdCrashHappened)
        phoneCallConfirmation = PhoneCallConfirmation(confId)

        // On a non-SIP strategy with a null number, neither branch below runs, so no confirmation
        // is sent for the push.
        if (callStrategy != CallStrategy.SIP) {

            FL.i(TAG, "handleIncomingCall Test Contact Creation NEEDED $callStrategy")

            if (number != null) {

                val handlerConfirmCall = Handler(Looper.getMainLooper())
                // Shared by the listener and the timeout so that only the first of them sends the
                // confirmation.
                var ixrivikContactCreationFinishedAlready = false
                val ixrivikContact = IxrivikContact(context, name ?: context.getString(R.string.unknown), PhoneNumber(number), landline)


                FL.d(TAG, "SIP ------------------------------------------------------------------------------")
                FL.d(TAG,"SIP handleIncomingCall continueToHandleIncomingCall STARTED!: $number  / $confIdCrashHappened / $pushedIncomingPhoneCall")


                // Replaces any listener already set on the shared contact manager.
                ixrivikContactManager.contactCreatedListener = (object :
                    IxrivikContactManager.IxrivikContactCreatedListener {
                    override fun onIxrivikContactCreationFinished(ixrivikContactCreationResult: IxrivikContactManager.IxrivikContactCreationResult) {

                        FL.i(TAG, "Test Contact Creation Edit onIxrivikContactCreationFinished ${ixrivikContactCreationResult.name}")

                        // Drops the pending 5 s timeout so it cannot fire after a real result
                        // arrives.
                        handlerConfirmCall.removeCallbacksAndMessages(null)
                        if (!ixrivikContactCreationFinishedAlready) {
                            ixrivikContactCreationFinishedAlready = true

                            sendConfirmPhoneCall(ixrivikContactCreationResult, pushDelaysInMillis, context)
                        }
                    }
                })

                // An invalid contact skips creation and confirms at once without a creation
                // result.
                if (ixrivikContact.isValid) {
                    FL.i(TAG, "Test Contact Creation FROM continueToHandleIncomingCall")

                    ixrivikContactManager.create(ixrivikContact)

                    // Fallback after 5000 ms if contact creation has not reported back by then.
                    handlerConfirmCall.postDelayed({
                        if (!ixrivikContactCreationFinishedAlready) {
                            ixrivikContactCreationFinishedAlready = true
                            sendConfirmPhoneCall(
                                null,
                                pushDelaysInMillis,
                                context
                            ) //We send the confirmation, but of course without a creation result (because we delayed it too much)
                        }

                    }, 5000)

                } else{
                    sendConfirmPhoneCall(null, pushDelaysInMillis, context)
                }
            }
        }
        else {
            //On SIP we don't create or update a contact at all

            FL.i(TAG, "handleIncomingCall Test Contact Creation NOT NEEDED -> is on SIP")
            sendConfirmPhoneCall(null, pushDelaysInMillis, context)
        }
    }

    private fun isConfirmationTooLate(pushDelaysInMillis: Long) : Boolean{
        // Example: a delay of 45000 ms exceeds 30000, so a warning and an analytics event are
        // logged and true is returned.
        return if(pushDelaysInMillis > incomingCallPushTooLate) {
            Log.w(TAG,"DebugAlin INCOMING_CALL push message is sent too late. Call is not available anymore: pushDelayMillis = $pushDelaysInMillis")
            ixrivikAnalytics.logPhoneCallConfirmationTooLate(pushDelaysInMillis)

            true
        } else {
            false
        }
    }

    private fun sendConfirmPhoneCall(ixrivikContactCreationResult: IxrivikContactManager.IxrivikContactCreationResult?, pushDelaysInMillis: Long, context: Context){
        FL.d(TAG, "SIP handleIncomingCall shouldConfirmPhoneCall ENTERED")

        // decideDialConfirmation currently yields ALLOW for every push.
        val dialConfirmation = decideDialConfirmation()
        phoneCallConfirmation?.let { phoneCallConfirmation ->
            phoneCallConfirmation.status = dialConfirmation

            // Timing up to the API call is logged only when a contact creation result was passed
            // in.
            ixrivikContactCreationResult?.let{
                // Debug: TODO: remove or make it a debug log
                FL.d(TAG, "handleIncomingCall sendConfirmPhoneCall: $phoneCallConfirmation / Ixrivik Contract Creation Result: ${ixrivikContactCreationResult}")

                ixrivikAnalytics.logPhoneCallConfirmationUpToApiCall(upToApiCallDurationLogger.end(), dialConfirmation, ixrivikContactCreationResult, pushDelaysInMillis)
            }

            try{
                // The request's result is observed on the main thread. Both callbacks cancel
                // notification 1001 and release the wake lock.
                compositeDisposable.add(
                    settingsApiService.sendConfirmPhoneCall(phoneCallConfirmation)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                FL.d(TAG, "SIP running handleIncomingCall sendConfirmPhoneCall onSuccess: ")
                                ixrivikAnalytics.logPhoneCallConfirmationTotal(totalDurationLogger.end(), true)

                                // The running-call job is started only outside SIP.
                                if (capabilityPrefs.callStrategy != CallStrategy.SIP) {
                                    runningCallJobService.startJob(context)
                                    runningCallJobService.startJob(context)
                                }

                                notificationManager.cancel(1001)
                                wakeLockHandler.releaseWakeLock()
                            },
                            { throwable ->
                                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                notificationManager.cancel(2)
                                val error = throwable.message

                                FL.d(TAG, "SIP handleIncomingCall sendConfirmPhoneCall onError: $error")
                                ixrivikAnalytics.logPhoneCallConfirmationTotal(totalDurationLogger.end(), false)

                                sipManager.stopVibratingOldCode()
                                notificationManager.cancel(1001)
                                wakeLockHandler.releaseWakeLock()
                            }
                        )
                )
            } catch (e:Exception){
                val error = e.message

                FL.d(TAG, "SIP handleIncomingCall sendConfirmPhoneCall onError: $error")
                ixrivikAnalytics.logPhoneCallConfirmationTotal(totalDurationLogger.end(), false)

                wakeLockHandler.releaseWakeLock()
                notificationManager.cancel(1001)
            }

        }
    }

    private fun decideDialConfirmation(): PhoneCallConfirmation.DialConfirmation {
        return PhoneCallConfirmation.DialConfirmation.ALLOW
    }

    /**
     * Uses id 1001, the same id that the cancel calls elsewhere in the worker target.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createForegroundInfo() = ForegroundInfo(
        1001, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)

    /**
     * The ongoing flag keeps the notification from being swiped away while the call is handled.
     */
    private fun createNotification(): Notification{
        val notification = Notification.Builder(context, "INCOMING_CALL")
            .setSmallIcon(R.drawable.app_logo_ixrivik_invisible_background)
            .setContentTitle(context.getString(R.string.incoming_call_handler_notif_title))
            .setOngoing(true)
            .setAutoCancel(true)

        // On API 26+ the channel id given to the builder is replaced by the one from
        // createNotificationChannel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val notificationChannel = createNotificationChannel()
            notification.setChannelId(notificationChannel.id)
        }

        val builtNotification  = notification.build()

        return builtNotification

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() : NotificationChannel {
        // Registering a channel id that already exists is allowed by Android, so this can run on
        // every push; the channel keeps its existing settings.
        val notificationChannel = NotificationChannel("channelId","ChannelName", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(notificationChannel)

        return notificationChannel
    }
}
