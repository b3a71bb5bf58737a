/*
 * Drives the in-call screen for telecom (GSM) calls and SIP sessions. CallManager's LiveData and
 * audio-state stream feed onCallsChanged and onAudioStateChanged, which update the bound
 * DialerControlsProps, the calls RecyclerView and the calendar bar. User input arrives through
 * click listeners, hardware keys, adapter callbacks and a local broadcast receiver, and becomes
 * calls on CallManager, SIPManager and PhoneApiService. Caller details for a new call are fetched
 * from the server and merged into CallManager.liveData. Static state in Flags and
 * MainActivity.navigateTo carries decisions between this screen and MainActivity, and the activity
 * finishes once no call is left undisconnected.
 */
package com.ixrivik.android.activity

import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.App
import com.ixrivik.android.R
import com.ixrivik.android.adapter.CallsAdapter
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.LegacyCallAudioHandler
import com.ixrivik.android.dialer.isIncoming
import com.ixrivik.android.dialer.toGsmCall
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.dialer.viewmodel.DialerControlsProps
import com.ixrivik.android.dialer.viewmodel.GsmCallProps
import com.ixrivik.android.dialer.viewmodel.SipCallProps
import com.ixrivik.android.enums.NavigationFromCall
import com.ixrivik.android.fragment.dialogs.DialogConferenceCreate
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogOk
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.interfaces.CalendarBarOwner
import com.ixrivik.android.interfaces.ICalendarBar
import com.ixrivik.android.interfaces.LegacyAudioCallback
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.PhoneApiService
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.sip.SIPSession
import com.ixrivik.android.sip.State
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.view.snackbar.ErrorSnackbar
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.android.viewmodel.ToDoViewModel
import com.ixrivik.android.voip.ConnectionUtils
import com.ixrivik.android.voip.IxrivikConnectionService
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.Caller
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Acts as the listener for both adapter interfaces and as the calendar bar owner, so every row
 * action in the calls list and every calendar bar request ends up in a method of this class.
 */
