/*
 * Drives SIP calling through the Android platform SIP stack. It gets credentials either from the
 * server through settingsApiService or from values cached in default shared preferences, builds a
 * SipProfile, opens it with the platform SipManager, and reports registration through the
 * SipRegistrationListener callbacks to a one-shot login handler and an app-wide login event. Calls
 * are kept in the injected CallManager as SIPSession entries. Outgoing calls are registered with
 * the connection service first, incoming invites enter through onInviteIncoming, and one shared
 * audio-call listener turns establishment, busy, end and error events into session state
 * transitions. The isLoginInProgress flag is shared by the server fetch, login and the
 * registration callbacks, so each of them must set or clear it in step.
 */
package com.ixrivik.android.sip

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.sip.SipAudioCall
import android.net.sip.SipErrorCode
import android.net.sip.SipManager
import android.net.sip.SipProfile
import android.net.sip.SipRegistrationListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.DisconnectCause

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.App
import com.ixrivik.android.R
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.enums.NavigationFromCall
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.service.RunningCallJobService
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.SipLoginStatus
import com.ixrivik.android.voip.ConnectionUtils
import com.ixrivik.android.voip.NewCallResult
import com.ixrivik.android.voip.IxrivikConnectionService
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.IxrivikObjectType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Construction subscribes to call notifications and registers the incoming-call receiver through
 * init, and onDestroy undoes both. The SipRegistrationListener methods below therefore receive the
 * registration results of every profile opened by login, because login passes this instance to
 * SipManager.open.
 */
class SIPManager(val context: Context) : SipRegistrationListener, KoinComponent {

    val appEventPublisher: AppEventPublisher by inject()
    val prefs: IxrivikPreferences by inject()
    val me: Me by inject()
    private val runningCallJobService: RunningCallJobService by inject()
    val callManager: CallManager by inject()
    val ixrivikNotifications: IxrivikNotifications by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    val addressableApiService: AddressableApiService by inject()
    val settingsApiService: SettingsApiService by inject()
    private val callAudioHandler: CallAudioHandler by inject()
    private val ixrivikPreferences: IxrivikPreferences by inject()

    /**
     * Holds the Rx subscriptions for the SIP credential fetch and the addressable lookups, so
     * their results arrive on the main thread while this manager lives.
     */
    private val compositeDisposable = CompositeDisposable()

    private var job: CompletableJob = Job()
    /**
     * Background scope on the Default dispatcher, used by login and closeLocalProfile so that
     * opening and closing profiles happens off the caller's thread.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(job + Dispatchers.Default)

    private val TAG = "SIPMANAGER"

    /**
     * SipManager.newInstance returns null on devices without platform SIP support, which is why
     * every use below goes through a safe call and treats null as not registered or not callable.
     */
    val sipManager: SipManager? by lazy(LazyThreadSafetyMode.NONE) { SipManager.newInstance(context) }

    /**
     * Receives onLoginSuccess or onLoginFailure from the registration callbacks. It is replaced on
     * each server login or re-registration attempt and otherwise keeps the last handler given.
     */
    var oneTimeLoginHandler: SIPLoginHandler? = null

    /**
     * Gate against overlapping logins. It is set by loginToIxrivikServer or login and cleared by
     * the registration callbacks, by a login exception, by logoff, or by the failure branches of
     * the server fetch.
     */
    val isLoginInProgress = AtomicBoolean(false)
    /**
     * Start time of the latest login call, read by logEventWithTimePassed to report how long
     * registration took.
     */
    private var registrationTimePassed: Long? = null

    private var lastSuccessfulSIPRegistration: Long = 0

    /**
     * Profile last built from credentials. Its URI is also stored in preferences, so calls can
     * still use the stored URI when this field is null.
     */
    private var sipProfile: SipProfile? = null


    /**
     * Upper bound on SIP entries in CallManager. Both new outgoing calls and incoming invites are
     * refused once this many exist.
     */
    private val maxSessions = 10

    private var isRegistering = false

    var conferenceSomeoneElse = false

    val capabilityPrefs: CapabilityPrefs by inject()

    /**
     * Returns the session of the first SIP call whose session is marked as the conference host, or
     * null when no SIP call is hosting.
     */
    fun getIxrivikConferenceCallHandler(): SIPSession? {
        callManager.callsByCallType(IxrivikCalls.CallType.SIP)?.forEach {
            if (it.value.sipSession?.isIxrivikConferenceHost == true) {
                return it.value.sipSession
            }
        }
        return null
    }

    fun clearFailedSessions() {
        callManager.clearFailedSessions()
    }

    /**
     * Same scan as getIxrivikConferenceCallHandler, reduced to whether any hosting session exists.
     */
    fun inIxrivikConferenceCall(): Boolean {
        callManager.callsByCallType(IxrivikCalls.CallType.SIP)?.forEach {
            if (it.value.sipSession?.isIxrivikConferenceHost == true) {
                return true
            }
        }
        return false
    }

    /**
     * Re-registers the receiver for the SIP incoming-call action that login's pending intent
     * fires. Any receiver already stored in App is unregistered first, so repeated calls from
     * init, login and reInitSIP do not stack registrations. If that unregister throws, for example
     * because the receiver was never registered, the error is logged and a fresh receiver is still
     * registered.
     */
    fun registerCallReceiver() {
        if (App.callReceiver == null) {
            FL.d("Call", "SIPTEST callReceiver is null")
            App.callReceiver = IncomingCallReceiver()
        } else {
            try {
                FL.d("Call", "SIPTEST unregsiter receiver: ${App.callReceiver}")
                context.unregisterReceiver(App.callReceiver)
                App.callReceiver = null
            } catch (e: Exception) {
                FL.d("Call", "SIPTEST No Receiver to unregister: ${e.message}")
            }
        }
        FL.d("Call", "SIPTEST!!!!!!!!!!!!!!!!!!! REGISTER CALL RECEIVER")
        val intentFilter = IntentFilter()
        intentFilter.addAction("ixrivik.SIP.INCOMING_CALL")
        App.callReceiver = IncomingCallReceiver()
        context.registerReceiver(App.callReceiver, intentFilter)
        FL.d("Call", "SIPTEST regsiter receiver: ${App.callReceiver}")
    }

