/*
 * MainActivity is the main screen. It chooses a phone or tablet layout, keeps the right-hand user
 * drawer (presence, status message, call redirection, phones, identities) in step with the
 * settings view model, and drives navigation requested from elsewhere through the shared companion
 * fields. Each onResume re-reads server settings, restores or loads the user info, consumes the
 * pending navigation request once, and may switch the call strategy to SIP when no SIM card is
 * present. onPause undoes the per-resume observers and stores the user info into the intent.
 * Results of launched activities come back through one launcher that branches on the shared
 * requestCode value.
 */
package com.ixrivik.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.telecom.TelecomManager
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.zxing.integration.android.IntentIntegrator
import com.ixrivik.android.App
import com.ixrivik.android.R
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivik
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.NavigationFromCall
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.DialogOk
import com.ixrivik.android.fragment.dialogs.DialogTextEditor
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.CalendarBarOwner
import com.ixrivik.android.interfaces.ICalendarBar
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.recycler.IdentitiesAdapter
import com.ixrivik.android.recycler.PhonesAdapter
import com.ixrivik.android.runningcalls.BroadcastReceiverRunningCallsChanged
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.service.RunningCallJobService
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.ExitDetector
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IntentHandler
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.viewmodel.AuthViewModel
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UserInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Activity hosting the main navigation graph; on tablets it also hosts a second, right-hand
 * fragment container and runs in landscape. It also answers getSystemService(TAG) with itself,
 * which is how the companion get() finds it.
 */
@SuppressLint("UnsafeOptInUsageError")
class MainActivity : BaseActivityHamburgerBar(), CalendarBarOwner, ApiCallProgressListener, KoinComponent {