class IncomingCallActivity : BaseActivityHamburgerBar(), CallsAdapter.CallsAdapterListener,
    CalendarBarOwner, CallsAdapter.SIPCallsAdapterListener, KoinComponent {

    /**
     * Koin resolves these dependencies lazily on first access, so nothing is created until a
     * lifecycle step or callback touches them.
     */
    private val me: Me by inject()
    private val callAudioHandler: CallAudioHandler by inject()
    private val legacyCallAudioHandler: LegacyCallAudioHandler by inject()
    private val ixrivikNotifications: IxrivikNotifications by inject()
    private val phoneApiService: PhoneApiService by inject()
    internal val sipManager: SIPManager by inject()
    internal val callManager: CallManager by inject()
    private val toDoViewModel: ToDoViewModel by viewModel()

    internal val tag: String = IncomingCallActivity::class.java.simpleName
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    private var mPowerManager: PowerManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Assigned in initDialerControlProps during onCreate; any LiveData, audio-state or broadcast
     * callback that reads it before that point would throw UninitializedPropertyAccessException.
     */
    private lateinit var dialerControlsProps: DialerControlsProps
    /**
     * Holds the dialog from showDialogToCreateConference so a later conference request or a SIP
     * hangup can dismiss it.
     */
    private var conferenceDialog: Dialog? = null
    private var callsAdapter: CallsAdapter? = null

    /**
     * Guard for startMainActivityWithData: once it is true, further taps cannot start MainActivity
     * a second time while this instance lives.
     */
    private var startActivityPressed = false

    /**
     * Last route reported by CallAudioState. It stays 0 until the first emission, and
     * supportedAudioRoutes is empty until then too, so toggleSpeaker finds no index and only logs.
     */
    private var audioRoute = 0
    /**
     * Routes the current audio state allows, in the order ConnectionUtils returns them;
     * toggleSpeaker steps through them in this order and wraps around.
     */
    private val supportedAudioRoutes = ArrayList<Int>()

    /**
     * Main-thread handler whose pending messages onPause removes.
     */
    private val handlerDismiss = Handler(Looper.getMainLooper())

    /**
     * Both owner methods return the same bar, and the non-null assertion throws if the base class
     * has not set calendarBar yet.
     */
    override fun getOwnerCalendarBar(): ICalendarBar = calendarBar!!

    override fun getOwnerCalendarBarInbox(): ICalendarBar = calendarBar!!

    /**
     * Subscription is added to the shared compositeDisposable and results are delivered on the
     * main thread, so addCallSIP may touch views and bindings directly.
     */
    private fun observeAppPublisherEvents() {
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    com.ixrivik.android.util.logging.Log.i(
                        tag,
                        " observeAppPublisherEvents()::New event: $event"
                    )
                    // Only AddSIPCall is acted on. An error ends the Rx subscription after it is
                    // logged, so later events are no longer received.
                    when (event) {
                        is AppEvent.AddSIPCall -> {
                            addCallSIP()
                        }
                        else -> {/* NO-OP */
                        }
                    }
                }, { e ->
                    com.ixrivik.android.util.logging.Log.e(
                        "INBOX",
                        " observeAppPublisherEvents()::Failed: ${e.message}"
                    )
                })
        )
    }

    //region - ACTIVITY LIFE // ConstraintLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        // overridePendingTransition(0, 0) makes the screen appear without an enter animation.
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        Log.i("MeasureTime", "Call[-]onCreate()::")
        // ChromeBook detection comes from a system feature check; toggleSpeaker reads it later to
        // show a dialog instead of switching routes.
        Flags.isChromeBook = packageManager.hasSystemFeature("org.chromium.arc.device_management")
        Flags.inForeground = true
        // Flags.calling must be false for startMainActivityWithData to leave this screen, so it is
        // reset whenever the activity is created.
        Flags.calling = false

        // Each step below is timed separately, and all the timings are written in one MeasureTime
        // log line at the end of onCreate.
        val start1 = System.currentTimeMillis()
        // Make sure we can see the activity right away
        wakeUpDeviceWhenWindowShown()
        val wakeUpMs = System.currentTimeMillis() - start1

        // The theme is applied before setContentView so the layout inflates with AppTheme
        // attributes.
        setTheme(R.style.AppTheme)

        val start2 = System.currentTimeMillis()
        // Every later step reads callBinding, so the binding must exist before any of them run.
        unsafeCallBinding = DataBindingUtil.setContentView(this, R.layout.activity_call)
        val bindingInflationMs = System.currentTimeMillis() - start2

        val start3 = System.currentTimeMillis()
        // If the intent carries the updatesip key, this already runs addCallSIP, which starts a
        // server request for caller info.
        extractDataFromIntentBundle()
        val extractBundleMs = System.currentTimeMillis() - start3

        val start4 = System.currentTimeMillis()
        observeAppPublisherEvents()
        val observeAppPublisherMs = System.currentTimeMillis() - start4

        val start5 = System.currentTimeMillis()
        // Must precede initLiveDataObserver, because onCallsChanged reads the lateinit
        // dialerControlsProps.
        initDialerControlProps()
        val initDialerPropsMs = System.currentTimeMillis() - start5

        // Stored before onResume runs, where setProximitySensorWakeLock uses it to create the
        // proximity wake lock.
        mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        val start6 = System.currentTimeMillis()
        // LiveData only dispatches once the activity is started, so callsAdapter, which is created
        // further down, already exists by the first onCallsChanged.
        initLiveDataObserver()
        val initLiveDataMs = System.currentTimeMillis() - start6

        val start7 = System.currentTimeMillis()
        initOnClickListeners()
        val initClickListenerMs = System.currentTimeMillis() - start7

        val start8 = System.currentTimeMillis()
        checkIfTablet()
        val checkIfTabletMs = System.currentTimeMillis() - start8

        startActivityPressed = false

        val start9 = System.currentTimeMillis()
        // Registered here and unregistered in onDestroy, so the receiver is active for the whole
        // life of this instance, including while it is paused.
        registerBroadcastReceiverToKillActivityIfCallEnded()
        val registerReceiverKillMs = System.currentTimeMillis() - start9

        val start10 = System.currentTimeMillis()
        initCallAdapter()
        val initCallAdapterMs = System.currentTimeMillis() - start10

        val start11 = System.currentTimeMillis()
        initCallAudioStateObserver()
        val initCallAudioStateMs = System.currentTimeMillis() - start11

        Log.i(
            "MeasureTime",
            "Call[-]onCreate()::\n" +
                    "bindingInflationMs : $bindingInflationMs" +
                    "\nwakeUpMs : $wakeUpMs" +
                    "\nextractBundleMs : $extractBundleMs" +
                    "\nobserveAppPublisherMs : $observeAppPublisherMs" +
                    "\ninitDialerPropsMs : $initDialerPropsMs" +
                    "\ninitLiveDataMs : $initLiveDataMs" +
                    "\ninitClickListenerMs : $initClickListenerMs" +
                    "\ncheckIfTabletMs : $checkIfTabletMs" +
                    "\nregisterReceiverKillMs : $registerReceiverKillMs" +
                    "\ninitCallAdapterMs : $initCallAdapterMs" +
                    "\ninitCallAudioStateMs : $initCallAudioStateMs"
        )

    }

    /**
     * On phones the screen is locked to portrait; on tablets orientation is left free and the
     * layout width is capped instead.
     */
    private fun checkIfTablet() {
        try {
            if (!Flags.isTablet)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ex: Exception) {
            Log.e(tag, "Error trying to set orientation" + ex.localizedMessage)
        }

        // A global layout listener fires on every layout pass, so the width cap is re-checked
        // after each resize or rotation.
        if (Flags.isTablet) {
            callBinding.layout.viewTreeObserver.run {
                addOnGlobalLayoutListener {
                    checkLayoutResize()
                }
            }
        }
    }

    /**
     * The activity is passed as context and as each of the listener roles the adapter needs, so
     * row actions come back to this class.
     */
    private fun initCallAdapter() {
        callsAdapter = CallsAdapter(
            application, this, this,
            this, this
        )

        // The adapter takes the screen's progress bar as its loader view.
        callsAdapter?.loader = callBinding.progressBar

        val mLayoutManager = LinearLayoutManager(this).apply {
            // reverseLayout stacks items from the bottom up, so the first item in the adapter's
            // data appears at the bottom of the list.
            reverseLayout = true
        }

        callBinding.callsList.layoutManager = mLayoutManager
        callBinding.callsList.itemAnimator = DefaultItemAnimator()
        callBinding.callsList.adapter = callsAdapter
    }

    private fun initCallAudioStateObserver() {
        compositeDisposable.addAll(
            callManager.observeAudioState().observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> onAudioStateChanged(state) }
        )
    }

    /**
     * Maps the route to an icon and rebuilds the route list that toggleSpeaker cycles through. A
     * wired headset shows the EAR icon, and any route not listed leaves the icon unchanged.
     */
    private fun onAudioStateChanged(state: CallAudioState) {
        audioRoute = state.route
        when (state.route) {
            CallAudioState.ROUTE_EARPIECE -> dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.EAR)
            CallAudioState.ROUTE_BLUETOOTH -> dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.BLE)
            CallAudioState.ROUTE_WIRED_HEADSET -> dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.EAR)
            CallAudioState.ROUTE_SPEAKER -> dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.SPEAKER)
        }
        // The list is cleared and refilled on every state change, so it always matches the latest
        // supportedRouteMask.
        supportedAudioRoutes.clear()
        supportedAudioRoutes.addAll(
            ConnectionUtils.getSupportedAudioRoutesList(state.supportedRouteMask)
        )
    }

    private fun initLiveDataObserver() {
        callManager.liveData.observe(this) { calls -> onCallsChanged(calls) }
    }

    /**
     * Runs on each CallManager LiveData change. It counts calls for the calendar bar, picks which
     * call the header describes (ringing first, then active), refreshes the list, and finishes the
     * activity if nothing is left.
     */
    private fun onCallsChanged(calls: IxrivikCalls) {

        val originalCalls = calls.allCalls
        val allCalls = LinkedHashMap<String, IxrivikCalls.IxrivikCallWrapper?>()
        val mapIterator = originalCalls.iterator()
        while (mapIterator.hasNext()) {
            val mapElement: Map.Entry<String, IxrivikCalls.IxrivikCallWrapper?> =
                mapIterator.next()
            // INFO entries are left out. A null wrapper is kept, because null?.callType is not
            // equal to INFO.
            if (mapElement.value?.callType
                != IxrivikCalls.CallType.INFO
            ) {
                allCalls[mapElement.key] = mapElement.value
            }
        }

        FL.i(tag, "!! Calls are SIZE: ${allCalls.size}")

        // A call counts as held when its GSM state is STATE_HOLDING or its SIP session reports
        // isOnHold. For example, one held GSM call and one held SIP call give 2.
        var heldCalls = 0
        val iterator = allCalls.iterator()
        while (iterator.hasNext()) {
            val mapElement: Map.Entry<String, IxrivikCalls.IxrivikCallWrapper?> =
                iterator.next()
            when (mapElement.value?.callType) {
                IxrivikCalls.CallType.GSM -> {
                    FL.i(tag, "Calls are: " + mapElement.value?.gsmCall?.toString())
                    if (mapElement.value?.gsmCall?.state == Call.STATE_HOLDING)
                        heldCalls++
                }
                IxrivikCalls.CallType.SIP -> {
                    FL.i(
                        tag,
                        "Calls are: ${mapElement.value?.sipSession?.callId} / ${mapElement.value?.sipSession?.stateMachine?.state}"
                    )
                    if (mapElement.value?.sipSession?.isOnHold == true)
                        heldCalls++
                }
                else -> {}
            }
            FL.i(tag, "!! Calls are =========================================================")
            FL.i(tag, "Calls are ID: ${mapElement.key}")
            FL.i(tag, "Calls are Name: ${mapElement.value?.commonName}")
            FL.i(tag, "Calls are landline: ${mapElement.value?.landline}")
            FL.i(tag, "Calls are number: ${mapElement.value?.number}")
            FL.i(tag, "Calls are addressable: ${mapElement.value?.addressable}")
            FL.i(tag, "Calls are incoming: ${mapElement.value?.isIncoming}")
            FL.i(tag, "!! Calls are =========================================================")
        }
        calendarBar?.setCallsData(allCalls.size, heldCalls)

        // Ringing call is priority
        val ringingCall = callManager.getRingingCall()
        // When a ringing call exists, the bound call props are recreated for its type and
        // connected to it; any other call type keeps the previous props.
        if (ringingCall != null) {
            dialerControlsProps.hasRingingCall.set(true)
            when (ringingCall.callType) {
                IxrivikCalls.CallType.GSM -> callBinding.props = GsmCallProps(application, callManager, me, prefs)
                IxrivikCalls.CallType.SIP -> callBinding.props = SipCallProps(application, callManager, me)
                else -> {}
            }

            callBinding.props?.connect(this, ringingCall)
            dialerControlsProps.avatarSource.set(AvatarSource.from(ringingCall.addressable))
            // The avatar becomes visible only when exactly one call is ringing; with two ringing
            // calls it is hidden after the delay.
            setAvatarSourceVisibleDelayed(callManager.sizeOfRingingCalls() == 1)

            if (ringingCall.commonName.isNullOrEmpty().not()) {
                // The header number is the count of non-INFO calls, so three calls with a named
                // ringing caller show "3. " followed by that name.
                dialerControlsProps.avatarIndexAndName.set("${allCalls.size}. ${ringingCall.commonName}")
            }
            // This must come after setAvatarSourceVisibleDelayed, which first sets the
            // no-active-calls text; in the reverse order that placeholder would overwrite it.
            dialerControlsProps.activeState.set(
                getString(R.string.active_call)
            )
        } else {
            dialerControlsProps.hasRingingCall.set(false)

            val activeCall = callManager.getActiveCall()
            if (activeCall != null) {
                setAvatarSourceVisibleDelayed(true)
                dialerControlsProps.avatarSource.set(AvatarSource.from(activeCall.addressable))
                dialerControlsProps.activeState.set(getString(R.string.active_call))

                if (activeCall.commonName.isNullOrEmpty()
                        .not()
                ) {
                    // The number is the call's position in the adapter plus one; it falls back to
                    // 1 when the adapter is null or returns no position for the call.
                    dialerControlsProps.avatarIndexAndName.set(
                        "${callsAdapter?.getItemPositionInList(activeCall.id)?.plus(1) ?: 1}. ${activeCall.commonName}"
                    )
                }
            } else {
                // With neither a ringing nor an active call, only the no-active-calls text is set
                // and the avatar is hidden after the delay.
                setAvatarSourceVisibleDelayed(false)
            }
        }

        // updateCalls reads callManager.ixrivikCalls again rather than using the filtered map
        // built above.
        updateCalls()
        // Runs on every change, so the activity closes as soon as the last call is no longer
        // undisconnected.
        checkForCallsAndIfNoChangeToMainActivity()
    }

    /**
     * Creates the props object the layout binds to, starting unmuted with the keypad hidden.
     */
    private fun initDialerControlProps() {
        dialerControlsProps = DialerControlsProps(application)
        dialerControlsProps.muted.set(false)
        dialerControlsProps.keypadShown.set(false)
        callBinding.controlProps = dialerControlsProps
    }

    //endregion

    //region - ACTIVITY LIFE // Resume - Pause - Destroy
    override fun onResume() {
        // Each resume recolours the system bars, switches the calendar bar into call mode, clears
        // notifications posted for this screen and acquires the proximity wake lock when the
        // preference is on.
        super.onResume()

        val start = System.currentTimeMillis()

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.ixrivikCallBackgroundGrey, theme)

        appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Call))

        AvatarManager.avatarType = AvatarManager.AvatarType.CALL_SCREEN

        ixrivikNotifications.cancelNotificationsFromIncomingCallActivity()
        setProximitySensorWakeLock(prefs, true)

        // The SIP notification is removed one second later rather than at once; the delayed
        // runnable is posted to a fresh handler, so onPause does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            ixrivikNotifications.removeSIPNotification()
        }, 1000)

        // The no-internet banner reflects connectivity at resume time; after that the no_internet
        // and has_internet broadcasts keep it updated.
        if (App.hasInternetConnection(this)) {
            callBinding.noInternet.visibility = View.GONE
        } else {
            callBinding.noInternet.visibility = View.VISIBLE
        }

        calendarBar?.setLayoutBackgroundColor(getColor(R.color.ixrivikCallBackgroundGrey))

        // Signed-out users get no calendar bar, and with no undisconnected calls they are sent to
        // the initialization screen.
        if (prefs.isAuthenticated)
            initClickListenersCommandBar()
        else {
            calendarBar?.showCalendarBar(false)
            if (callManager.numberOfNotDisconnected() == 0) {
                navigationManager.startInitializationScreen(applicationContext)
            }
        }

        val mesTOtal = System.currentTimeMillis() - start
        Log.i("MeasureTime", "Call[-]onResume()::$mesTOtal ms")
    }

    /**
     * Sets the no-active-calls text right away and changes avatar visibility 400 ms later. Callers
     * that want a different text must set it after calling this.
     */
    private fun setAvatarSourceVisibleDelayed(value: Boolean) {
        dialerControlsProps.activeState.set(
            getString(R.string.calls_title_no_active_calls)
        )

        // Each call posts its own runnable, so several quick calls apply their values in the order
        // they were posted, and the last one wins.
        Handler(Looper.getMainLooper()).postDelayed({
            dialerControlsProps.avatarSourceVisible.set(value)
        }, 400)
    }

    override fun onStart() {
        super.onStart()
        val drawable = callBinding.ivActiveSpeaker.drawable
        if (drawable is AnimatedVectorDrawable) {
            // The speaker animation registers IncomingCallActivityOnStartClosure as its callback
            // before starting; this runs only when the image holds an AnimatedVectorDrawable.
            drawable.registerAnimationCallback(IncomingCallActivityOnStartClosure(drawable))
            drawable.start()
        }
    }

    /**
     * Headset hook key downs are counted here and the key up decides what they mean.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(tag, "onKeyDown()::$keyCode")
        if (isHeadsetButtonPressed(keyCode)) {
            // The counter starts at 1, so only the first down after a key up reaches 0 and records
            // the press time; repeated downs while the key is held make the counter negative.
            if (keyDownEventsCount.decrementAndGet() == 0) {
                keyDownEventMs.set(System.currentTimeMillis())
            }
            // Returning true consumes the headset key, so the framework default for it does not
            // run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Time of the first headset key down; used to detect a long press on key up
    private var keyDownEventMs = AtomicLong(Long.MAX_VALUE)

    /**
     * Starts at 1 and is reset to 1 on each headset key up. A value below 0 at key up means more
     * than one down event came before that up.
     */
    private val keyDownEventsCount = AtomicInteger(1)

    /**
     * Volume down and the headset hook are consumed here; digit keys become DTMF presses and are
     * then also passed to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(tag, "onKeyUp()::$keyCode")

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            callAudioHandler.onKeyVolumeDown()
            return true
        }

        if (isHeadsetButtonPressed(keyCode)) {
            // getAndSet both reads the count and resets it, so the next press starts again from 1.
            val isMultiKeyTap = keyDownEventsCount.getAndSet(1) < 0
            // Long press when the time since the first down exceeds the system long-press timeout.
            // With a 500 ms timeout, a down at 1000 and an up at 1700 give 700, which is a long
            // press. A reset or unset time of Long.MAX_VALUE gives a negative difference, so no
            // long press.
            val mLongPressWasTriggered =
                (System.currentTimeMillis() - keyDownEventMs.getAndSet(Long.MAX_VALUE) > ViewConfiguration.getLongPressTimeout())
            // Either several down events or a long hold is treated as the long action.
            onHeadsetControlPressed(isMultiKeyTap || mLongPressWasTriggered)
            return true
        }

        when (keyCode) {
            KeyEvent.KEYCODE_0 -> pressed(0)
            KeyEvent.KEYCODE_1 -> pressed(1)
            KeyEvent.KEYCODE_2 -> pressed(2)
            // With Shift held, 3 sends code 11, which pressed turns into '#'.
            KeyEvent.KEYCODE_3 -> {
                val keyCodeThreeAction =
                    if (event?.isShiftPressed == true) {
                        11
                    } else {
                        3
                    }
                pressed(keyCodeThreeAction)
            }
            KeyEvent.KEYCODE_4 -> pressed(4)
            KeyEvent.KEYCODE_5 -> pressed(5)
            KeyEvent.KEYCODE_6 -> pressed(6)
            KeyEvent.KEYCODE_7 -> pressed(7)
            // With Shift held, 8 sends code 10, which pressed turns into '*'.
            KeyEvent.KEYCODE_8 -> {
                val keyCodeEightAction =
                    if (event?.isShiftPressed == true) {
                        10
                    } else {
                        8
                    }
                pressed(keyCodeEightAction)
            }
            KeyEvent.KEYCODE_9 -> pressed(9)
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Only logs; long-press handling for the headset key comes from the timing in onKeyUp instead.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(tag, "onKeyLongPress()::$keyCode")
        return super.onKeyLongPress(keyCode, event)
    }

    private fun isHeadsetButtonPressed(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_HEADSETHOOK
    }


    /**
     * Uses the first active SIP session. While it rings as an incoming call, a long action sends
     * the hangup action and a short one answers. Once it is not ringing, a long action toggles
     * mute and a short one hangs up. Nothing happens when there is no SIP session.
     */
    private fun onHeadsetControlPressed(isLongPress: Boolean) {
        Log.d(tag, "onHeadsetControlPressed()::Long press = $isLongPress")
        // if call is SIP then double tap us decline, and single tap is answer
        val sipSession = callManager.callsSIPAndActive()?.values?.first()?.sipSession
        sipSession?.let {
            if (it.isRinging && !it.isOutgoing) {
                broadcastHeadsetAction(if (isLongPress) "hangup_gsm_broadcast" else "incoming.answer")
            }
        }
        // The two blocks check opposite ringing states, so for one press at most one of them acts.
        sipSession?.let {
            if (!it.isRinging) {
                // double tap toggles mute
                if (isLongPress) {
                    toggleMute()
                } else {
                    // single tap is hangup
                    broadcastHeadsetAction("hangup_gsm_broadcast")
                }
            }
        }
    }

    /**
     * Calls the receiver's onReceive directly on the current thread instead of sending a
     * broadcast, so the action is handled at once, before this method returns.
     */
    private fun broadcastHeadsetAction(action: String) {
        this.killActivityBroadcastReceiver.onReceive(
            applicationContext,
            Intent(action)
        )
    }

    //endregion

    //region - SIP METHODS // callSIP
    private fun addCallSIP() {
        // Clears the calling flag so startMainActivityWithData can navigate again, then looks up
        // the session whose ID is stored in prefs.sipCallerId.
        Flags.calling = false
        FL.i(tag, "addCallSIP()::")
        val session = sipManager.getSessionByCallId(prefs.sipCallerId)

        session?.let {
            // Caller info is requested for every session found here; the result is merged later in
            // handleCallersInfoOnUi.
            fetchCallerInfoData(it.callId, it.isOutgoing)
            if (callManager.callAddressable != null) {
                // With a non-null call ID, setAddressable always takes the first closure; the "0"
                // argument is only read on the null-ID path.
                setAddressable(it.callId, "0")
            }
        }

        // Runs even when no session was found; a null session allows holding if Flags.notToHold is
        // set and SIP calls exist.
        checkIfShouldHoldCalls(session)
    }

    /**
     * The response arrives on the main thread; a failure is only logged, so the call keeps
     * whatever details it already had.
     */
    private fun fetchCallerInfoData(sipCallID: String?, isOutgoing: Boolean) {
        compositeDisposable.add(
            phoneApiService.getCallsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    handleResponseFromGetCallersInfo(response, sipCallID, isOutgoing)
                }, { e -> FL.e("Error SIPManager GetCallersInfo: ${e.asRetrofitException()}}") })
        )
    }

    /**
     * runOnUiThread runs the block immediately when called on the UI thread, which is where the
     * subscription above delivers.
     */
    private fun handleResponseFromGetCallersInfo(callers: List<Caller>, sipCallID: String?, isOutgoing: Boolean) {
        runOnUiThread { handleCallersInfoOnUi(callers, sipCallID, isOutgoing) }
    }

    /**
     * Merges server caller details into the call keyed by channelID: outgoing calls only get the
     * server channel ID, while incoming calls get a display name, number, channel ID, optional
     * landline and addressable. An empty list only applies a pending callAddressable.
     */
    private fun handleCallersInfoOnUi(callers: List<Caller>, sipCallID: String?, isOutgoing: Boolean) {
        if (callers.isEmpty()) {
            if (callManager.callAddressable != null) {
                setAddressable(sipCallID, "0")
            }
            return
        }

        // Only the most recent caller is used
        val sortedCallers =
            callers.sortedWith(compareByDescending { caller -> caller.callDate })
        // The block returns at the end of its first pass, so only the first caller after sorting
        // by callDate, newest first, is applied.
        sortedCallers.forEach { caller ->
            FL.i(tag, "Ixrivik Nr -> in list getCallersInfo Callex PUT REFFERENCE")

            var landline: String? = null
            var commonNameReference: String? = null
            // The key falls back from the pending new call to the current call's telecom ID; a SIP
            // call ID, when given, replaces it.
            val call = callManager.newCall ?: callManager.currentCall
            var channelID = callManager.tryToGetTelecomID(call)
            if (sipCallID != null) {
                channelID = sipCallID
            }

            if (isOutgoing) {
                callManager.liveData.updateValue { calls -> calls.setChannelId(channelID, caller.channelId) }
            } else {
                callManager.callAddressable = null
                // An empty or null remote name becomes the anonymous string, so the shared-line
                // label reads that string, then the arrow, then the line's common name.
                val remoteName = caller.remoteName.isNullOrEmpty().let { isEmpty ->
                    if (isEmpty) getString(R.string.anonymous) else caller.remoteName
                }
                commonNameReference = "$remoteName  ➔  ${caller.phoneLine?.commonName}"

                // Personal lines show only the remote name and set no landline; shared lines also
                // store the line's common name as the landline.
                if (caller.personalLine == true) {
                    commonNameReference = "$remoteName"
                } else {
                    landline = caller.phoneLine?.commonName
                }

                landline?.run {
                    callManager.liveData.updateValue { calls -> calls.setLandline(channelID, this) }
                }

                callManager.liveData.updateValue { calls ->
                    calls.setCommonName(channelID, commonNameReference)
                    calls.setNumber(channelID, caller.remoteNumber)
                    calls.setChannelId(channelID, caller.channelId)
                }

                caller.remoteAddressable?.run {
                    callManager.liveData.updateValue { calls -> calls.setAddressable(channelID, this) }
                    FL.d(tag, "ADDRESSABLE Test tryToFetchAvatarForUser SUCCESS: $this")
                }

                val session = sipManager.getSessionByCallId(prefs.sipCallerId)

                // An incoming telecom call loads the addressable only once its SIP session exists
                // and has left RINGING; any other case loads it at once.
                val isIncoming = callManager.newCall?.isIncoming() == true
                val shouldLoadAddressable = if (isIncoming) {
                    if (session == null) false else session.stateMachine.state != State.RINGING
                } else {
                    true
                }

                if (shouldLoadAddressable) {
                    FL.i(tag, "Ixrivik Nr -> getCallersInfo Callex AddressableLoader will be called")
                    if (callManager.callAddressable != null) {
                        setAddressable(sipCallID, channelID)
                    }
                }
            }
            return
        }
    }



    /**
     * Does nothing unless callManager.callAddressable is set. A SIP call ID selects the closure
     * keyed by that ID; otherwise the second closure receives sipCallTime.
     */
    private fun setAddressable(sipCallID: String?, sipCallTime: String?) {
        if (callManager.callAddressable != null) {
            if (sipCallID != null) {
                callManager.liveData.updateValue(IncomingCallActivitySetAddressableClosure(sipCallID, this))
            } else {
                callManager.liveData.updateValue(IncomingCallActivitySetAddressableClosure2(sipCallTime, this))
            }
        }
    }

    //endregion


    //region - RECYCLER VIEW ATTACHED IN INCOMING CALL ACTIVITY
    private fun updateCalls() {
        // Rebuilds the adapter list from callManager.ixrivikCalls each time, again without INFO
        // entries.
        val calls = ArrayList<IxrivikCalls.IxrivikCallWrapper>()
        val allCalls = callManager.ixrivikCalls?.values?.filter {
            it.callType != IxrivikCalls.CallType.INFO
        }
        allCalls?.let { calls.addAll(it) }
        callsAdapter?.updateData(calls)

        // While a call rings, the ringing card shows the list size as its position; two listed
        // calls show "2".
        if (callManager.getRingingCall() != null) {
            callBinding.props?.position?.set(calls.size.toString())
        }
    }

    /**
     * Strips the tel: prefix and an encoded leading plus from the current call's handle. For
     * example "tel:%2B15550100" becomes "15550100". Without a current call or handle, the nullable
     * toString yields the text "null".
     */
    private val phoneCall: String
        get() {
            val currentCallNumber =
                callManager.currentCall?.details?.handle.toString().replace("tel:%2B", "")
                    .replace("tel:", "").trim()

            FL.i(tag, "getPhoneCall()::currentCallNumber = $currentCallNumber")

            return currentCallNumber
        }
    //endregion


    //region - ON CLICK METHODS // binding
    private fun initOnClickListeners() {
        callBinding.callsButtonKeypad.setOnClickListener { toggleKeypad() }
        callBinding.callItemIconSpeaker.setOnClickListener { toggleSpeaker() }
        callBinding.callItemIconMute.setOnClickListener { toggleMute() }
        callBinding.newCall.setOnClickListener { newCall() }

        // Keypad buttons share the DTMF codes used by the hardware keys: 10 for the asterisk and
        // 11 for the hash.
        callBinding.btnNumpad1.setOnClickListener { pressed(1) }
        callBinding.btnNumpad2.setOnClickListener { pressed(2) }
        callBinding.btnNumpad3.setOnClickListener { pressed(3) }
        callBinding.btnNumpad4.setOnClickListener { pressed(4) }
        callBinding.btnNumpad5.setOnClickListener { pressed(5) }
        callBinding.btnNumpad6.setOnClickListener { pressed(6) }
        callBinding.btnNumpad7.setOnClickListener { pressed(7) }
        callBinding.btnNumpad8.setOnClickListener { pressed(8) }
        callBinding.btnNumpad9.setOnClickListener { pressed(9) }
        callBinding.btnNumpadAsterix.setOnClickListener { pressed(10) }
        callBinding.btnNumpad0.setOnClickListener { pressed(0) }
        callBinding.btnNumpadHash.setOnClickListener { pressed(11) }
    }

    /**
     * Only runs on tablets. It caps the root layout at 1080 pixels wide and leaves narrower
     * layouts untouched.
     */
    private fun checkLayoutResize() {
        if (callBinding.layout.width > 1080) {
            val params: ViewGroup.LayoutParams = callBinding.layout.layoutParams
            params.width = 1080
            callBinding.layout.layoutParams = params
        }
    }

    /**
     * The receiver listens for every action in this filter through the app-local broadcast
     * manager, so only broadcasts sent within this app reach it.
     */
    private fun registerBroadcastReceiverToKillActivityIfCallEnded() {
        // Get the LocalBroadcastManager instance
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter().apply {
            addAction("no_internet")
            addAction("reset_audio_state")
            addAction("has_internet")
            addAction("incoming.answer")
            addAction("incoming.set.mute")
            addAction("incoming.add")
            addAction("sip_error_settings")
            addAction("hangup_gsm_broadcast")
        }
        mLocalBroadcastManager?.registerReceiver(killActivityBroadcastReceiver, filter)
    }

    /**
     * Every extra is logged with its key and value before the updatesip key is checked.
     */
    private fun extractDataFromIntentBundle() {
        intent.extras?.let {
            for (key in it.keySet()) {
                FL.i(tag, "Extras will be: $key / ${it.get(key)}")
            }
            if (it.containsKey("updatesip"))
                dataFromBundleUpdateSIP()
        }
    }

    private fun dataFromBundleUpdateSIP() {
        addCallSIP()
    }

    /**
     * These window flags let the call screen appear over the lock screen and turn the display on.
     * They are set before the content view is inflated.
     */
    private fun wakeUpDeviceWhenWindowShown() {
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
    }

    //endregion

    private fun checkForCallsAndIfNoChangeToMainActivity() {
        // Clears the call map and tells MainActivity to do nothing special before finishing, so no
        // stale navigation target survives the call.
        if (callManager.numberOfNotDisconnected() == 0) {
            callManager.ixrivikCalls?.clear()
            MainActivity.navigateTo = NavigationFromCall.DO_NOTHING
            finish()
        }
    }

    /**
     * A GSM call is marked incoming, detached from newCall and accepted. A SIP call is answered
     * only with network access; without it, a dialog is shown and the method returns before the
     * hold check and the legacy speaker step.
     */
    private fun answerCall(call: IxrivikCalls.IxrivikCallWrapper) {
        val gsmCall = call.gsmCall
        if (gsmCall != null) {
            callManager.liveData.updateValue { calls -> calls.setIsIncoming(callManager.tryToGetTelecomID(gsmCall), true) }
            callManager.newCall = null
            callManager.acceptCall(gsmCall)
        } else {
            call.sipSession?.let { session ->
                if (!App.hasInternetConnection(this)) {
                    val title = getString(R.string.error_dialog_title_no_network_connection)
                    val message = getString(R.string.error_message_no_network_connection)

                    DialogOk.newInstance(
                            title,
                            message
                    ).show(this)
                    return
                }
                sipManager.answerCall(session.callId)
            }
        }

        // Check if there is another active sip call and hold it
        checkIfShouldHoldCalls(null)

        // With legacy audio, the speaker is switched on after one second, and legacyCallback
        // updates the icon.
        if (Flags.useLegacyAudio) {
            legacyCallAudioHandler.setSpeakerDelayed(1000, true, legacyCallback)
        }
    }

    /**
     * Flags.notToHold names the one call to keep. It is applied only when SIP calls exist and the
     * session is null or outgoing, and it is always cleared afterwards, so each stored ID is used
     * at most once.
     */
    private fun checkIfShouldHoldCalls(session: SIPSession?) {
        Flags.notToHold?.let {
            if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) > 0) {
                if (session == null || session.isOutgoing) {
                    sipManager.holdAllExceptCallID(it)
                    callManager.holdAllCalls()
                }
            }
        }

        Flags.notToHold = null
    }

    private fun toggleSpeaker() {
        if (Flags.isChromeBook) {
            val title = getString(R.string.chromebook_speaker_title)
            val message = getString(R.string.chromebook_speaker_subtitle)
            val positiveButtonText = getString(R.string.ok)
            val negativeButtonText = getString(R.string.communication_read_more)
            // ChromeBooks get an explanation dialog instead of a route change. Its secondary
            // button opens a help page only if some activity can handle the view intent.
            DialogOkCancel.newInstance(title, message, positiveButtonText, negativeButtonText)
                    .setCancelClickListener(object : DialogOkCancel.DialogCancelClickListener {
                        override fun onDialogCancelClick() {
                            FL.i(tag, "More details pressed")

                            val intent = Intent("android.intent.action.VIEW",
                                    Uri.parse("https://support.google.com/chromebook/answer/10045949?hl=en"))
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                    }).show(this)
        } else {
            if (Flags.useLegacyAudio) {
                legacyCallAudioHandler.legacyToggleSpeaker(legacyCallback)
            } else {
                // Moves to the next supported route and wraps at the end. With three routes and
                // the current one at index 2, the next index is 3, which equals the size, so index
                // 0 is used.
                val currentAudioRoute = supportedAudioRoutes.indexOf(audioRoute)
                if (currentAudioRoute >= 0) {
                    val newAudioRoute = (currentAudioRoute + 1).let {
                        if (it == supportedAudioRoutes.size) {
                            0
                        } else {
                            it
                        }
                    }
                    updateAudioRoute(supportedAudioRoutes[newAudioRoute])
                } else {
                    FL.e(
                        tag,
                        "Current audio route is invalid: ${CallAudioState.audioRouteToString(audioRoute)}"
                    )
                }
            }
        }
        // The analytics event is logged on every path, including the ChromeBook dialog and the
        // invalid-route case.
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALLS_SPEAKER_TOUCHED)
    }

    /**
     * A null observable value leaves both the call manager and the icon unchanged; otherwise the
     * opposite value goes to both.
     */
    fun toggleMute() {
        val muted = dialerControlsProps.muted.get()
        if (muted != null) {
            callManager.willMute(!muted)
            dialerControlsProps.muted.set(!muted)
        }

        Log.i(tag, "toggleMute value: ${dialerControlsProps.muted}")
    }

    /**
     * Flips keypadShown; the local is named muted but holds the keypad state.
     */
    private fun toggleKeypad() {
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALLS_KEYPAD_TOUCHED)
        val muted = dialerControlsProps.keypadShown.get()
        if (muted != null) {
            dialerControlsProps.keypadShown.set(!muted)
        }
    }

    /**
     * A press can do two things: send DTMF over SIP when any SIP call is active or connecting, and
     * play a tone on the current telecom call. Codes 10 and 11 become '*' and '#'; any other value
     * uses the first character of its decimal text.
     */
    fun pressed(pressed: Int) {
        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_CALLS_NUMBER_TOUCHED)
        if (callManager.numberSIPActiveOrConnecting() > 0) {
            sipManager.sendDTMF(pressed)
        }

        if (callManager.currentCall != null) {
            when (pressed) {
                10 -> playDTMF("*".toCharArray()[0])
                11 -> playDTMF("#".toCharArray()[0])
                else -> playDTMF(pressed.toString().toCharArray()[0])
            }
        }
    }

    /**
     * The tone is stopped 250 ms after it starts, whatever call is current at that moment.
     */
    private fun playDTMF(pressed: Char) {
        FL.i("DTMF", "DTMF char is: $pressed")
        callManager.currentCall?.playDtmfTone(pressed)
        Handler(
                Looper.getMainLooper()
        ).postDelayed({ callManager.currentCall?.stopDtmfTone() }, 250)
    }

    /**
     * Signed-in users go to the calendar in MainActivity; others get the system event editor
     * through ACTION_EDIT with the calendar event MIME type.
     */
    fun calendar() {
        if (prefs.isAuthenticated) {
            MainActivity.navigateTo = NavigationFromCall.NAVIGATE_CALENDAR
            startMainActivityWithData()
        } else {
            val addCalendar = Intent(Intent.ACTION_EDIT)
            addCalendar.type = "vnd.android.cursor.item/event"
            startActivity(addCalendar)
        }
    }

    //endregion

    //region - LIFECYCLE - Destroy
    override fun onDestroy() {
        // The receiver is always unregistered. Call state is torn down only when no undisconnected
        // call is left, so a destroyed screen with live calls keeps them running.
        super.onDestroy()
        mLocalBroadcastManager?.unregisterReceiver(killActivityBroadcastReceiver)
        startActivityPressed = false
        Flags.inForeground = false

        if (callManager.numberOfNotDisconnected() == 0) {
            Log.i("Call", "Call ONDESTROY AVATAR2")
            callManager.ixrivikCalls?.clear()
            IxrivikConnectionService.abortAllConnections()
            audioRoute = 0
            supportedAudioRoutes.clear()
            callManager.liveData.removeObservers(this)
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the notification posted under ID 1001.
            mNotificationManager.cancel(1001)
        }
        FL.i("Call", "Call in list destroy clear")
    }

    /**
     * Runs only once per instance and only while Flags.calling is false. Callers set
     * MainActivity.navigateTo before this so MainActivity knows where to go.
     */
    fun startMainActivityWithData() {
        if (startActivityPressed == false) {
            if (!Flags.calling) {
                startActivityPressed = true
                FL.d("Call","Call Activity startMainActivityWithData")
                if (prefs.isAuthenticated) {
                    val openNewActivity = Intent(this, MainActivity::class.java)
                    // CLEAR_TOP reuses an existing MainActivity in the task, and the original
                    // intent's action, data and extras are copied onto the new intent.
                    openNewActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    openNewActivity.action = intent.action
                    openNewActivity.data = intent.data
                    intent.extras?.let { openNewActivity.putExtras(it) }
                    startActivity(openNewActivity)
                    finish()
                } else {
                    // Signed-out users just return to whatever is below this screen.
                    finish()
                }
            }
        }
    }

    /**
     * The route is sent both to the connection service and to CallManager, so the telecom
     * connection and the app's own audio state change together.
     */
    private fun updateAudioRoute(newRoute: Int) {
        IxrivikConnectionService.updateAudioRoute(newRoute)
        callManager.updateAudioRoute(newRoute)
    }

    //endregion

    //region - LISTENERS / Pause - Destroy
    private val legacyCallback = object : LegacyAudioCallback {
        // Legacy audio reports its route here, and this maps it onto the same icons that
        // onAudioStateChanged uses.
        override fun changedTo(value: LegacyCallAudioHandler.AUDIO) {
            when (value) {
                LegacyCallAudioHandler.AUDIO.EAR_PIECE -> {
                    dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.EAR)
                }
                LegacyCallAudioHandler.AUDIO.SPEAKER -> {
                    dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.SPEAKER)
                }
                LegacyCallAudioHandler.AUDIO.BLUETOOTH -> {
                    dialerControlsProps.audio.set(DialerControlsProps.AudioIcon.BLE)
                }
                else -> {/* NO-OP */
                }
            }
        }
    }

    /**
     * Handles app-local actions and the headset actions passed in by broadcastHeadsetAction. Some
     * branches use inline lambdas whose return statements exit onReceive itself.
     */
    private val killActivityBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            FL.i(tag, "ADD_CALLS Call Activity onReceive : ${intent.action} / Is Incoming: ${callManager.newCall?.isIncoming()}")

            when (intent.action) {
                ("sip_error_settings") -> {
                    // The error text comes from the error extra, and the dialog is shown even when
                    // that extra is missing.
                    DialogError.newInstance(this@IncomingCallActivity, intent.extras?.getString("error")).show(this@IncomingCallActivity)
                }
                ("incoming.answer") -> {
                    callManager.getRingingCall()?.run { answerCall(this) }
                }
                ("reset_audio_state") -> {
                    // Only for earpiece or Bluetooth with no calls tracked: the route switches to
                    // speaker and then back to the saved route 300 ms later, which makes the audio
                    // path apply again.
                    if (audioRoute == CallAudioState.ROUTE_EARPIECE || audioRoute == CallAudioState.ROUTE_BLUETOOTH) {
                        if (callManager.sizeIxrivikCalls() == 0) {
                            val audioStateToBeSet = audioRoute
                            updateAudioRoute(CallAudioState.ROUTE_SPEAKER)
                            Handler(Looper.getMainLooper()).postDelayed({
                                updateAudioRoute(audioStateToBeSet)
                            }, 300)
                        }
                    }
                }
                ("incoming.set.mute") -> {
                    // Acts only when the mute icon shows the active-mute drawable. Setting muted
                    // to false first makes toggleMute read false, send willMute(true) and set
                    // muted back to true, so mute is applied to the call again.
                    if (callBinding.callItemIconMute.drawable.constantState == resources.getDrawable(R.drawable.mute_white_active, theme).constantState) {
                        dialerControlsProps.muted.set(false)
                        toggleMute()
                    }
                }
                ("incoming.add") -> {
                    // Handles a newly added telecom call: a number matching the PBX caller ID
                    // takes the addressable or caller-info path, and any other number fills in the
                    // first GSM call that has not connected yet.
                    Flags.calling = false

                    Log.i(tag, "ADD_CALLS Call Activity GSM!!!")

                    val pbxCallerId = prefs.pbxCallerId
                    val phoneCall = this@IncomingCallActivity.phoneCall
                    // The first character of the current number is dropped before the substring
                    // test. For example "15550100" checks "5550100" against pbxCallerId. An empty
                    // number skips this branch.
                    if (pbxCallerId != null && phoneCall.isNotEmpty() && pbxCallerId.contains(phoneCall.substring(1))) {
                        FL.i(tag, "ADD_CALLS()::Ixrivik number -> pbxCallerId($pbxCallerId) - Current call($phoneCall)")

                        if (capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX &&
                                callManager.callAddressable != null) {
                            setFromCallAddressable()
                            return
                        } else {
                            // For an incoming PBX call the details come from a server lookup keyed
                            // by the telecom ID; otherwise the pending addressable is used.
                            if (callManager.newCall?.isIncoming() == true) {
                                fetchCallerInfoData(null, false)
                                return
                            } else {
                                setFromCallAddressable()
                                return
                            }
                        }
                    } else {
                        FL.i(tag, "ADD_CALLS()::NOT Ixrivik Number")
                        val allIxrivikCalls = callManager.ixrivikCalls?.values
                        allIxrivikCalls?.forEach {
                            if (it.callType == IxrivikCalls.CallType.GSM) {
                                // A connect time of 0 marks a GSM call that has not connected yet;
                                // only such calls are filled in.
                                if ((it.gsmCall?.details?.connectTimeMillis ?: 0L) == 0L) {
                                    try {

                                        // With forced PBX routing and a call stored under key "0",
                                        // a contact name equal to anonymous, in any case, stops
                                        // the handling without an update.
                                        if (callManager.ixrivikCalls?.containsKey("0") == true &&
                                                capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX) {
                                            if (callManager.getContactName(it.gsmCall?.toGsmCall(this@IncomingCallActivity)?.displayName ?: phoneCall, context).lowercase(Locale.ROOT).contentEquals("anonymous")) {
                                                // forEach is inline, so this return leaves onReceive
                                                // rather than just the current item.
                                                return
                                            }
                                        }

                                        callManager.liveData.updateValue(
                                            IncomingCallActivityKillActivityBroadcastReceiverOnReceiveClosure1x3x1(
                                                this@IncomingCallActivity,
                                                it,
                                                phoneCall,
                                                context
                                            )
                                        )
                                    } catch (ex: Exception) {
                                        FL.e(tag, "Error trying to get number, might happen if logged off and no call strategy made: ${ex.localizedMessage}")
                                    }

                                    // Also a return from onReceive, so only the first unconnected
                                    // GSM call is updated.
                                    return
                                }
                            }
                        }
                    }
                }
                ("no_internet") -> {
                    callBinding.noInternet.visibility = View.VISIBLE
                }
                "has_internet" -> {
                    callBinding.noInternet.visibility = View.GONE
                }
                "hangup_gsm_broadcast" -> {
                    // With more than one undisconnected call, nothing is hung up; this activity is
                    // relaunched with NEW_TASK and CLEAR_TOP instead.
                    if (callManager.numberOfNotDisconnected() > 1) {
                        val openNewActivity = Intent(
                                this@IncomingCallActivity,
                                IncomingCallActivity::class.java
                        )
                        openNewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        openNewActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(openNewActivity)
                        return
                    }
                    if (callManager.sizeByCallType(IxrivikCalls.CallType.GSM) > 0) {
                        // Only the ringing call's telecom side is cancelled; if that call has no
                        // gsmCall, the inline return leaves onReceive without action.
                        callManager.getRingingCall()?.run { callManager.cancelCall(gsmCall ?: return) }
                    } else if (callManager.numberSIPActiveOrConnecting() > 0) {
                        // For SIP, the first active call in the map is the one hung up.
                        val mapOfSIPCalls = callManager.callsSIPAndActive()
                        val callID = mapOfSIPCalls?.values?.first()?.sipSession?.callId
                        hangupSIP(callID)
                    }
                }
            }
        }

        // Applies the pending addressable through the first closure, then calls setAddressable
        // with no SIP ID and "0", which again does nothing unless callAddressable is still set.
        private fun setFromCallAddressable() {
            if (callManager.callAddressable != null) {
                callManager.liveData.updateValue(
                    IncomingCallActivityKillActivityBroadcastReceiverSetFromCallAddressableClosure1x1(this@IncomingCallActivity)
                )
            }
            setAddressable(null, "0") // GSM
        }
    }

    //endregion

    //region - LISTENERS / Pause - Destroy
    override fun onClick(call: Call, pressed: Int) {
        // For a hold tap, all SIP calls are held, every other telecom call is held, and the tapped
        // call is registered with CallManager and then switched: held if it was active, otherwise
        // unheld.
        if (pressed == Flags.HOLD_GSM) {
            if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) > 0) {
                sipManager.holdAllExceptCallID(null)
            }

            FL.i(tag, "Audio! calls are: ${callManager.sizeIxrivikCalls()}")
            var gsmHeld: Call? = null
            val allIxrivikCalls = callManager.ixrivikCalls?.values
            allIxrivikCalls?.forEach { it ->
                if (call == it.gsmCall) {
                    callManager.updateCall(call)
                    FL.i(tag, "Audio! call IS: ${call.toGsmCall(this@IncomingCallActivity)?.displayName}")
                    gsmHeld = call
                } else {
                    it.gsmCall?.hold()
                }
            }
            // gsmHeld stays null when the tapped call is not in the map, in which case neither
            // hold nor unhold runs.
            if (gsmHeld?.state == Call.STATE_ACTIVE) {
                gsmHeld?.hold()
            } else {
                gsmHeld?.unhold()
            }
            FL.d(tag, "onClick()::HOLD_GSM")
        }
        // Checked separately from hold, so one code value reaches at most one of the two branches.
        if (pressed == Flags.HANGUP_GSM) {
            callManager.cancelCall(call)
            FL.d(tag, "onClick()::HANGUP_GSM")
        }
    }

    override fun onClickSIP(callID: String) {
        onHold(callID)
    }

    /**
     * The SMS flag picks between the SMS screen and a chat with this addressable; both cases pass
     * the addressable through MainActivity's static field.
     */
    override fun onStartChat(addressable: Addressable, isSMS: Boolean) {
        // Will be used for starting a chat
        MainActivity.navigateTo = if (isSMS) NavigationFromCall.NAVIGATE_SMS
        else NavigationFromCall.NAVIGATE_CHAT_SPECIFIC

        MainActivity.addressableToChat = addressable
        startMainActivityWithData()
    }

    override fun addAddressable(addressable: Addressable) {
        MainActivity.navigateTo = NavigationFromCall.NAVIGATE_ADD_ADDRESSABLE
        MainActivity.addressableToChat = addressable
        startMainActivityWithData()
    }

    /**
     * Success and failure each show their own snackbar over the coordinator layout.
     */
    override fun onClickTODO(callerName:String, callerPhone: String) {
        compositeDisposable.addAll(
            toDoViewModel.createItem(callerName, callerPhone)
                .subscribe(
                    {
                        val snackbarMessageResId = R.string.added_to_todo
                        Snackbar()
                                .make(this, callBinding.myCoordinatorLayout, snackbarMessageResId, -1)
                                .show()
                    }
                ) {
                    val snackbarMessageResId = R.string.error_message_add_todo
                    ErrorSnackbar()
                            .make(this, callBinding.myCoordinatorLayout, snackbarMessageResId, 0)
                            .show()
                }
        )
    }

    //endregion
    override fun onClickNewCall() {
        newCall()
    }

    override fun onAnswer(call: IxrivikCalls.IxrivikCallWrapper) {
        answerCall(call)
    }

    override fun onHangup(callID: String) {
        hangupSIP(callID)
    }

    /**
     * A return code of 0 or HANGUP_NOT_NEEDED counts as success; any other code is shown in an
     * error dialog with the code appended, and an exception from the dialog or the log is only
     * logged.
     */
    private fun hangupSIP(callID: String?) {
        FL.i(tag, "onHangup Pressed")
        val returnCode = sipManager.hangupCall(callID)
        if (returnCode != 0 && returnCode != Flags.HANGUP_NOT_NEEDED) {
            try {
                DialogError.newInstance(this, getString(R.string.error_failed_hangup) + returnCode.toString()).show(this)
                FL.e(tag, "Failed to hang up call: ${callID!!}")
            } catch (ex: Exception) {
                FL.e(tag, "Failed to hang up call Error: ${ex.message}")
            }
        }
        // The conference dialog is dismissed after every hangup attempt, successful or not.
        removeConferenceDialog()
    }

    private fun removeConferenceDialog() {
        if (conferenceDialog != null) {
            conferenceDialog?.dismiss()
        }
    }

    /**
     * Toggles hold on one SIP session. Before a held session is resumed, every other SIP call and
     * CallManager's calls are held, so the resumed call is the only active one.
     */
    override fun onHold(callID: String) {
        val session = sipManager.getSessionByCallId(callID)

        session?.let {
            FL.d(tag, "onHold():: <<<")

            if (session.isOnHold) {
                FL.d(tag, "onHold()::$callID")
                sipManager.holdAllExceptCallID(callID)
                callManager.holdAllCalls()
            }

            // The requested state is the opposite of isOnHold as read before the request; failure
            // shows a toast and logs.
            if (!sipManager.holdCall(callID, !session.isOnHold)) {
                Toast.makeText(this, "Failed to (un)hold the call", Toast.LENGTH_LONG).show()
                FL.e(tag, "onHold()::Failed to (un)hold call = $callID")
            } else {
                FL.i(tag, "onHold()::Successfully (un)hold call = $callID")

                val gsmCall = callManager.currentCall
                // After a successful request, a held telecom call is unheld only when the session
                // still reports isOnHold at this point.
                if (session.isOnHold && gsmCall != null && gsmCall.state == Call.STATE_HOLDING) {
                    callManager.currentCall?.unhold()
                    FL.e(tag, "onHold()::Unhold GSM call")
                } else {
                    FL.w(tag, "onHold()::Skipping GSM call check")
                }
            }

            FL.d(tag, "onHold():: >>>")
        }
    }

    /**
     * Requests the opposite of the session's current mute state; a failure shows a long toast and
     * logs.
     */
    override fun onMute(callID: String) {
        val session = sipManager.getSessionByCallId(callID)

        session?.let {
            if (!sipManager.muteCall(callID, !session.isMuted)) {
                Toast.makeText(this, "Failed to (un)mute the call", Toast.LENGTH_LONG).show()
                FL.e(tag, "Failed to (un)mute call: ${callID!!}")
            }
        }
    }

    /**
     * A connected session with exactly one active or connecting SIP call goes to the dialer for a
     * new call; with more, a transfer target list is loaded for the row at pos.
     */
    override fun onTransferPressed(callID: String, item: IxrivikCalls.IxrivikCallWrapper, pos: Int) {
        val session = sipManager.getSessionByCallId(callID)
        if (session != null && session.isConnected) {
            if (callManager.numberSIPActiveOrConnecting() == 1) {
                newCall()
            } else {
                showDialogToTransfer(item, pos)
            }
        } else {
            DialogError.newInstance(
                this,
                getString(R.string.calls_title_no_active_calls)
            ).show(this)
        }
    }

    /**
     * Asks the server to transfer the caller channel to the called channel and shows a toast on
     * success.
     */
    override fun onTransferCall(callerChannelID: String, calledChannelID: String) {
        compositeDisposable.add(
            phoneApiService.transferSelected(callerChannelID, calledChannelID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, getString(R.string.calls_transferred),
                        Toast.LENGTH_SHORT).show()
                    Log.i(tag, "Transfer Successful")
                }, { error ->
                    var message = getString(R.string.calls_not_transferred)
                    // Only a RetrofitException carrying a payload message changes the text. That
                    // one code with that exact message gets its own string; any other message is
                    // appended after a line break.
                    if (error is RetrofitException) {
                        error.asRetrofitException().errorPayload?.message?.let {
                            if (error.asRetrofitException().errorPayload?.errorCode == 10203 && it.contentEquals("only one line found")) {
                                message = getString(R.string.error_one_line_active)
                            } else {
                                message =
                                    getString(R.string.calls_not_transferred) + ":\n" + it
                            }
                        }
                    }
                    // Every failure ends in the Retrofit error dialog, with either the default or
                    // the refined message.
                    showRetrofitErrorDialog(error.asRetrofitException(), message)
                })
        )
    }

    override fun newCallFromAdapter() {
        newCall()
    }

    override fun onConference(callID: String) {
        val session = sipManager.getSessionByCallId(callID)
        if (session != null && session.isConnected) {
            conference(session)
        } else {
            DialogError.newInstance(
                this,
                getString(R.string.calls_title_no_active_calls)
            ).show(this)
        }
    }

    //endregion

    //region - TRANSFER + CONFERENCE

    private fun showDialogToTransfer(item: IxrivikCalls.IxrivikCallWrapper, position: Int) {
        // Failures are only logged, so the row keeps its current transfer options.
        compositeDisposable.add(phoneApiService.getCallsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onCallersForTransfer(response, item, position)
                }, { e -> FL.e("Error SIPManager GetCallersInfo: ${e.asRetrofitException()}}") })
        )
    }

    /**
     * Keeps callers whose channel ID does not occur in the row's channel ID string, with a null
     * caller ID treated as "0". A row with no channel ID keeps none, because null compared with
     * false is false.
     */
    private fun onCallersForTransfer(callers: List<Caller>, item: IxrivikCalls.IxrivikCallWrapper, position: Int) {
        val updatedWrapper = updateChannelIdIfNeeded(callers, item)
        val allowedCallers = ArrayList<Caller>()

        callers.forEach { caller ->
            val isAllowed = updatedWrapper.channelId?.contains(caller.channelId ?: "0") == false
            if (isAllowed) {
                allowedCallers.add(caller)
            }
        }

        // Options are appended to the existing list on each load, and only the one row is redrawn.
        updatedWrapper.possibleTransferOptions.addAll(allowedCallers)
        callsAdapter?.notifyItemChanged(position)
    }

    /**
     * When no caller's channel ID occurs in the row's channel ID, the first caller, in list order,
     * whose channel ID equals that of an active SIP call is written to LiveData and to the item.
     * The same item object is returned.
     */
    private fun updateChannelIdIfNeeded(callers: List<Caller>, item: IxrivikCalls.IxrivikCallWrapper):
            IxrivikCalls.IxrivikCallWrapper {

        val allowedCallers = ArrayList<Caller>()
        callers.forEach { caller ->
            val isAllowed = item.channelId?.contains(caller.channelId ?: "0") ?: false
            if (isAllowed) {
                allowedCallers.add(caller)
            }
        }

        if (allowedCallers.isEmpty()) {
            FL.i(tag, "Channel ID needs updating!")
            // Take the first caller whose channel ID matches one of the active SIP calls
            val allCalls = callManager.callsSIPAndActive()
            val callsSIP = allCalls?.values
            for (caller in callers) {
                var found = false
                callsSIP?.forEach {
                    if (it?.channelId != null && caller.channelId != null &&
                            it.channelId!!.contentEquals(caller.channelId)) {
                        found = true
                    }
                }

                // Stops at the first match, so later callers on other active calls are not
                // considered.
                if (found) {
                    callManager.liveData.updateValue(IncomingCallActivityUpdateChannelIdIfNeededClosure(item, caller, this))
                    item.channelId = caller.channelId
                    break
                }
            }
        }

        return item
    }

    /**
     * Without SIP registration an error is shown and nothing else runs, including the analytics
     * event. Inside an existing conference, the user confirms adding this call; otherwise, with
     * SIP calls present, a dialog to create a conference is shown.
     */
    fun conference(call: SIPSession) {
        if (!sipManager.isRegistered()) {
            DialogError.newInstance(this, "SIP is unavailable").show(this)
            return
        }

        if (sipManager.inIxrivikConferenceCall()) {
            val conferenceIsWith = getCallName(call.remoteName, call.remoteHandle)
            val title = getString(R.string.calls_title_add_call_to_conference, conferenceIsWith)
            DialogOkCancel.newInstance(this, title)
                    .setOkClickListener(IncomingCallActivityConferenceClosure(call, this)).show(this)
        } else if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) > 0) {
            // Participant names are built with getCallName from every SIP call and joined with a
            // comma and a space.
            val participants = ArrayList<String>()
            val allCalls = callManager.callsByCallType(IxrivikCalls.CallType.SIP)

            if (allCalls != null) {
                val callsSIP = allCalls.values
                callsSIP?.forEach {
                    participants.add(getCallName(it.sipSession?.remoteName, it.sipSession?.remoteHandle))
                }
            }
            showDialogToCreateConference(sipManager, participants.joinToString(", "))
        }

        ixrivikAnalytics.logEvent(AnalyticsEvent.VOIP_HOLD_CONFERENCE)
    }

    /**
     * Falls back from the remote name to the remote handle and then to the empty-data placeholder
     * string.
     */
    private fun getCallName(remoteName: String?, remoteHandle: String?): String =
            if (!remoteName.isNullOrEmpty()) {
                // 0000000000 is returned for anonymous callers
                if (remoteName == "0000000000")
                    getString(R.string.anonymous)
                else
                    remoteName
            } else {
                if (remoteHandle.isNullOrEmpty())
                    getString(R.string.empty_data_placeholder)
                else
                    remoteHandle
            }

    /**
     * Any previous conference dialog is dismissed before the new one replaces it in
     * conferenceDialog.
     */
    private fun showDialogToCreateConference(sipManager: SIPManager, participants: String) {
        if (conferenceDialog != null) {
            conferenceDialog?.dismiss()
        }

        conferenceDialog = DialogConferenceCreate.newInstance(this, participants,
                IncomingCallActivityShowDialogToCreateConferenceClosure(sipManager, this)
        )
    }

    /**
     * Sends the user to the phone screen in MainActivity, subject to the same guards as
     * startMainActivityWithData.
     */
    fun newCall() {
        MainActivity.navigateTo = NavigationFromCall.NAVIGATE_PHONE
        startMainActivityWithData()
    }

    /**
     * While calls remain, leaving the screen posts the ongoing-call notification; the avatar mode
     * and the calendar bar are switched back for the inbox, except that tablets keep the call bar
     * state.
     */
    override fun onPause() {
        super.onPause()

        // Drops anything still queued on handlerDismiss so it cannot run while the screen is in
        // the background.
        handlerDismiss.removeCallbacksAndMessages(null)
        if (callManager.numberOfNotDisconnected() > 0) {
            ixrivikNotifications.showGSMCall(this)
        }

        AvatarManager.avatarType = AvatarManager.AvatarType.INBOX
        setProximitySensorWakeLock(prefs, false)

        if (Flags.isTablet.not())
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Inbox))
    }

    /**
     * Does nothing while the proximity preference is off. Each acquire creates a new lock and
     * replaces the field, so a release affects only the most recent lock, and any exception is
     * logged.
     */
    private fun setProximitySensorWakeLock(prefs: IxrivikPreferences, value: Boolean) {
        FL.d("ProximityActivity", "setProximitySensorWakeLock: $value")

        try {
            if (prefs.proximitySensorOn)
                if (value) {
                    mWakeLock = mPowerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, tag)
                    mWakeLock?.acquire()
                } else {
                    mWakeLock?.release()
                }
        } catch (ex: Exception) {
            FL.e(tag, "Error trying to release wakelock: ${ex.localizedMessage}")
        }
    }

    /**
     * Left empty, so this screen adds no drawer behaviour of its own.
     */
    override fun logicUserDrawerLayout() {
    }
    //endregion

    //region - BOTTOM COMMAND BAR
    private fun initClickListenersCommandBar() {
        // Used only for signed-in users: the command bar is hidden, the calendar bar is shown, and
        // it gets the user's current presence status.
        callButton?.showCommandBar(false)
        calendarBar?.showCalendarBar(true)

        calendarBar?.onPresenceStatusChanged(me.presenceStatus)
    }
    //endregion
}