    /**
     * Runs at construction, so incoming invites can be delivered as soon as a profile is opened.
     */
    init {
        App.subscribeToCallsNotifications(context)
        registerCallReceiver()
    }

    /**
     * Do not call if you want to keep call running
     */
    fun onDestroy() {
        // Drops SIP entries from CallManager and clears incoming-call notifications before
        // unregistering the receiver, so no further invite is turned into a session after
        // teardown.
        callManager.removeSIPCalls()
        ixrivikNotifications.cancelNotificationsFromIncomingCallActivity()

        // An unregistered receiver makes unregisterReceiver throw. That is only logged, so
        // onDestroy can be called more than once.
        try {
            FL.d("Call", "SIPTEST unregsiter receiver destroy: ${App.callReceiver}")
            context.unregisterReceiver(App.callReceiver)
            App.callReceiver = null
        } catch (e: Exception) {
            FL.e(TAG, "SIPTEST Call Receiver not registered error: " + e.message)
        }
        FL.d("Call", "SIP!!!!!!!!!!!!!!!!!!! UNREGISTER CALL RECEIVER")
        App.unSubscribeFromCallsNotifications(context)
    }

    /**
     * Check if registered
     */
    fun isRegistered(): Boolean {
        // Asks the platform whether the profile URI stored in preferences is registered. Any
        // exception, or a missing SipManager, counts as not registered.
        return try {
            sipManager?.isRegistered(ixrivikPreferences.sipProfileURI) ?: false
        } catch (e: Exception) {
            FL.d("Call", "SIP isRegistered error: "+e.message)
            false
        }
    }

    /**
     * Recovery path used when a registration refresh fails. If user, password, host and port are
     * all cached in default shared preferences, the profile is rebuilt from them locally.
     * Otherwise the credentials are fetched again from the server. The port falls back to 5060
     * when no port is stored.
     */
    fun tryToReRegisterBecauseRefreshFailed(context: Context, sipLoginHandler: SIPLoginHandler) {
        FL.d(TAG, "SIPTEST handleIncomingCall Login to Ixrivik Server Refresh failed!!!!!!!!!!!!!")
        oneTimeLoginHandler = sipLoginHandler
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val user = sharedPreferences.getString(context.getString(R.string.keySIPUser), null)
        val passwd = sharedPreferences.getString(context.getString(R.string.keySIPPassword), null)
        val server = sharedPreferences.getString(context.getString(R.string.keySIPHost), null)
        val port = sharedPreferences.getString(context.getString(R.string.keySIPPort), "5060")

        if (!user.isNullOrEmpty() && !passwd.isNullOrEmpty() && !server.isNullOrEmpty() && !port.isNullOrEmpty()) {
            // Closes the profile under the previously stored URI before the new URI overwrites it
            // in preferences.
            closeLocalProfile()

            // UDP with keep-alives and auto-registration. Auto-registration makes the platform
            // keep renewing the registration and report each outcome to the registration
            // callbacks.
            val sipProfile = SipProfile.Builder(user, server).setPassword(passwd)
                .setPort(port.toInt())
                .setProfileName(user)
                .setProtocol("UDP")
                .setSendKeepAlive(true).setAutoRegistration(true).build()

            this.sipProfile = sipProfile
            ixrivikPreferences.sipProfileURI = this.sipProfile?.uriString

            login(this.sipProfile)

        } else {
            FL.d(TAG, "SIPTEST loginToIxrivikServer tryToReRegisterBecauseRefreshFailed!!!!!!!!!!!!!")
            //try to login ixrivik connect way
            loginToIxrivikServer(sipLoginHandler)
        }
    }