    /**
     * Companion state is shared by every instance and read or written by code outside the
     * activity, so it outlives any single activity lifecycle.
     */
    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * Target addressable for the SMS, specific-chat and add-addressable navigation requests
         * handled in onResume; when it is null those requests do nothing.
         */
        var addressableToChat: Addressable? = null
        /**
         * One-shot navigation request: onResume acts on it, then resets it to DO_NOTHING so the
         * same navigation does not repeat on the next resume.
         */
        var navigateTo = NavigationFromCall.DO_NOTHING
        /**
         * Selects the branch taken in the activity-result callback. It is not reset after a
         * result, so it keeps whatever value was last written, for example 2 after
         * checkDefaultDialer(true).
         */
        var requestCode = 2
        /**
         * Starts true and is set false in onResume and true again at the start of onPause, so it
         * tells whether this screen is in the foreground.
         */
        var isPaused = true
        /**
         * When true, and the conference fragment is not showing, the "back to calls" banner offers
         * a return to the video conference instead of the call screen.
         */
        val conferenceIsRunning: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Resolves a Context to this activity through the getSystemService override below. A null
         * context, or one whose getSystemService(TAG) returns null, yields null.
         */
        fun get(context: Context?): MainActivity? = context
            ?.let { if (context.getSystemService(TAG) != null) context.getSystemService(TAG) as MainActivity else null }
    }

    val avatarManager: AvatarManager by inject()
    val callManager: CallManager by inject()
    val exitDetector: ExitDetector by inject()
    private val intentHandler: IntentHandler by inject()
    val me: Me by inject()
    val permissionRequester: PermissionRequester by inject()
    val runningCallJobService: RunningCallJobService by inject()
    val sipManager: SIPManager by inject()
    val speechHandler: SpeechHandler by inject()
    private val startCalendarHandler: StartCalendarHandler by inject()
    val startCallHandler: StartCallHandler by inject()
    val store: IdentityStore by inject()
    private val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    val versionPrefs: VersionPrefs by inject()

    /**
     * AuthViewModel is used only to load the user info when none is cached or restored from the
     * intent.
     */
    private val authViewModel by viewModel<AuthViewModel>()
    /**
     * Settings view model behind the PBX caller id, call confirmation, call strategy, phone line
     * and drawer list data.
     */
    private val viewModel by viewModel<SettingsViewModel>()
    /**
     * Receives "refresh" after the default-dialer change request returns (requestCode 2); a null
     * callback means the refresh is skipped.
     */
    var activityToFragmentCommunicationCallback: ActivityToFragmentCommunicationCallback? = null

    private var broadcastReceiverRunningCallsChanged: BroadcastReceiverRunningCallsChanged? = null
    private var broadcastReceiverIxrivikPush: BroadcastReceiverIxrivikPush? = null
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * Kept from onCreate so onResume can tell a fresh start from a restored one when setting up
     * the tablet navigation graphs.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Only listener this activity has registered on Me; kept so it can be removed before a new one
     * is added and again in onDestroy.
     */
    private var presenceStatusListener: Me.PresenceStatusListener? = null

    /**
     * Intent extra key under which onPause stores the user info as JSON and onResume reads it
     * back.
     */
    private val USER_INFO_INTENT_JSON = "userInfo"

    /**
     * Chooses the layout before anything touches the bindings; Flags.isTablet set here decides
     * which binding every later method uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablet and Chromebook builds use the tablet layout, with its extra right container, and
        // are locked to landscape.
        if (orientationUtil.isTabletOrChromebook(this)) {
            unsafeTabletBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_tablet)
            requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            Flags.isTablet = true
        } else {
            unsafeBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
            Flags.isTablet = false
        }

        // Any change in the call manager's data refreshes the "back to calls" banner.
        callManager.liveData.observe(this) { setValueBackToCalls() }

        Flags.isChromeBook = packageManager.hasSystemFeature("org.chromium.arc.device_management")
        // Receivers are created here once per activity instance and released in onDestroy.
        registerBroadcasts()
        FL.d(TAG, "Call Activity MainActivity onCreate")

        // Measures how long service initialisation takes and logs it in milliseconds.
        var t = System.currentTimeMillis()
        App.initServices(this)
        Log.i("MeasureTime", "Main::onCreate()::services=${System.currentTimeMillis() - t} ms")

        this.savedInstanceState = savedInstanceState

        // The SIP strategy needs the call-related runtime permissions, so they are requested at
        // creation.
        if (capabilityPrefs.callStrategy == CallStrategy.SIP) {
            permissionRequester.requestCallRequiredAppPermissions(this)
        }
    }

    /**
     * Called on every onResume, so each resume issues new fetches of the PBX caller id and the
     * wait-for-confirmation setting.
     */
    private fun initSetProperSettings() {
        // The fetched PBX caller id reaches the preferences through this LiveData, not through the
        // fetch's success callback, which is empty.
        viewModel.getPBXCaller().observe(this) { s -> prefs.pbxCallerId = s }

        compositeDisposable.addAll(
            viewModel.fetchPBXCaller()
                .subscribe(
                    { },
                    { throwable -> FL.d(TAG, "PBX_CALLER_ID error: ${throwable.asRetrofitException()}") }
                ))

        // The confirmation check runs whether the fetch succeeds or fails, so it still runs with
        // whatever value Me already holds.
        compositeDisposable.addAll(
            viewModel.fetchWaitForCallConfirmation()
                .subscribe(
                    { this.initCorrectCallConfirmationBasedOnDefaultDialer() },
                    { this.initCorrectCallConfirmationBasedOnDefaultDialer() }
                )

        )
    }

    /**
     * Keeps server-side call confirmation in line with whether this app is the default dialer, and
     * records the dialer state for the next check.
     */
    private fun initCorrectCallConfirmationBasedOnDefaultDialer() {
        val telecomManager = getSystemService(TELECOM_SERVICE) as TelecomManager
        val isDefaultDialer = packageName == telecomManager.defaultDialerPackage

        // Example: as default dialer with confirmation on, it is switched off. Not default,
        // confirmation false, stored non-default value true and previous state "default" (a
        // change) puts true. On the next resume the previous state is already "not default", so no
        // request is sent again.
        if (isDefaultDialer && me.isCallConfirmationActivated) {
            setCallConfirmationBasedOnStrategy(false)
        } else if (!isDefaultDialer
            && me.isCallConfirmationActivated != me.nonDefDialerCallConfirmationValue
            && isDefaultDialer != capabilityPrefs.prevDefaultDialerSettings
        ) {
            setCallConfirmationBasedOnStrategy(me.nonDefDialerCallConfirmationValue)
        }

        // Written after both branches so the third clause above only fires on the first check
        // after the default-dialer state changes.
        capabilityPrefs.prevDefaultDialerSettings = isDefaultDialer
    }

    /**
     * Sends the wait-for-confirmation flag to the server; failures are only logged and nothing
     * local is reverted.
     */
    private fun setCallConfirmationBasedOnStrategy(shouldWaitForConfirmation: Boolean) {
        val waitForPhoneCallConfirmation = WaitForPhoneCallConfirmation(shouldWaitForConfirmation)

        compositeDisposable.addAll(
            viewModel.putWaitForCallConfirmation(waitForPhoneCallConfirmation, me)
                .subscribe(
                    { },
                    { t -> Log.e(TAG,"putWaitForCallConfirmation()::Failed: ${t.asRetrofitException()}") }
                ))
    }

    /**
     * true asks the system to make this app the default dialer; false opens a settings screen
     * where the user can pick another default app.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun checkDefaultDialer(value: Boolean) {
        try {
            if (value) {

                val telecomManager = getSystemService(TELECOM_SERVICE) as TelecomManager
                val isAlreadyDefaultDialer = packageName == telecomManager.defaultDialerPackage

                // Nothing to do, so no request is launched and no analytics event is logged.
                if (isAlreadyDefaultDialer) {
                    return
                }

                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)

                // Routes the launcher's result to the "refresh" branch.
                requestCode = 2

                resultLauncher.launch(intent)
                ixrivikAnalytics.logEvent(AnalyticsEvent.ENABLE_DEFAULT_DIALER)
            } else {
                try {
                    // Huawei devices below Android Q first try a vendor preferred-settings screen
                    // and fall back to the default-apps settings screen if it cannot be started.
                    if (android.os.Build.BRAND.lowercase().contains("huawei") && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            val intent = Intent("com.android.settings.PREFERRED_SETTINGS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            startActivity(Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"))
                        }
                    } else {
                        startActivity(Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"))
                    }
                } catch (deprecatedExc: java.lang.Exception) {
                    // Last fallback is the general settings screen; if even that fails, the method
                    // returns without logging the disable analytics event.
                    try {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        startActivity(intent)
                    } catch (e: Exception) {
                        FL.e(TAG, "Error trying to set default dialer: " + e.message)
                        return
                    }
                }
                ixrivikAnalytics.logEvent(AnalyticsEvent.DISABLER_DEFAULT_DIALER)
            }
        } catch (e: Exception) {
            // Outer guard so a failing system call here is logged instead of crashing the caller.
            FL.e(TAG, "Error trying to set default dialer: " + e.message)
        }
    }

    /**
     * Only the voice-command restart receiver is registered here, on the local broadcast manager
     * for the "restart" action; the two other receivers are just constructed with this activity.
     */
    private fun registerBroadcasts() {
        broadcastReceiverIxrivikPush = BroadcastReceiverIxrivikPush(this)
        broadcastReceiverRunningCallsChanged = BroadcastReceiverRunningCallsChanged(this)
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction("restart")
        mLocalBroadcastManager?.registerReceiver(restartVoiceCommand, mIntentFilter)
    }

    /**
     * Runs the per-resume setup. Intent handling comes before the intent action is cleared near
     * the end, and the navigation request is consumed before the banner, drawer and record button
     * are refreshed.
     */
    override fun onResume() {
        super.onResume()

        if (orientationUtil.isTabletOrChromebook(this)) {

            // The tablet inbox calendar bar is reset to its inbox state on each resume.
            calendarBarInbox?.ignoreCalendarState = true
            calendarBarInbox?.resetViews()
            calendarBarInbox?.setCalendarState(AppEvent.HandleCalendarBar(CalendarBarState.Inbox))

            // Runs on every resume of an activity that was not restored from saved state: the main
            // container starts at search and the right container at the to-do list.
            if (savedInstanceState == null) {
                this@MainActivity.apply {
                    val navGraph =
                        findNavController(tabletBinding.activityMainFragmentContainer.id).graph
                    navGraph.setStartDestination(R.id.search_dest)
                    findNavController(tabletBinding.activityMainFragmentContainer.id).graph =
                        navGraph

                    val navGraphRight =
                        findNavController(tabletBinding.activityRightFragmentContainer.id).graph
                    navGraphRight.setStartDestination(R.id.todo_dest)
                    findNavController(tabletBinding.activityRightFragmentContainer.id).graph =
                        navGraphRight

                    // The right-pane title is set one second later, not right away.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setTabletRightTitle(getString(R.string.commandTodoList))
                    }, 1000)
                }
            }
        }

        isPaused = false

        FL.d(TAG, "INTENT Call Activity MainActivity onResume")
        initSetProperSettings()
        notificationManager.cancel(1001)

        // Intent actions are handled on each resume; the action is cleared further down so the
        // next resume does not repeat it.
        intent?.let {
            FL.i(TAG, "INTENT: onResume")
            intentHandler.doIntentAction(it, this)
        }

        ixrivikAnalytics.logScreenView(this, AnalyticsScreen.MAIN, null)

        reRegisterIfSIPNotRegistered()

        // If Me lost its user info but the intent still carries the JSON written by onPause, it is
        // restored from there without a network call.
        val bundle  = intent.extras
        val json = bundle?.getString(USER_INFO_INTENT_JSON)
        if ( !json.isNullOrEmpty() && me.userInfo == null) {
            val mapper = ObjectMapper()
            me.userInfo = mapper.readValue(json, UserInfo::class.java)
        }
        // Still missing, so it is fetched; both callbacks are empty, so a failure leaves the user
        // info null.
        if (me.userInfo == null) {
            compositeDisposable.addAll(
                authViewModel.loadUserInfo(me)
                    .subscribe(
                        {  },
                        {  }
                    )
            )
        }

        // The mere presence of this key, whatever its value, opens the video conference screen.
        if (bundle != null && bundle.containsKey("NavigateToConference")) {
            findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_video_conference_dest)
        }

        // Observer added on every resume and removed in onPause, so only one is active at a time.
        conferenceIsRunning.observe(this@MainActivity) {
            setValueBackToCalls()
        }

        // On tablets, settings, presence and active calls open in the right container; the inbox
        // opens in the left one (see navigateInbox).
        when (navigateTo) {
            NavigationFromCall.NAVIGATE_PHONE -> navigateToSearch(IxrivikSearchType.PHONE)
            NavigationFromCall.NAVIGATE_CALENDAR -> startCalendarHandler.openCalendarScreen(
                me.addressable as AddressableReference, this)
            NavigationFromCall.NAVIGATE_CHAT -> navigateToSearch(IxrivikSearchType.CHAT)
            NavigationFromCall.NAVIGATE_SMS -> addressableToChat?.let {
                startChatHandler.openChatScreen(it as AddressableReference, this, true,
                    isSMS = true) }
            NavigationFromCall.NAVIGATE_ADDRESS_BOOK -> navigateToSearch(IxrivikSearchType.ADDRESS_BOOK)
            NavigationFromCall.NAVIGATE_VIDEOCALL -> navigateToSearch(IxrivikSearchType.WEB_RTC)
            NavigationFromCall.NAVIGATE_INBOX -> navigateInbox()
            // Opens the inbox and also the right user drawer, so the drawer content is bound a
            // second time during this resume.
            NavigationFromCall.NAVIGATE_INBOX_DRAWER -> {
                navigateInbox()
                dLayout.openDrawer(Gravity.RIGHT)
                logicUserDrawerLayout()
            }
            NavigationFromCall.NAVIGATE_FAVOURITES -> navigationManager.navigate(this, R.id.to_favourites_dest)
            NavigationFromCall.NAVIGATE_WALLBOARD -> navigationManager.navigate(this, R.id.to_wallboard_dest)
            NavigationFromCall.NAVIGATE_TODO -> navigationManager.navigate(this, R.id.to_todo_dest)
            NavigationFromCall.NAVIGATE_SETTINGS -> {
                if (Flags.isTablet) {
                    navigationManager.navigate(this, R.id.to_settings_dest, R.id.activity_right_fragment_container)
                } else {
                    navigationManager.navigate(this, R.id.to_settings_dest)
                }
            }
            NavigationFromCall.NAVIGATE_PRESENCE -> {
                if (Flags.isTablet) {
                    navigationManager.navigate(this, R.id.to_presence_dest, R.id.activity_right_fragment_container)
                } else {
                    navigationManager.navigate(this, R.id.to_presence_dest)
                }
            }
            NavigationFromCall.NAVIGATE_ACTIVE_CALLS -> {
                if (Flags.isTablet) {
                    navigationManager.navigate(this, R.id.to_active_calls_dest, R.id.activity_right_fragment_container)
                } else {
                    navigationManager.navigate(this, R.id.to_active_calls_dest)
                }
            }
            NavigationFromCall.NAVIGATE_CALENDAR_SEARCH -> {
                navigateToSearch(IxrivikSearchType.CALENDAR)
            }
            NavigationFromCall.NAVIGATE_CHAT_SPECIFIC -> addressableToChat?.let {
                startChatHandler.openChatScreen(it as AddressableReference, this,true)
            }
            NavigationFromCall.NAVIGATE_ADD_ADDRESSABLE -> addressableToChat?.let {
                val args = bundleOf(
                    "addressableType" to AddressableType.UNKNOWN_ADDRESSABLE,
                    "commonName" to it.commonName,
                    "unknownAddressable" to it
                )

                findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_addressable_creator_dest, args)
            }
            else -> {}
        }

        // Clears the request so it is acted on only once.
        navigateTo = NavigationFromCall.DO_NOTHING
        setValueBackToCalls()

        calendarBar?.onPresenceStatusChanged(me.presenceStatus)

        // Stopping the alarm may throw; the error is logged and the rest of the resume goes on.
        try {
            BroadcastReceiverIxrivik.stopAlarm()
        } catch (ex: Exception) {
            FL.e(TAG, "Error trying to stop Alarm: " + ex.message)
        }

        // Marks the intent action as handled so a later resume does not repeat it.
        intent?.action = null

        // check if app can call.
        if (telephonyManagerWrapper.isSimCardPresent) {
            // Without a SIM card the app cannot use the device's phone calls, so the strategy is
            // moved to SIP below unless it is SIP already.
            FL.i(TAG, "OnResume MainActivity, app can call!")
        } else if (capabilityPrefs.callStrategy != CallStrategy.SIP) {
            FL.i(TAG, "OnResume MainActivity, change to SIP -> no SIM card present!")

            // Local preferences and the SIP service change only after the server accepts SIP; on
            // failure a toast shows the error and the strategy stays as it was.
            compositeDisposable.addAll(
                viewModel.submitCallStrategy(CallStrategy.SIP)
                    .subscribe(
                        {
                            Log.d(TAG, "Successfuly submitted new call strategy")
                            capabilityPrefs.callStrategy = CallStrategy.SIP
                            sipManager.toggleSipService(this, prefs, CallStrategy.SIP)
                        },
                        { e ->
                            Toast.makeText(this, e.asRetrofitException().toString(), Toast.LENGTH_LONG).show()
                        }
                    )
            )
        }

        // region User drawer layout

        logicUserDrawerLayout()

        // endregion

        setRecordButton()

        // Also called from onPause, so the running-call job can start whether the screen is
        // entering or leaving the foreground.
        logicToCheckForRunningCalls()
    }

    /**
     * Inbox is the home destination; on tablets it goes into the left container.
     */
    private fun navigateInbox() {
        if (Flags.isTablet) {
            navigationManager.navigate(this, R.id.to_home_dest, R.id.activity_left_fragment_container)
        } else {
            navigationManager.navigate(this, R.id.to_home_dest)
        }
    }

    /**
     * Both getters assume the bars exist and throw if they are null.
     */
    override fun getOwnerCalendarBar(): ICalendarBar {
        return calendarBar!!
    }

    override fun getOwnerCalendarBarInbox(): ICalendarBar {
        return calendarBarInbox!!
    }

    /**
     * Binds the right user drawer. It is called on every resume, so listeners and observers are
     * removed before being added again to stop them piling up.
     */
    override fun logicUserDrawerLayout() {
        setStatusProps()

        // The cast assumes Me's addressable is an AddressableReference; anything else throws here.
        props.avatarSource.set(AvatarSource.from(me.addressable as AddressableReference))

        // The old listener must go first, or each resume would leave another listener updating the
        // avatar presence.
        presenceStatusListener?.let { me.removePresenceStatusListener(it) }
        // A null presence status is shown as NO_STATUS.
        me.addPresenceStatusListener(object : Me.PresenceStatusListener { override fun onPresenceStatusChanged(presenceStatus: PresenceStatus?) {
            val addressablePresenceInfo = AddressablePresenceInfo(presenceStatus ?: PresenceStatus.NO_STATUS)
            props.addressablePresenceInfoAvatar.set(addressablePresenceInfo)
        } }.also { presenceStatusListener = it })

        props.name.set(me.name)

        // Same reason as the presence listener: without removeObservers each resume would add
        // another observer.
        viewModel.getPhoneLineSettings().removeObservers(this)
        viewModel.getPhoneLineSettings().observe(this) { xccUserPhoneLine ->
            props.statusMessage.set(xccUserPhoneLine.userStatusMessage)
            props.redirectActive.set(xccUserPhoneLine.isRedirectionActive)
            props.redirectNr.set(xccUserPhoneLine.redirectionNumber)
        }

        // Handles taps on the redirect-active checkbox, using the last loaded phone line settings
        // as the current state.
        val clickListener = OnClickListener {

            // The redirect number is read from the text view, so this depends on the observer
            // above having filled it.
            val noRedirectNumber = if (Flags.isTablet) {
                tabletBinding.navRightHeader.tvRedirect.text.isNullOrEmpty()
            } else {
                binding.navRightHeader.tvRedirect.text.isNullOrEmpty()
            }

            // null means the phone line settings have not been loaded yet, so the else branch
            // shows the dialog.
            val isChecked = viewModel.getPhoneLineSettings().value?.isRedirectionActive

            // turning redirection on requires a redirect number
            if (isChecked != null && (isChecked || !noRedirectNumber)) {
                // Example: active (true) can always be turned off; inactive with a number turns
                // on; inactive with an empty number shows the dialog and unchecks the box.
                onApiCallInProgress()
                val newValue = !isChecked

                compositeDisposable.addAll(
                    viewModel.patchPhoneLineRedirectActive(newValue)
                        .subscribe(
                            {
                                // The checkbox property is set to the new value only after the
                                // server confirms; on error it goes back to the old value.
                                props.redirectActive.set(newValue)
                                onApiCallFinished()
                            },
                            { throwable ->
                                props.redirectActive.set(isChecked)
                                onError(throwable.asRetrofitException())
                            }
                        )
                )

            } else {
                // Reached when turning redirection on without a number, or before the settings
                // have loaded.
                DialogOk.newInstance(getString(R.string.error_dialog_title),
                    getString(R.string.redirection_message_no_phone_number)).show(this)
                props.redirectActive.set(false)
            }
        }

        // Get values asynchronously
        compositeDisposable.addAll(
            viewModel.fetchPhoneLineSettings()
                .subscribe(
                    { },
                    { }
                ))

        // The fetch's callbacks are empty; the results reach the adapters through the LiveData
        // observers registered here.
        val phonesAdapter = PhonesAdapter(this, viewModel, this, this, MainActivityLogicUserDrawerLayoutPhonesAdapterClosure())

        viewModel.getMyPhones().removeObservers(this)
        viewModel.getMyPhones().observe(this) { addressableReferences ->
            phonesAdapter.updateData(addressableReferences)
        }

        compositeDisposable.addAll(viewModel.fetchMyPhones().subscribe(
                { Log.i(TAG, "Value: ") },
                { throwable -> Log.i(TAG, "Value: ${throwable.message}")}))

        // A new adapter pair is built on each call and the observers are re-registered against it.
        val identitiesAdapter = IdentitiesAdapter(this, viewModel, store,this, this, MainActivityLogicUserDrawerLayoutIdentitiesAdapterClosure())

        viewModel.getMyUserLines().removeObservers(this)
        viewModel.getMyUserLines().observe(this) { identitiesItems ->
            Log.i(TAG, "User lines are: ${identitiesItems.allIdentityItems.size}")
            identitiesAdapter.updateData(identitiesItems.allIdentityItems)
        }

        compositeDisposable.addAll(
            viewModel.fetchUserLines()
                .subscribe(
            { Log.i(TAG, "Value: ") },
            { throwable -> Log.i(TAG, "Value: ${throwable.message}")}))

        // The two binding methods do the same wiring, one on the phone binding and one on the
        // tablet binding.
        if (Flags.isTablet) {
            logicUserDrawerLayoutBindingsTablet(phonesAdapter, identitiesAdapter, clickListener)
        } else {
            logicUserDrawerLayoutBindings(phonesAdapter, identitiesAdapter, clickListener)
        }

    }

    /**
     * Attaches editors, the redirect listener, the status spinner and the two lists to the phone
     * layout's drawer header.
     */
    private fun logicUserDrawerLayoutBindings(
        phonesAdapter: PhonesAdapter,
        identitiesAdapter: IdentitiesAdapter,
        clickListener: OnClickListener) {

        // Status message and redirect number are edited in a text dialog; only the redirect number
        // passes an input type to the editor.
        binding.navRightHeader.tvRedirect.setOnClickListener(TextEditorClickListener(EditField.REDIRECT_NUMBER, 3))
        binding.navRightHeader.statusMessage.setOnClickListener(TextEditorClickListener(EditField.MESSAGE))

        binding.navRightHeader.cbRedirectActive.setOnClickListener(clickListener)

        binding.navRightHeader.spinnerUserStatus?.let { it.initUserStatus(this, this) }

        // Phones are shown in a three-column grid, identities in a vertical list.
        binding.navRightHeader.rvPhones.layoutManager = GridLayoutManager(this, 3)
        binding.navRightHeader.rvPhones.adapter = phonesAdapter

        binding.navRightHeader.rvIdentities.layoutManager = LinearLayoutManager(this)
        binding.navRightHeader.rvIdentities.adapter = identitiesAdapter

        // Tapping the own avatar goes to the inbox and closes the drawer.
        binding.navRightHeader.navAvatarWithStatusIcon.setOnClickListener {
            this@MainActivity.navigateInbox()
            this@MainActivity.closeDrawer()
        }
    }

    /**
     * Tablet copy of logicUserDrawerLayoutBindings working on tabletBinding.
     */
    private fun logicUserDrawerLayoutBindingsTablet(
        phonesAdapter: PhonesAdapter,
        identitiesAdapter: IdentitiesAdapter,
        clickListener: OnClickListener) {

        tabletBinding.navRightHeader.tvRedirect.setOnClickListener(TextEditorClickListener(EditField.REDIRECT_NUMBER, 3))
        tabletBinding.navRightHeader.statusMessage.setOnClickListener(TextEditorClickListener(EditField.MESSAGE))

        tabletBinding.navRightHeader.cbRedirectActive.setOnClickListener(clickListener)

        tabletBinding.navRightHeader.spinnerUserStatus?.let { it.initUserStatus(this, this) }

        tabletBinding.navRightHeader.rvPhones.layoutManager = GridLayoutManager(this, 3)
        tabletBinding.navRightHeader.rvPhones.adapter = phonesAdapter

        tabletBinding.navRightHeader.rvIdentities.layoutManager = LinearLayoutManager(this)
        tabletBinding.navRightHeader.rvIdentities.adapter = identitiesAdapter

        tabletBinding.navRightHeader.navAvatarWithStatusIcon.setOnClickListener {
            this@MainActivity.navigateInbox()
            this@MainActivity.closeDrawer()
        }
    }

    // ApiCallProgressListener
    override fun onApiCallInProgress() {
    }

    /**
     * Re-reads the presence status after a call completes so the avatar shows the current status.
     */
    override fun onApiCallFinished() {
        setStatusProps()
    }

    /**
     * Shows Me's current presence status on the drawer avatar, with NO_STATUS when it is null.
     */
    private fun setStatusProps() {
        val addressablePresenceInfo = AddressablePresenceInfo(me.presenceStatus
            ?: PresenceStatus.NO_STATUS)
        props.addressablePresenceInfoAvatar.set(addressablePresenceInfo)
    }

    // Button for broadcast speak and execute
    private fun setRecordButton() {
        // The call button decides whether voice commands are shown; its callback starts speech
        // recognition for user search, whatever string it receives.
        callButton?.checkToShowVoiceCommands(object :
            ActivityToFragmentCommunicationCallback {
            override fun sendData(value: String) {
                this@MainActivity.speechHandler.startVoiceRecognitionActivity(SpeechHandler.VoiceCommands.SEARCH_USER,
                    resultLauncher)
            }
        })
    }

    /**
     * Opens the search screen in the main container, passing the search type as an argument.
     */
    private fun navigateToSearch(ixrivikSearchType: IxrivikSearchType) {
        findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_search_dest, bundleOf("ixrivikSearchType" to ixrivikSearchType))
    }

    /**
     * For the SIP strategy, subscribes to call notifications and logs in again if SIP is no longer
     * registered.
     */
    private fun reRegisterIfSIPNotRegistered() {
        if (capabilityPrefs.callStrategy == CallStrategy.SIP) {
            App.subscribeToCallsNotifications(this)
            FL.d(TAG, "SIPTEST reRegisterIfSIPNotRegistered:" + sipManager.isRegistered())
            if (!sipManager.isRegistered()) sipManager.loginToIxrivikServer(null)
        }

    }

    /**
     * Decides the "back to calls" banner. A running conference whose fragment is not shown takes
     * priority over ordinary calls.
     */
    fun setValueBackToCalls() {
        if (Flags.isTablet) {
            setValueBackToCallsTablet()
        } else {
            // Tapping returns to the video conference screen in the main container.
            if (conferenceIsRunning.value == true && getConferenceFragment() == null) {
                binding.backToCalls.visibility = View.VISIBLE
                binding.tvActiveCalls.text = getString(R.string.conference_notification_title)
                binding.backToCalls.setOnClickListener {
                    findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_video_conference_dest)
                }
            } else if (callManager.numberOfNotDisconnected() < 1) {
                // No call that is still not disconnected, so the banner is hidden.
                binding.backToCalls.visibility = View.GONE
            } else {
                // One or more calls that are not disconnected: the banner leads to the call
                // screen.
                binding.tvActiveCalls.text = getString(R.string.to_active_calls)
                binding.backToCalls.visibility = View.VISIBLE
                binding.backToCalls.setOnClickListener {
                    val intent = Intent(this, IncomingCallActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // prevent another instances of Call on Stack to be popped up
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Tablet copy of the banner logic, using tabletBinding.
     */
    private fun setValueBackToCallsTablet() {
        if (conferenceIsRunning.value == true && getConferenceFragment() == null) {
            tabletBinding.backToCalls.visibility = View.VISIBLE
            tabletBinding.tvActiveCalls.text = getString(R.string.conference_notification_title)
            tabletBinding.backToCalls.setOnClickListener {
                findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_video_conference_dest)
            }
        } else if (callManager.numberOfNotDisconnected() < 1) {
            tabletBinding.backToCalls.visibility = View.GONE
        } else {
            tabletBinding.tvActiveCalls.text = getString(R.string.to_active_calls)
            tabletBinding.backToCalls.visibility = View.VISIBLE
            tabletBinding.backToCalls.setOnClickListener {
                val intent = Intent(this, IncomingCallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // prevent another instances of Call on Stack to be popped up
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    /**
     * Single result handler for all activities launched through it. Every result goes to
     * ActivityResultHandler first, then this activity acts on the branch chosen by the shared
     * requestCode.
     */
    private var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ActivityResultHandler().onActivityResult(this@MainActivity, requestCode, result.resultCode, result.data)
        when (requestCode) {
            // Result of the default-dialer request; the fragment is told to refresh whatever the
            // user chose.
            2 -> activityToFragmentCommunicationCallback?.sendData("refresh")
            // Voice recognition: only an OK result with a list of matches reaches the speech
            // handler.
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.let {
                        speechHandler.handleVoiceRecogMatches(this, it)
                    }
                }
            }
            // Barcode scanner result: null contents means the scan was cancelled; otherwise the
            // contents are published as an app event.
            IntentIntegrator.REQUEST_CODE -> {
                val parsedResult = IntentIntegrator.parseActivityResult(requestCode, result.resultCode, result.data)
                if (parsedResult != null) {
                    if (parsedResult.contents == null) {
                        Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
                    } else {
                        appEventPublisher.submitEvent(AppEvent.ScannerResults(parsedResult.contents))
                    }
                }
            }
        }
    }

    /**
     * New intents are handled as soon as they arrive, not on the next resume.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        FL.i(TAG, "INTENT: onNewIntent")
        intentHandler.doIntentAction(newIntent, this)
        // Clears the action of the activity's current intent.
        intent?.action = null
    }

    /**
     * Undoes the per-resume state: speech off, pending direct-call callbacks dropped and
     * conference observers removed.
     */
    override fun onPause() {
        isPaused = true

        speechHandler.setSpeechON(false)
        super.onPause()

        // Stores the user info as JSON in the intent so onResume can restore it if Me has lost it.
        if(prefs.isAuthenticated) {
            val mapper = ObjectMapper()
            val userInfoStr = mapper.writeValueAsString(me.userInfo)
            intent.putExtra(USER_INFO_INTENT_JSON, userInfoStr)
        }

        speechHandler.handlerDirectCall.removeCallbacksAndMessages(null)
        conferenceIsRunning.removeObservers(this)

        logicToCheckForRunningCalls()
    }

    /**
     * Starts the running-call job only while the phone is not idle, this app is not the default
     * dialer and the strategy is not SIP.
     */
    private fun logicToCheckForRunningCalls() {
        if (!telephonyManagerWrapper.isPhoneIdle) {
            // only display call runnning if user is not using it as default dialer
            val telecomManager = this.getSystemService(TELECOM_SERVICE) as TelecomManager
            val isAlreadyDefaultDialer = packageName == telecomManager.defaultDialerPackage
            if (!isAlreadyDefaultDialer && capabilityPrefs.callStrategy != CallStrategy.SIP) {
                runningCallJobService.startJob(this)
            }
        }
    }

    /**
     * Releases receivers, speech resources, observers and the presence listener. The listener must
     * be removed because Me can outlive this activity.
     */
    override fun onDestroy() {
        unregisterBroadcasts()
        speechHandler.destroySpeechRecogniser()
        speechHandler.destroyTTS()
        // The local receiver is removed separately from the two receivers handled in
        // unregisterBroadcasts.
        mLocalBroadcastManager?.unregisterReceiver(restartVoiceCommand)
        callManager.liveData.removeObservers(this)
        presenceStatusListener?.let { me.removePresenceStatusListener(it) }
        super.onDestroy()
    }

    private fun unregisterBroadcasts() {
        // Each receiver is unregistered only if it was created.
        if (broadcastReceiverIxrivikPush != null) {
            Log.d(this, "unregister push receiver", Log.Cat.PUSH)
            unregisterReceiver(broadcastReceiverIxrivikPush)
        }

        if (broadcastReceiverRunningCallsChanged != null) {
            Log.d(this, "unregister broadcastReceiverRunningCallsChanged")
            unregisterReceiver(broadcastReceiverRunningCallsChanged)
        }
    }

    /**
     * Which drawer field a text-editor dialog is editing.
     */
    internal enum class EditField {
        MESSAGE,
        REDIRECT_NUMBER,
    }

    /**
     * Opens a text-editor dialog prefilled with the tapped view's text; the dialog reports back
     * through a callback built around this listener.
     */
    internal inner class TextEditorClickListener @JvmOverloads constructor(internal val editField: EditField, private val inputType: Int? = null) : OnClickListener {

        override fun onClick(v: View) {
            // Views other than TextView are ignored.
            if (v is TextView) {
                val title = getString(R.string.edit)
                val value = v.text.toString()
                val textEditorCallback = getTextEditorCallback()

                DialogTextEditor.newInstance(title, value).setTextEditorCallback(textEditorCallback).setInputType(inputType).show(this@MainActivity)
            }
        }

        /**
         * The callback object receives this listener, so the dialog result can reach writeMessage
         * or patchPhonelineForRedirectNumber.
         */
        private fun getTextEditorCallback(): DialogTextEditor.TextEditorCallback {
            return MainActivityTextEditorClickListenerGetTextEditorCallbackClosure(this)
        }

        /**
         * The status message shown in the drawer changes only after the server accepts it; on
         * failure onError shows the error and still calls onApiCallFinished.
         */
        internal fun writeMessage(newUserStatusMessage: String) {
            onApiCallInProgress()
            compositeDisposable.addAll(
                viewModel.setIxrivikMessage(newUserStatusMessage)
                    .subscribe(
                        {
                            props.statusMessage.set(newUserStatusMessage)
                            onApiCallFinished()
                        },
                        { throwable -> onError(throwable.asRetrofitException()) }
                    )
            )
        }

        /**
         * Same as writeMessage for the redirect number: the shown number changes only on success.
         */
        internal fun patchPhonelineForRedirectNumber(newRedirectNumber: String) {
            onApiCallInProgress()
            compositeDisposable.addAll(
                viewModel.patchPhoneLineRedirectNumber(newRedirectNumber)
                    .subscribe(
                        {
                            props.redirectNr.set(newRedirectNumber)
                            onApiCallFinished()
                        },
                        { throwable -> onError(throwable.asRetrofitException()) }
                    )
            )
        }

    }

    /**
     * Back handling from the command bar: the left drawer closes first, then the right one; only
     * with both closed may the exit detector finish the activity.
     */
    fun onBackPressedCommandBar() {
        if (dLayout.isDrawerOpen(Gravity.LEFT)) {
            dLayout.closeDrawer(Gravity.LEFT)
        } else if (dLayout.isDrawerOpen(Gravity.RIGHT)) {
            dLayout.closeDrawer(Gravity.RIGHT)
        } else {
            if (exitDetector.shouldExitApp(this, this)) finish()
        }
    }

    /**
     * Returns the first visible fragment in the support fragment manager, skipping the calendar
     * bar and the call button, or null if there is none.
     */
    fun getVisibleFragment(): Fragment? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible && fragment != calendarBar && fragment != callButton) {
                return fragment
            }
        }
        return null
    }

    // region handle speech recognition restart

    @SuppressLint("UnsafeOptInUsageError")
    private val restartVoiceCommand = object : BroadcastReceiver() {
        // Restarts speech recognition when a local "restart" broadcast arrives.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "restart") {
                speechHandler.willRestartTheSpeechRecognizer(this@MainActivity)
            }
        }
    }

    // endregion

    override fun getSystemService(name: String): Any? {
        // Returning itself for TAG lets MainActivity.get() find this activity from a context.
        return if (TAG == name) this else super.getSystemService(name)
    }

    /**
     * Looked up on each access, not cached.
     */
    private val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // region Memory logs
    override fun onLowMemory() {
        // Both low-memory callbacks write a memory summary to the crash log.
        super.onLowMemory()
        logMemoryUsage()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        logMemoryUsage()
    }

    /**
     * Logs device memory and this app's Java heap use to the crash log.
     */
    private fun logMemoryUsage() {
        val memInfo = ActivityManager.MemoryInfo()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getMemoryInfo(memInfo)

        val freeMem = (memInfo.availMem / 1048576L).toDouble()
        val totalMem = (memInfo.totalMem / 1048576L).toDouble()
        // Computed from the raw byte counts, so it keeps fractions: 2 GiB free of 8 GiB gives
        // 25.0.
        val percentAvail = memInfo.availMem.toDouble() / memInfo.totalMem * 100.0

        val runTime = Runtime.getRuntime()
        // Heap in use is the current heap size minus its free part, converted to MiB.
        val usedMemInMB = (runTime.totalMemory() - runTime.freeMemory()) / 1048576L
        val maxHeapSizeInMB = runTime.maxMemory() / 1048576L
        // Example: a 512 MiB heap limit with 100 MiB in use leaves 412 MiB.
        val availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB

        FirebaseCrashlyticsWrapper.log("Phone Memory:" + percentAvail + "(USED: " + (totalMem - freeMem) + " / MAX: " + totalMem + ") APP HEAP:" + availHeapSizeInMB + "(USED: " + usedMemInMB + " / MAX: " + maxHeapSizeInMB)
    }
    // endregion

    /**
     * Returns true if the exception is handleable
     */
    private fun handleSpecificErrors(retrofitException: RetrofitException): Boolean {
        // Only the "device not registered" case has its own message; every other error returns
        // false so the caller shows the default dialog.
        when {
            retrofitException.isDeviceNotRegistered() -> {
                val error = getString(R.string.error_message_no_phone_registered)
                showRetrofitErrorDialog(retrofitException, error)
                return true
            }
            else -> return false
        }
    }

    // helper if you just want to show a default Error popup.
    fun onError(retrofitException: RetrofitException) {
        // A specific error dialog replaces the default one, and onApiCallFinished always runs
        // afterwards so the presence avatar is refreshed either way.
        if (!handleSpecificErrors(retrofitException)) {
            showRetrofitErrorDialog(retrofitException)
        }
        onApiCallFinished()
    }

}