    /**
     * Login into SIP server using certain profile.
     */
    fun login(sipProfile: SipProfile?) {
        // Runs on the background scope. Subscription and receiver registration happen even when
        // the login itself is skipped, so the incoming-call path is always restored.
        coroutineScope.launch {
            App.subscribeToCallsNotifications(context)
            registerCallReceiver()
            // Returns without work when there is no profile or another login already holds the
            // flag. Otherwise the flag stays set until a registration callback or the catch below
            // clears it.
            if (sipProfile == null || !isLoginInProgress.compareAndSet(false, true)) {
                return@launch
            }
            try {

                registrationTimePassed = System.currentTimeMillis()

                // Broadcast an update message to the UI.
                broadcastAuthUpdate()

                FL.i(TAG, "SIPTEST Login Called")
                /**
                 * Create intent and pending intent for the incoming call.
                 */
                val intent = Intent("ixrivik.SIP.INCOMING_CALL")
                // The broadcast pending intent carries the SIP incoming-call action that the
                // receiver from registerCallReceiver listens for. Opening the profile with it is
                // how incoming invites reach this app.
                val sipPendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, Intent.FILL_IN_DATA)
                sipManager?.open(sipProfile, sipPendingIntent, this@SIPManager)
                // The user name is stored as soon as open returns, before registration is
                // confirmed. loginToIxrivikServer clears it at the start of a server login.
                prefs.sipUserName = sipProfile.userName

            } catch (ex: Exception) {
                FL.e(TAG, "Error trying to login, not existing yet: ${ex.message}")
                isLoginInProgress.set(false)
            }
        }

    }

    /**
     * Fetch the SIP credentials from the server and log in with them.
     */
    fun loginToIxrivikServer(
        loginHandler: SIPLoginHandler?
    ) {
        // Fails the handler immediately when another login holds the flag, instead of queuing a
        // second attempt.
        if (!isLoginInProgress.compareAndSet(false, true)) {
            loginHandler?.onLoginFailure("SIPTEST Login in progress")
            return
        }
        oneTimeLoginHandler = loginHandler
        Log.i("MeasureTime", "SIPTEST[-][-][-][-]loginToXelionServer()::")
        val startWarmupTime = System.currentTimeMillis()
        // Clearing the stored user name before broadcasting makes the published status show a
        // login in progress rather than the old account.
        prefs.sipUserName = null
        broadcastAuthUpdate()
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_LOGIN)
        val warmupFinishTime = System.currentTimeMillis()
        Log.i("MeasureTime", "[-][-][-][-]loginToIxrivikServer()::warmup=${warmupFinishTime - startWarmupTime} ms")
        compositeDisposable.add(settingsApiService.getSIPInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sipInfo ->
                Log.i("MeasureTime", "[-][-][-][-]getSIPInfo()::")
                val sipInfoStartTime = System.currentTimeMillis()

                if (sipInfo?.userName != null) {
                    Log.d(TAG, "SIP loginToIxrivikServer()::onLoginSuccess()::${sipInfo?.userName} / ${sipInfo?.getHostname()}:${sipInfo.getPortNumber(0)}")
                    // A null or blank hostname from the server falls back to the web host of the
                    // connect parameters. For example, a hostname of two spaces trims to empty, so
                    // the web host is used, and only when that is also null or empty does the
                    // login fail.
                    var host = sipInfo.getHostname()?.run {
                        if (this.trim().isEmpty()) prefs.ixrivikConnectParameters.webHost else this
                    } ?: prefs.ixrivikConnectParameters.webHost
                    if (host.isNullOrEmpty()) {
                        isLoginInProgress.compareAndSet(true, false)

                        loginHandler?.onLoginFailure("No SIP host name povided")
                        Log.d(TAG, "SIP loginToIxrivikServer()::onLoginSuccess()::No SIP host name provided")

                        // Broadcast an update message to the UI.
                        broadcastAuthUpdate()
                    } else {
                        FirebaseCrashlyticsWrapper.log("SIPManager set sip info in shared prefs")
                        val localProfileSaveStartTime = System.currentTimeMillis()
                        closeLocalProfile()
                        val localProfileSaveFinishTime = System.currentTimeMillis()
                        val localProfileSavingMs = localProfileSaveFinishTime - localProfileSaveStartTime
                        val sipProfileStartTime = System.currentTimeMillis()
                        val portNumber = sipInfo.getPortNumber(Flags.DEFAULT_SIP_PORT)
                        val user = sipInfo.userName
                        val password = sipInfo.password
                        // Caches the credentials under the same preference keys that
                        // tryToReRegisterBecauseRefreshFailed and the call methods read, so a
                        // later refresh failure can rebuild the profile without the server.
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString(context.getString(R.string.keySIPUser), user)
                            .putString(context.getString(R.string.keySIPPassword), password)
                            .putString(context.getString(R.string.keySIPHost), host)
                            .putString(context.getString(R.string.keySIPPort), portNumber.toString())
                            .apply()

                        sipProfile = SipProfile.Builder(user, host).setPassword(password)
                            .setPort(portNumber)
                            .setProfileName(user)
                            .setProtocol("UDP")
                            .setSendKeepAlive(true).setAutoRegistration(true).build()
                        ixrivikPreferences.sipProfileURI = this.sipProfile?.uriString
                        val sipProfileFinishTime = System.currentTimeMillis()
                        val sipWorkMs = sipProfileFinishTime - sipProfileStartTime
                        // The flag must be released before calling login, because login only
                        // proceeds when its own compareAndSet from false to true succeeds. Left
                        // set, login would return at once and nothing would register.
                        isLoginInProgress.compareAndSet(true, false)

                        val loginStartTime = System.currentTimeMillis()
                        login(this.sipProfile)
                        val loginFinishTime = System.currentTimeMillis()
                        val loginMs = loginFinishTime - loginStartTime
                        Log.i(TAG, "SIPTESTloginToIxrivikServer()::localProfile=${localProfileSavingMs} ms, sipProfile=${sipWorkMs}, login=${loginMs} ms")
                    }

                } else {
                    FL.d(TAG, "SIPTEST loginToIxrivikServer()::onLoginSuccess()::Wrong or no SIP creditentials received from server")
                    isLoginInProgress.compareAndSet(true, false)

                    loginHandler?.onLoginFailure("Wrong or no SIP creditentials received from server")

                    // Broadcast an update message to the UI.
                    broadcastAuthUpdate()
                }
                val sipInfoFinishTime = System.currentTimeMillis()
                Log.i("MeasureTime", "[-][-][-][-]getSIPInfo()::sipInfoMs=${sipInfoFinishTime - sipInfoStartTime} ms")
            }, { error ->
                isLoginInProgress.compareAndSet(true, false)
                val errorMessage = "Failed to fetch SIP creditentials: ${error.asRetrofitException()}"
                FL.d(TAG, "SIPTEST loginToIxrivikServer()::onError()::" + errorMessage)

                loginHandler?.onLoginFailure(errorMessage)

                // Broadcast an update message to the UI.
                broadcastAuthUpdate()
            })
        )
    }

    /**
     * The URI is read before launching, so the close targets the profile stored at call time even
     * though the callers overwrite the stored URI right afterwards. Close errors are only logged.
     */
    private fun closeLocalProfile() {
        val profileUri = ixrivikPreferences.sipProfileURI
        coroutineScope.launch {
            try {
                if (sipManager != null) {
                    sipManager?.close(profileUri)
                }
            } catch (e: Exception) {
                Log.e(TAG, "SIP Failed to close local profile: ${e.message}")
            }
        }
    }

    /**
     * Logoff
     */
    fun logoff(): Boolean {
        // Ends every active SIP call, closes the profile, clears the login gate and the stored URI
        // and user name, then publishes the new status. A failure in these steps is logged, and
        // the logoff analytics event is still recorded.
        FL.d(TAG, "SIPTEST logoff()::")
        try {
            deleteAllActiveSessions()
            closeLocalProfile()
            isLoginInProgress.set(false)
            prefs.sipProfileURI = null
            prefs.sipUserName = null
            broadcastAuthUpdate()
        } catch (e: Exception) {
            FL.e(TAG, "SIPTEST Failed to close local profile: ${e.message}")
        }
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_LOGOFF)

        return false
    }

    /**
     * Ends each active SIP audio call and runs it through onInviteClosed, so its session is
     * transitioned and removed as a remote hang-up would be. An error on one call is logged and
     * does not stop the rest.
     */
    private fun deleteAllActiveSessions() {
        callManager.callsSIPAndActive()?.forEach {
            it.value.sipSession?.sipAudioCall?.let {
                try {
                    it.endCall()
                    onInviteClosed(it)
                } catch (e: Exception) {
                    FL.e(TAG, "SIP Error trying to hangup logoff: ${e.message}")
                }
            }
        }
    }

    /**
     * Read session by call id
     */
    fun getSessionByCallId(callId: String?): SIPSession? {
        // A null call id yields null without touching CallManager.
        if (callId == null) {
            return null
        }
        return callManager.ixrivikCalls?.get(callId)?.sipSession
    }

    /**
     * Read session by SIP audio call
     */
    private fun getSessionBySipAudioCall(sipSession: SipAudioCall): SIPSession? {
        // Finds a session by the SipAudioCall it wraps. The platform listener only supplies the
        // call object, so this is how its events are matched to a session.
        callManager.callsByCallType(IxrivikCalls.CallType.SIP)?.forEach {
            if (it.value.sipSession?.sipAudioCall == sipSession) {
                return it.value.sipSession
            }
        }
        return null
    }

    fun inActiveCall(): Boolean {
        // Counts SIP calls that are active or still connecting, so a call being set up already
        // counts as active.
        return callManager.numberSIPActiveOrConnecting() > 0
    }

    /**
     * Notify other components about an incoming call.
     */
    private fun broadcastIncomingCall(callKey: String) {
        SIPBroadcastReceiver.sendIncomingCallBroadcast(context, callKey)
    }

    /**
     * Notify other components that SIP session was updated.
     */
    fun broadcastCallUpdated(callId: String?) {
        SIPBroadcastReceiver.sendCallUpdatedBroadcast(context, callId)
    }

    /**
     * Notify other components that there was an error with SIP session.
     */
    private fun broadcastError(callKey: String, error: String) {
        SIPBroadcastReceiver.sendSIPError(context, callKey, error)
    }

    /**
     * Publish the current SIP login status.
     */
    private fun broadcastAuthUpdate() {
        // Derives the published status from live registration state and the login gate. Every path
        // that changes either of them calls this, so the UI sees each change.
        appEventPublisher.submitEvent(AppEvent.SipLoginEvent(SipLoginStatus.from(isRegistered(), isLoginInProgress.get())))
    }

    /**
     * Based on SIP message received, update SIP session and its remote addressable.
     */
    private fun processSIPMessage(message: String, session: SIPSession?) {
        // A null session is ignored. Otherwise the session parses the message and a broadcast is
        // sent only when it reports a change.
        val s = session ?: return

        if (s.processSIPMessage(message)) {
            broadcastCallUpdated(s.callId)
        }

        // The call id is captured here for the async lookup callback below.
        val callId = s.callId
        updateSessionWithAddressable(s, object : AddressableSIPUpdater {
            override fun onFinished(bSuccess: Boolean) {
                if (bSuccess) {
                    broadcastCallUpdated(callId)
                }
            }
        })
    }

    /**
     * Looks up the remote handle among addressable search results and, on a match, replaces the
     * session's remote details with that addressable. The handler is told whether a match was
     * applied, and a blank handle fails at once without a request.
     */
    private fun updateSessionWithAddressable(session: SIPSession, updateHandler: AddressableSIPUpdater?) {

        FL.d(TAG, "updateSessionWithAddressable")
        val query = session.remoteHandle

        // return if did not receive properly a phone number
        if (query == null || query.trim().isEmpty()) {
            updateHandler?.onFinished(bSuccess = false)
            return
        }

        compositeDisposable.add(
            addressableApiService.getAddressableSearchReferences(query, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addressableResponse ->

                    var foundMatched = false

                    addressableResponse?.let {
                        if (it.isNotEmpty()) {
                            // Unknown addressables are skipped. The first reference with a keyword
                            // equal to the remote handle, ignoring case and surrounding spaces,
                            // wins; for example, a handle of space 0612 space matches keyword
                            // 0612. The labelled break leaves both loops, so onFinished(true)
                            // fires at most once.
                            refs@ for (ref in it) {
                                if (ref.objectType == IxrivikObjectType.UnknownAddressable) {
                                    continue
                                }
                                for (k in ref.keywords) {
                                    if (session.remoteHandle != null && k.trim().equals(session.remoteHandle?.trim(), true)) {
                                        session.updateRemoteWithAddressable(ref)
                                        updateHandler?.onFinished(bSuccess = true)
                                        foundMatched = true
                                        break@refs
                                    }
                                }
                            }
                        }
                    }

                    if (!foundMatched) {
                        updateHandler?.onFinished(bSuccess = false) // We have only SIP number
                    }
                }, { _ ->
                    //handle error response
                    updateHandler?.onFinished(bSuccess = false) // We have only SIP number
                })
        )
    }

    /** UI METHODS OPERATING CURRENT CALLS FOLLOW*/
    @Suppress("MemberVisibilityCanBePrivate")
    fun makeCallOldLogic(callId: String, number: String, name: String): Boolean {

        return try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val sipHost = sharedPreferences.getString(context.getString(R.string.keySIPHost), null)
            val sipSession = sipManager?.makeAudioCall(sipProfile?.uriString ?: ixrivikPreferences.sipProfileURI, "$number@$sipHost", listener, 30)

            if (sipSession != null) {
                val session = SIPSession(
                    callId,
                    sipSession,
                    true,
                    number,
                    name,
                    sipSession.localProfile.userName, sipSession.localProfile.userName,  //todo: append domain?
                    System.currentTimeMillis(),
                    false
                )
                // The session enters the dialing state before it is stored, so the first update
                // broadcast already shows it as dialing.
                session.stateMachine.transition(Event.StartDialing)

                callManager.addCall(session)
                broadcastCallUpdated(session.callId)
                return true
            }
            false
        } catch (e: Exception) {
            FL.e(TAG, "SIP makeCall ERROR: ${e.message}")
            false
        }
    }

    /**
     * Make outgoing call
     */
    fun makeCall(callId: String, number: String, name: String): NewCallResult {
        return newOutgoingCall(number, callId, name)
    }

    private fun newOutgoingCall(phone: String, callId: String, caller: String): NewCallResult {

        // Refuses when CallManager already holds maxSessions SIP entries. Ten existing entries,
        // for example, give a fatal error before any connection-service or SIP work.
        if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) >= maxSessions) {
            Log.w(TAG, "newOutgoingCall()::Failed: ${"Reached max simultaneous sessions"}")
            return NewCallResult.FatalError("Reached max simultaneous sessions")
        }

        // The connection-service call is created first. The SIP call is placed only when that
        // succeeds, so the system call UI exists before audio setup starts.
        var newCallResult = IxrivikConnectionService.newOutgoingCall(
            context,
            ConnectionUtils.getSipAddress(phone),
            callId)

        if (newCallResult is NewCallResult.NoError) {
            try {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val sipHost = sharedPreferences.getString(context.getString(R.string.keySIPHost), null)

                val sipSession = sipManager?.makeAudioCall(sipProfile?.uriString ?: ixrivikPreferences.sipProfileURI, "$phone@$sipHost", listener, 30)

                if (sipSession != null) {
                    val session = SIPSession(
                        callId,
                        sipSession,
                        true,
                        phone,
                        caller,
                        sipSession.localProfile.userName, sipSession.localProfile.userName,  //todo: append domain?
                        System.currentTimeMillis(),
                        false
                    )
                    session.stateMachine.transition(Event.StartDialing)

                    callManager.addCall(session)
                    broadcastCallUpdated(session.callId)
                } else {
                    // A null audio call or an exception turns a successful connection-service
                    // result into a recoverable error, so the caller learns that the SIP leg
                    // failed.
                    newCallResult = NewCallResult.RecoverableError("SIP session cannot be established")
                }

            } catch (e: Exception) {
                FL.e(TAG, "SIP makeCall ERROR: ${e.message}")
                newCallResult = NewCallResult.RecoverableError("SIP session cannot be established")
            }
        } else {
            // A connection-service failure marks that call id disconnected with an error cause.
            IxrivikConnectionService.setConnectionDisconnected(callId, DisconnectCause(DisconnectCause.ERROR))
        }

        return newCallResult
    }

    /**
     * Answer incoming call
     */
    fun answerCall(callId: String?): Boolean {
        // Answers with a 30-second timeout and starts audio before moving the session to the
        // answered state. Any failure is logged, and the session's state is left unchanged.
        val session = getSessionByCallId(callId)
        session?.sipAudioCall?.let {
            try {
                it.answerCall(30)

                it.startAudio()

                session.stateMachine.transition(Event.AnswerCall)
            } catch (e: Exception) {
                FL.e(TAG, "SIP Error trying to answer: " + e.message)
            }
        }

        return false
    }

    /**
     * Hangup active call
     */
    fun hangupCall(callId: String?): Int {
        // Returns 0 after ending the call and closing its session, -1 when ending throws, and
        // Flags.HANGUP_NOT_NEEDED when there is no session or audio call for the id. The hang-up
        // analytics event is only logged on that last path.
        val session = getSessionByCallId(callId)
        session?.sipAudioCall?.let { sipSession ->
            try {
                sipSession.endCall()
                onInviteClosed(sipSession)
                return 0
            } catch (e: Exception) {
                return -1
            }
        }

        FL.d(TAG, "SIPManager hangupCall result is FALSE")
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_HANGUP)
        return Flags.HANGUP_NOT_NEEDED
    }


    fun stopVibratingOldCode() {
        // Only acts when legacy audio handling is on; otherwise the calls below are skipped.
        if (Flags.useLegacyAudio) {
            callAudioHandler.stopVibrating()
            callAudioHandler.stopIncomingRinging()
            callAudioHandler.stopOutgoingDialing()
        }
    }

    /**
     * Mute active call
     */
    fun muteCall(callId: String?, muted: Boolean): Boolean {
        val session = getSessionByCallId(callId)
        if (session == null) {
            return false
        }

        // Mute only applies to active or held calls. The toggle runs only when the current mute
        // state differs from the requested one, so asking twice for the same state leaves the call
        // as it is.
        if (session.stateMachine.state == State.ACTIVE || session.stateMachine.state == State.HOLD) {
            if (session.sipAudioCall.isMuted != muted) {
                session.sipAudioCall.toggleMute()
            }

            broadcastCallUpdated(callId)

            if (session.sipAudioCall.isMuted) {
                ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_MUTE)
            } else {
                ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_UNMUTE)
            }

            return true
        }
        return false
    }

    fun muteCalls(muted: Boolean) {
        // Calls muteCall for each SIP call; calls that are not active or held are left as they
        // are.
        callManager.callsByCallType(IxrivikCalls.CallType.SIP)?.forEach {
            muteCall(
                it.value.sipSession?.callId,
                muted
            )
        }
    }

    /**
     * Put active call on hold
     */
    fun holdCall(callId: String?, hold: Boolean): Boolean {
        val session = getSessionByCallId(callId)
        // Only connected sessions can be held or resumed.
        if (session == null || !session.isConnected) {
            Log.w(TAG, "holdCall()::Invalid call = $callId")
            return false
        }
        try {
            if (hold) {
                // The platform call is given a 2-second timeout for the hold or resume. The
                // session state changes only after that call returns without throwing.
                session.sipAudioCall.holdCall(2)
            } else {
                session.sipAudioCall.continueCall(2)
            }

            if (hold) {
                ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_HOLD)
                session.stateMachine.transition(Event.HoldCall)
            } else {
                ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_UNHOLD)
                session.stateMachine.transition(Event.ContinueCall)
            }

            return true
        } catch (e: Exception) {
            FL.e(TAG, "Error trying to hold call: " + e.message)
            return false
        }
    }

    /**
     * Send DTMF
     */
    fun sendDTMF(dtmf: Int) {
        // Sends the digit to each active SIP call not on hold and plays the local tone once per
        // such call, so two unheld active calls play it twice.
        callManager.callsSIPAndActive()?.forEach {
            if (it.value.sipSession?.isOnHold == false) {
                it.value.sipSession?.sipAudioCall?.sendDtmf(dtmf)
                playDTMF(dtmf)
            }
        }
    }

    private fun playDTMF(key: Int) {
        val tone: Int
        when (key) {
            in 1..11 -> {
                tone = ToneGenerator.TONE_DTMF_1 + key - 1
            }
            else -> {
                tone = 0
            }
        }
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        toneGenerator.stopTone()
        toneGenerator.startTone(tone, 250)
    }

    fun removeNotificationsFromStatusBar() {
        // Incoming-call notifications are cleared only when no calls remain, but the running-call
        // job is cancelled every time.
        if (callManager.sizeIxrivikCalls() < 1) {
            ixrivikNotifications.cancelNotificationsFromIncomingCallActivity()
        }
        FL.d(TAG, "removeNotificationsFromStatusBar called")
        runningCallJobService.cancelJob()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setEarPiece() {
        // Sends a local broadcast asking listeners to reset the audio routing state.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("reset_audio_state"))
    }

    private fun showIncomingCall(sipSession: SIPSession) {
        FL.d(TAG, "showIncomingCall()::")
        notifyConnectionServiceIncomingCall(sipSession)
    }

    fun holdAllExceptCallID(notToHold: String?) {

        Log.d(TAG, "holdAllExceptCallID()::$notToHold")

        callManager.callsByCallType(IxrivikCalls.CallType.SIP)?.forEach {
            val sessionValue = it.value.sipSession ?: return@forEach

            if (notToHold != null && sessionValue.callId == notToHold) {
                return@forEach
            }

            if (!sessionValue.isOnHold) {
                if (holdCall(sessionValue.callId, true)) {
                    Log.i(TAG, "holdAllExceptCallID()::Now on hold = ${sessionValue.callId}")
                } else {
                    Log.e(TAG, "holdAllExceptCallID()::Failed to put on hold = ${sessionValue.callId}")
                }
            } else {
                Log.i(TAG, "holdAllExceptCallID()::Already on hold = ${sessionValue.callId}")
            }
        }
    }


    /**
     * Store the caller id and hand the incoming call to the connection service,
     * or show the incoming call screen directly where that is not used.
     */
    private fun notifyConnectionServiceIncomingCall(sipSession: SIPSession) {
        // Stores the call id as the current caller id and as the one call that must not be held
        // before the call is shown.
        val callId = sipSession.callId
        prefs.sipCallerId = callId
        Flags.notToHold = callId
        MainActivity.navigateTo = NavigationFromCall.DO_NOTHING

        // Below Android O, or when the device is flagged as a Chromebook, the incoming-call screen
        // is started directly. Otherwise a connection-service incoming call is created, and on
        // failure that call id is marked disconnected with an error cause.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Flags.isChromeBook) {
            oldLogicNoConnectionService(sipSession)
        } else {
            if (IxrivikConnectionService.newIncomingCall(
                    context,
                    ConnectionUtils.getSipAddress(sipSession.remoteHandle),
                    callId) !is NewCallResult.NoError)
            {
                IxrivikConnectionService.setConnectionDisconnected(callId, DisconnectCause(DisconnectCause.ERROR))
            }
        }
    }


    /**
     * Notification for status update on SIP
     */
    override fun onRegistering(localProfileUri: String?) {
        // Only logged; the in-progress state is published when login starts.
        FL.i(TAG, "SIPTEST onRegistering")
    }

    override fun onRegistrationDone(localProfileUri: String?, expiryTime: Long) {
        FL.i(TAG, "SIPTEST onRegistrationDone $expiryTime")

        // Any registration result ends the login, so the gate is released here for both
        // registration and unregistration.
        isRegistering = false
        isLoginInProgress.set(false)

        // An expiry of -1 is treated as the end of an unregistration, so the login handler and
        // analytics are not notified.
        if (expiryTime == -1L) {
            FL.d(TAG, "onRegisterSuccess()::Done unregistering " + "Expiry Time is: $expiryTime")
            // Unregistration is done.
        } else {
            val otherStatus = "Status: ${
                if (localProfileUri.isNullOrEmpty()) "none" else localProfileUri
            } code: 200"
            FL.d(TAG, "onRegisterSuccess()::$otherStatus")
            oneTimeLoginHandler?.onLoginSuccess(otherStatus)
            // Because registrationTimePassed is only set by login, a later renewal measures its
            // duration from the last login call.
            lastSuccessfulSIPRegistration = System.currentTimeMillis()
            logEventWithTimePassed(true)
            ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_SERVER_REGISTERED)
            FirebaseCrashlyticsWrapper.log("SIP Registration Done")
            // Registration done.
        }

        broadcastAuthUpdate()
    }

    override fun onRegistrationFailed(localProfileUri: String?, errorCode: Int, errorMessage: String?) {

        FL.d(TAG, "SIPTEST onRegisterFailure()::Error: $errorCode $errorMessage")
        var otherStatus = "Status: ${
            if (errorMessage.isNullOrEmpty()) "none" else errorMessage
        } code: $errorCode"

        // A lost data connection keeps the gate and the status as they are, and does not notify
        // the handler or clear notifications. Every other error releases the gate and republishes
        // the status.
        if (errorCode != SipErrorCode.DATA_CONNECTION_LOST) {
            isRegistering = false
            logEventWithTimePassed(false)
            isLoginInProgress.set(false)
            // Client errors and the registration-not-running message reach no login handler,
            // although the gate is still released.
            if (errorCode != SipErrorCode.CLIENT_ERROR && !errorMessage.contentEquals("registration not running")) {
                oneTimeLoginHandler?.onLoginFailure(otherStatus)
            }

            broadcastAuthUpdate()
            ixrivikNotifications.cancelNotificationsFromIncomingCallActivity()
        }

        // Every failure, a lost data connection included, is counted in analytics and reported as
        // a non-fatal exception.
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_SERVER_REGISTRATION_FAILED)
        FirebaseCrashlyticsWrapper.logNonFatalException(Exception("SIP Registration Failed: $otherStatus"))


    }

    private fun logEventWithTimePassed(success: Boolean) {
        val start = registrationTimePassed
        if (start != null) {
            val finishTime = System.currentTimeMillis()
            // Milliseconds become fractional seconds; a start at 1000 ms and a finish at 3500 ms
            // give 2.5. Nothing is logged until login has set a start time.
            val totalTime = (finishTime - start).toFloat() / 1000
            val bundle = Bundle()
            bundle.putBoolean("success", success)
            bundle.putFloat("totalDuration", totalTime)
            ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_LOGIN_DURATION, bundle)
            FL.d(TAG, "handleIncomingCall Register status: $success" + "Time it took: $totalTime / LOGIN")
        }
    }

    /**
     * Notification for receiving SIP invite
     */
    fun onInviteIncoming(newIncomingCall: SipAudioCall?) {
        // The shared listener is attached first, so busy, end and error events for this call reach
        // the session logic.
        if (newIncomingCall != null) {
            try {
                newIncomingCall.setListener(listener)
                FL.d(TAG, "SIP onInviteIncoming() REMOTE:: ${newIncomingCall.peerProfile}  / URI: ${newIncomingCall.peerProfile.uriString}")
                FL.d(TAG, "SIP onInviteIncoming() LOCAL:: ${newIncomingCall.localProfile}  / URI: ${newIncomingCall.localProfile.uriString}")

                // At the cap the invite is ended without creating a session. The count is taken
                // before failed sessions are cleared.
                if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) >= maxSessions) {
                    // End the call since max simultaneous sessions reached
                    newIncomingCall.endCall()
                } else {
                    clearFailedSessions()

                    val session = SIPSession(
                        newIncomingCall,
                        false,
                        newIncomingCall.peerProfile.userName, newIncomingCall.peerProfile.displayName,
                        newIncomingCall.localProfile.userName, newIncomingCall.localProfile.userName,  //todo: append domain?
                        System.currentTimeMillis(),
                        false
                    )
                    session.stateMachine.transition(Event.StartRinging)

                    callManager.addCall(session)
                    // The call's current platform state string is fed through processSIPMessage,
                    // which also starts the caller-id lookup. Broadcasting and showing the call
                    // come after the session is stored, so receivers can find it by id.
                    processSIPMessage(newIncomingCall.state.toString(), session)

                    broadcastIncomingCall(session.callId)
                    showIncomingCall(session)
                }
            } catch (e: Exception) {
                FL.e(TAG, "SIP Error onInviteIncoming: ${e.message}")
            }
        }
    }

    /**
     * Notification for signaling end of SIP session
     */
    fun onInviteClosed(call: SipAudioCall) {
        FL.d(TAG, "!!!SIP onInviteClosed()::")

        try {
            ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALL_FINISHED)

            // Both steps are posted to the main looper in order, even when running on it. The
            // CloseCall transition and its broadcast therefore run before removal, and the session
            // is still present for the rest of the current callback, as onError relies on.
            val sessionBySipAudioCall = getSessionBySipAudioCall(call)
            sessionBySipAudioCall?.let {
                val key = it.callId
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    it.stateMachine.transition(Event.CloseCall)
                    broadcastCallUpdated(key)
                }

                handler.postDelayed({
                    callManager.removeCall(it.callId)
                    broadcastCallUpdated(key)
                }, 0)
            }

            FL.d(TAG, "SIP onInviteClosed()::${sessionBySipAudioCall?.sessionId}")
        } catch (e: Exception) {
            FL.e(TAG, "SIP Error onInviteClosed: ${e.message}")
        }
    }

    private fun oldLogicNoConnectionService(sipCallSession: SIPSession) {
        // Shows the incoming call without the connection service. The caller id is stored and the
        // incoming-call activity is opened as a new task with the caller's name.
        callManager.callAddressable = null
        prefs.sipCallerId = sipCallSession.callId

        /*
         * open up IncomingCallActivity
         */
        try {
            val intent = Intent(context, IncomingCallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("name", sipCallSession.remoteName)
            intent.putExtra("updatesip", true)
            context.startActivity(intent)
        } catch (e: Exception) {
            FL.e(TAG, "Error: handleIncomingCall notifyConnectionServiceIncomingCall - Cannot open activity: ${e.message}")
        }

        FL.d(TAG, "handleIncomingCall notifyConnectionServiceIncomingCall:${sipCallSession.callId}")

        // An entry under key 0 that holds a landline call is handed to the live data together with
        // the new SIP session, and is then removed from CallManager.
        val landline = callManager.ixrivikCalls?.get("0")?.landline
        if (landline != null) {
            val call = callManager.ixrivikCalls?.get("0")
            callManager.liveData.updateValue(SIPManagerOldLogicNoConnectionServiceClosure(sipCallSession, call))
            callManager.removeCall("0")
        }

        if (Flags.useLegacyAudio) {
            callAudioHandler.checkToDisableRingTone()
        }
        // Vibration and ringing are started here because this path has no connection service to
        // alert the user.
        callAudioHandler.startVibrating()
        callAudioHandler.playIncomingRinging()
    }

    fun reInitSIP(context: Context) {
        // Marks the next start command to skip its own login, then restores call-notification
        // subscriptions and the incoming-call receiver.
        Flags.skipLoginOnStartCommand = true

        App.subscribeToCallsNotifications(context)
        registerCallReceiver()
    }

    fun toggleSipService(context: Context?, prefs: IxrivikPreferences, callStrategy: CallStrategy?) {
        // Does nothing while registering or already registered, so repeated toggles do not trigger
        // duplicate logins.
        if (isRegistering || isRegistered()){
            FL.i("MeasureTime","[-][-][-][-]loginToIxrivikServer()::toggleSipService REGISTERED ${isRegistered()}")
            return
        }

        // Without authentication or a SIP call strategy the SIP side is torn down through
        // onDestroy.
        if (!prefs.isAuthenticated || callStrategy == null || callStrategy != CallStrategy.SIP) {
            onDestroy()
            return
        }

        if (context!=null) {
            Log.i("MeasureTime", "SIPTEST[-][-][-][-]loginToIxrivikServer()::toggleSipService")
            Log.i("MeasureTime", "[-][-][-]toggleSipService()::")
            val startReInitSipTime = System.currentTimeMillis()
            reInitSIP(context)
            val finishReInitSipTime = System.currentTimeMillis()
            val reinitSipMs = finishReInitSipTime - startReInitSipTime
            val loginToIxrivikServerStartTime = System.currentTimeMillis()
            // Reuses the handler from the previous login attempt, which may be null.
            loginToIxrivikServer(oneTimeLoginHandler)
            val loginToIxrivikServerFinishTime = System.currentTimeMillis()
            val loginToIxrivikServerMs = loginToIxrivikServerFinishTime - loginToIxrivikServerStartTime
            Log.i("MeasureTime", "[-][-][-]toggleSipService()::reinitSip=${reinitSipMs} ms, loginToIxrivikServer=${loginToIxrivikServerMs} ms")
        }
    }

    /**
     * Callback reporting whether an addressable lookup found a match and applied it to the
     * session.
     */
    private interface AddressableSIPUpdater {
        fun onFinished(bSuccess: Boolean)
    }

    /**
     * Single listener shared by every outgoing and incoming audio call. It identifies the session
     * through getSessionBySipAudioCall and converts platform events into session transitions and
     * broadcasts.
     */
    var listener: SipAudioCall.Listener = object : SipAudioCall.Listener() {
        override fun onCallEstablished(call: SipAudioCall?) {
            super.onCallEstablished(call)
            if (call != null) {
                FL.i(TAG, "!!!SIP onCallEstablished")
                // Audio is started for any established call, and a call that has a session is
                // moved to the answered state; for outgoing calls this happens when the remote
                // side picks up.
                call.startAudio()

                getSessionBySipAudioCall(call)?.let {
                    it.stateMachine.transition(Event.AnswerCall)
                }
            }
        }

        override fun onCallBusy(call: SipAudioCall?) {
            super.onCallBusy(call)
            if (call != null) {
                // Busy and ended both close the session the same way as a local hang-up.
                onInviteClosed(call)
            }

            FL.i(TAG, "!!!SIP onCallBusy")
        }

        override fun onCallEnded(call: SipAudioCall?) {
            super.onCallEnded(call)
            if (call != null) {
                onInviteClosed(call)
            }

            FL.i(TAG, "!!!SIP onCallEnded")
        }

        override fun onCallHeld(call: SipAudioCall?) {
            super.onCallHeld(call)

            FL.i(TAG, "!!!SIP onCallHeld")
        }

        override fun onCalling(call: SipAudioCall?) {
            super.onCalling(call)

            FL.i(TAG, "!!!SIP onCalling")
        }

        override fun onReadyToCall(call: SipAudioCall?) {
            super.onReadyToCall(call)

            FL.i(TAG, "!!!SIP onReadyToCall")
        }

        override fun onError(call: SipAudioCall?, errorCode: Int, errorMessage: String?) {
            super.onError(call, errorCode, errorMessage)

            if (call != null) {
                // The session is closed first and then stamped with the error code and message.
                // This works because onInviteClosed only posts its removal, so the lookup below
                // still finds the session. The error is then broadcast for that call id as the
                // code, a colon and the message.
                onInviteClosed(call)

                getSessionBySipAudioCall(call)?.let { sipSession ->
                    sipSession.statusCode = errorCode
                    sipSession.statusMessage = errorMessage

                    broadcastError(sipSession.callId, "$errorCode: $errorMessage")
                }
            }

            FL.i(TAG, "!!!SIP onCallError: $errorCode / $errorMessage")
        }
    }
}
