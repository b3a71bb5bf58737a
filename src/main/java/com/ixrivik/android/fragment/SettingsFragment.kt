/*
 * Builds the settings screen: local preference switches, the dark mode choice, phone line details,
 * participating identities, active phones and the default-dialer checkbox. onCreateView binds the
 * preference controls and navigation clicks. onViewCreated starts the phone-settings load,
 * registers for Me status changes, builds the identities list and observes view model LiveData
 * that fill the description texts. onResume syncs the default-dialer checkbox, registers a local
 * "RELOAD_STATUS" receiver and starts presence and phone fetches. Their subscriptions go into
 * compositeDisposable, which onPause and onStop clear. The dialer checkbox and Me's
 * call-confirmation value are kept in step through the previous dialer state stored in
 * CapabilityPrefs.
 */
package com.ixrivik.android.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.telecom.TelecomManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.SettingsFragmentBinding
import com.ixrivik.android.enums.DarkModeType
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.DialogAbout
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.recycler.IdentitiesAdapter
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.EmailBodyComposer
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCConnectedUser
import com.ixrivik.restclient.model.XCCUserPhoneLine
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * As a Me.UserStatusListener it redraws the status icons on each presence change; it is added in
 * initDataListeners and removed in onDestroy.
 */
class SettingsFragment : BaseFragmentResetHeaderSettings(), Me.UserStatusListener, KoinComponent {
    
    companion object {
        private const val TAG = "SettingsFragment"
    }
    
    private val me: Me by inject()
    private val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    private val capabilityPreferences: CapabilityPrefs by inject()
    private val versionPrefs: VersionPrefs by inject()
    private val permissionRequester: PermissionRequester by inject()
    private val wakeLockHandler: WakeLockHandler by inject()
    private val avatarManager: AvatarManager by inject()
    private val statusUtils: StatusUtils by inject()
    private val externalAppOpener: ExternalAppOpener by inject()
    private val emailBodyComposer: EmailBodyComposer by inject()
    private val store: IdentityStore by inject()
    val prefs: IxrivikPreferences by inject()
    private val viewModel: SettingsViewModel by viewModel()
    
    private lateinit var binding: SettingsFragmentBinding
    
    private lateinit var identitiesAdapter: IdentitiesAdapter
    
    /**
     * Stays null until the first onResume, so onPause skips the unregister call if registration
     * never happened.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    
    /**
     * Registered on each resume and unregistered on pause. A "RELOAD_STATUS" broadcast clears
     * Flags.REFRESH so the next onResume does not load a second time, then reloads phone line
     * settings.
     */
    internal var spinnerBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "SettingsFragment onReceive : " + intent.action)
            if (intent.action == "RELOAD_STATUS") {
                Flags.REFRESH = false
                loadPhoneSettings()
            }
        }
    }
    
    private fun registerBroadcastReceiver() {
        // activity!! throws if the fragment is detached; this is only called from onResume, while
        // attached.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("RELOAD_STATUS")
        mLocalBroadcastManager?.registerReceiver(spinnerBroadcastReceiver, intentFilter)
    }
    
    /**
     * Logs the screen view once per attach, and only when a hosting activity is available.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null) {
            ixrivikAnalytics.logScreenView(
                activity as Activity,
                AnalyticsScreen.SETTINGS,
                TAG
            )
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        initClickListeners()
        return binding.root
    }
    
    private fun initClickListeners() {
        val voiceCommandsIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        val pm = requireActivity().packageManager
        // Asks the package manager for activities that handle ACTION_RECOGNIZE_SPEECH; with none
        // installed, the voice commands entry is hidden and gets no click listener.
        val activities = pm.queryIntentActivities(voiceCommandsIntent, 0)
        if (activities.size != 0) {
            binding.tvVoiceCommands.setOnClickListener {
                // Tablets navigate inside the right-hand container and phones inside the main
                // container; the profile and logs entries follow the same split.
                if (Flags.isTablet) {
                    activity?.findNavController(R.id.activity_right_fragment_container)
                        ?.navigate(R.id.action_preferences_fragment_dest_to_preferences_voice_commands_fragment_dest)
                } else {
                    activity?.findNavController(R.id.activity_main_fragment_container)
                        ?.navigate(R.id.action_preferences_fragment_dest_to_preferences_voice_commands_fragment_dest)
                }
            }
        } else {
            binding.tvVoiceCommands.visibility = View.GONE
        }
        // The help entry is made visible only off Chromebooks; otherwise it keeps its layout
        // visibility.
        if (!Flags.isChromeBook) {
            binding.tvHelp.visibility = View.VISIBLE
        }
        binding.clMyProfile.setOnClickListener {
            if (Flags.isTablet) {
                activity?.findNavController(R.id.activity_right_fragment_container)
                    ?.navigate(R.id.to_profile_dest)
            } else {
                activity?.findNavController(R.id.activity_main_fragment_container)
                    ?.navigate(R.id.to_profile_dest)
            }
        }
        // Requires the host to be MainActivity; it opens the right drawer and then lets the
        // activity fill it.
        binding.clOtherExtensions.setOnClickListener {
            (activity as MainActivity?)!!.dLayout.openDrawer(Gravity.RIGHT)
            (activity as MainActivity?)!!.logicUserDrawerLayout()
        }
        binding.tvAbout.setOnClickListener {
            DialogAbout.newInstance(activity!!).show(activity)
        }
        binding.tvPushLogs.setOnClickListener {
            if (Flags.isTablet) {
                activity?.findNavController(R.id.activity_right_fragment_container)?.navigate(R.id.action_preferences_fragment_dest_to_preferences_logs_fragment_dest)
            } else {
                activity?.findNavController(R.id.activity_main_fragment_container)?.navigate(R.id.action_preferences_fragment_dest_to_preferences_logs_fragment_dest)
            }
        }
        binding.tvSendFeedback.setOnClickListener {
            activity?.let {
                // The feedback email body comes from the push-logs composer, so it carries the
                // same content as the logs screen.
                externalAppOpener.sendEmail(it, emailBodyComposer.getPushLogsEmailBody())
            }
        }
        binding.tvHelp.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://help.example/android/background-data.html?inAppHelp=true")
            )
            // Starts the viewer only when some activity resolves the VIEW intent, so a device with
            // no browser does not throw ActivityNotFoundException.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                activity?.startActivity(intent)
            }
        }
        // The proximity switch is hidden but still bound to prefs, so making it visible is enough
        // to enable it.
        binding.inCallProximity.visibility = View.GONE
        binding.inCallProximity.isChecked = prefs.proximitySensorOn
        binding.inCallProximity.setOnCheckedChangeListener { buttonView, isChecked ->
            prefs.proximitySensorOn = isChecked
        }
        binding.automaticDialing.isChecked = prefs.automaticDialing
        binding.automaticDialing.setOnCheckedChangeListener { buttonView, isChecked ->
            prefs.automaticDialing = isChecked
        }
        // Spinner positions 0, 1 and 2 map to SYSTEM, DARK and LIGHT, and must match the spinner's
        // item order.
        when (prefs.darkMode) {
            DarkModeType.SYSTEM -> binding.darkModeSpinner.setSelection(0)
            DarkModeType.DARK -> binding.darkModeSpinner.setSelection(1)
            DarkModeType.LIGHT -> binding.darkModeSpinner.setSelection(2)
        }
        // Saves the choice, then applies it as the app-wide default night mode through
        // AppCompatDelegate, which may recreate running activities.
        binding.darkModeSpinner.setOnItemChangedListener {
            prefs.darkMode = it
            when (it) {
                DarkModeType.SYSTEM -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                DarkModeType.DARK -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                DarkModeType.LIGHT -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }
    }
    
    /**
     * Lets MainActivity re-sync the checkbox through sendData, for example after a default-dialer
     * change. onPause clears the callback.
     */
    private fun setListenerforDialerCheckbox() {
        (activity as? MainActivity)?.activityToFragmentCommunicationCallback =
            object : ActivityToFragmentCommunicationCallback {
                override fun sendData(value: String) {
                    setDialerCheckbox()
                }
            }
        // The first sync runs before the change listener is attached, so the initial isChecked
        // update does not start a permission request. Later syncs through the callback happen with
        // the listener in place.
        setDialerCheckbox()
        // Checking requests the CALL permissions, and the closure runs only if all are granted.
        // Unchecking hands off to MainActivity.checkDefaultDialer(false).
        binding.cbDefaultDialer.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val requestPermissionCodeName = PermissionInfo.CALL
                permissionRequester.requestPermissionsAndCallbackIfAllGranted(
                    activity,
                    SettingsFragmentSetListenerforDialerCheckboxClosure2x1(this, requestPermissionCodeName),
                    requestPermissionCodeName
                )
            } else {
                (activity as MainActivity).checkDefaultDialer(false)
            }
        }
    }
    
    /**
     * Default status means this app's package equals TelecomManager.defaultDialerPackage. Example:
     * the app becomes default while confirmation is on and the stored previous state is false; the
     * current value (true) is saved in nonDefDialerCallConfirmationValue and false is sent to the
     * server. When it later stops being default (stored state true), the saved value is sent back
     * if it differs from the current one.
     */
    fun setDialerCheckbox() {
        activity?.let {
            val telecomManager = it.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            val isDefaultDialer = it.packageName == telecomManager.defaultDialerPackage
            if (isDefaultDialer) {
                binding.cbDefaultDialer.isChecked = true
                // Here isDefaultDialer is true, so the second test only passes when the stored
                // previous state was false, which means a real transition.
                if (me.isCallConfirmationActivated && isDefaultDialer != capabilityPreferences.prevDefaultDialerSettings) {
                    me.nonDefDialerCallConfirmationValue = me.isCallConfirmationActivated
                    setCallConfirmationBasedOnDefaultDialer(false)
                }
            } else {
                binding.cbDefaultDialer.isChecked = false
                if (me.isCallConfirmationActivated != me.nonDefDialerCallConfirmationValue && isDefaultDialer != capabilityPreferences.prevDefaultDialerSettings) {
                    setCallConfirmationBasedOnDefaultDialer(me.nonDefDialerCallConfirmationValue)
                }
            }
            // Storing the state last makes each transition change call confirmation once, not on
            // every resume.
            capabilityPreferences.prevDefaultDialerSettings = isDefaultDialer
        }
    }
    
    /**
     * A failure is only logged. The checkbox and Me's saved value are not rolled back.
     */
    private fun setCallConfirmationBasedOnDefaultDialer(newCallConfirmationValue: Boolean) {
        compositeDisposable.addAll(
            viewModel.putWaitForCallConfirmation(
                WaitForPhoneCallConfirmation(
                    newCallConfirmationValue
                ), me).subscribe(
                {
                    Log.d(
                        TAG,
                        "putWaitForCallConfirmation()::Success:$newCallConfirmationValue"
                    )
                },
                {
                    Log.e(
                        TAG,
                        "putWaitForCallConfirmation()::Failed: " + it.asRetrofitException()
                    )
                })
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch result arrives through the getPhoneLineSettings LiveData observed in
        // initObservables, so the order of these calls does not lose the data.
        loadPhoneSettings()
        initDataListeners()
        initList()
        initObservables()
    }
    
    private fun initList() {
        // A tap on any identity row acts like a tap on the other-extensions row, which opens the
        // right drawer.
        identitiesAdapter = IdentitiesAdapter(requireActivity(),
            viewModel, store, this, messageListener, object : IdentitiesAdapter.UserClickedListener {
                override fun onItemClicked(item: XCCConnectedUser) {
                    binding.clOtherExtensions.performClick()
                }
            }, true
        )
        binding.rvIdentities.layoutManager = LinearLayoutManager(requireContext())
        binding.rvIdentities.adapter = identitiesAdapter
    }
    
    private fun initObservables() {
        // Each emission refreshes the status message and the missed-call target text.
        viewModel.getPhoneLineSettings().observe(viewLifecycleOwner) {
            FL.i("getPhoneLineSettings()::" + it.getCurrentUserStatus() + " / " + me.presenceStatus)
            setData(it)
        }
        
        viewModel.getMyUserLines().observe(viewLifecycleOwner) { it ->
            Log.i(TAG, "User lines are: " + it.allIdentityItems.size)
            // The first pass puts the "me" label first if any incoming line's associated
            // addressable has Me's oid. The second pass appends the common names of the other
            // incoming lines. Example: incoming lines mine, B and C give "<me>, B, C"; if mine is
            // absent, it gives "B, C".
            var participateInIdentities = ""
            for (user in it.allIdentityItems) {
                if (user.incoming && user.line != null) {
                    if (user.line?.associatedAddressable?.oid == me.oid) {
                        participateInIdentities = getString(R.string.me)
                        break
                    }
                }
            }
            for (user in it.allIdentityItems) {
                if (user.incoming && user.line != null) {
                    if (user.line?.associatedAddressable?.oid != me.oid) {
                        participateInIdentities =
                            if (participateInIdentities.isNotEmpty()) "$participateInIdentities, ${user.line?.commonName}" else user.line?.commonName.toString()
                    }
                }
            }
            binding.tvParticipateDesc.text = participateInIdentities
            // The adapter gets only the items whose display name differs from the "me" string;
            // when none remain, the other-extensions row is hidden.
            val allExceptMeList = it.allIdentityItems.filter { itemDto ->
                !itemDto.line?.getNameOrMe(requireContext(), me).contentEquals(getString(R.string.me))
            }
            if (allExceptMeList.isNotEmpty()) {
                identitiesAdapter.updateData(allExceptMeList)
                binding.clOtherExtensions.visibility = View.VISIBLE
            } else {
                binding.clOtherExtensions.visibility = View.GONE
            }
        }
        
        viewModel.getMyPhones().observe(viewLifecycleOwner) { it ->
            var activePhones = ""
            for (phone in it) {
                // A phone counts as active when it is not in do-not-disturb and has either no
                // provisioning info or a non-empty MAC address. Example: P1 in DND, P2 with no
                // provisioning, P3 with an empty MAC give "P2".
                if (!phone.doNotDisturb && (phone.provisioninginfo == null || !phone.provisioninginfo?.macAddress.isNullOrEmpty())) {
                    activePhones =
                        if (activePhones.isNotEmpty()) "$activePhones, ${phone.commonName}" else phone.commonName.toString()
                }
            }
            binding.tvActivePhonesDesc.text = activePhones
        }
    }
    
    override fun onStart() {
        super.onStart()
        // The SIP event subscription is added to compositeDisposable, which onPause and onStop
        // clear.
        observeSipEvents()
    }
    
    override fun onResume() {
        super.onResume()
        // On Chromebooks a wake lock is held from resume until onPause releases it.
        if (Flags.isChromeBook) {
            wakeLockHandler.aquireWakeLock()
        }
        renderTickBoxes()
        registerBroadcastReceiver()
        // Flags.REFRESH requests one reload on resume and is reset first, so the reload happens
        // only once.
        if (Flags.REFRESH) {
            Flags.REFRESH = false
            loadPhoneSettings()
        }
        // setStatusChanged is deferred so the icons are drawn from me.presenceStatus only after
        // the fetch completes. Errors are logged and then swallowed by the empty onError.
        compositeDisposable.addAll(
            viewModel.fetchPresenceStatus()
                .andThen(Completable.defer { setStatusChanged() })
                .doOnError { FL.e(TAG, "Error trying to get PresenceStatus " + it.message) }
                .subscribe({ }, { }))
        compositeDisposable.addAll(
            viewModel.fetchMyPhones()
                .doOnError { FL.e(TAG, "Error trying to get Active Phones " + it.message) }
                .subscribe({ }, { }))
        // The cast throws ClassCastException if me.addressable is not an AddressableReference.
        val avatarSource = AvatarSource.from(me.addressable as AddressableReference)
        avatarManager.setAvatar(avatarSource, binding.avatarImageView)
    }
    
    /**
     * The icons are set as soon as this method is called, not when the Completable is subscribed.
     * The Completable notifies the calendar bar on the UI thread only while the fragment is added,
     * then completes.
     */
    private fun setStatusChanged(): Completable {
        statusUtils.setStatusIconImageViewForMeAndDevice(
            binding.statusIconView,
            me.presenceStatus
        )
        statusUtils.setStatusIconImageViewForMeAndDevice(
            binding.ivStatusSquare,
            me.presenceStatus,
            true
        )
        
        return Completable.create { emitter ->
            if (isAdded) {
                requireActivity().runOnUiThread {
                    (requireActivity() as MainActivity).calendarBar?.onPresenceStatusChanged(me.presenceStatus)
                }
            }
            if (!emitter.isDisposed) emitter.onComplete()
        }
    }
    
    /**
     * Any exception from the SIM check hides the checkbox. With a SIM present, this code leaves
     * the visibility unchanged, so CallStrategyEvent is what shows it again.
     */
    private fun renderTickBoxes() {
        try {
            if (telephonyManagerWrapper.isSimCardPresent) {
                setListenerforDialerCheckbox()
            } else {
                binding.cbDefaultDialer.visibility = View.GONE
            }
        } catch (e: Exception) {
            binding.cbDefaultDialer.visibility = View.GONE
        }
    }
    
    override fun onPause() {
        super.onPause()
        (activity as MainActivity).activityToFragmentCommunicationCallback = null
        mLocalBroadcastManager?.unregisterReceiver(spinnerBroadcastReceiver)
        // Clearing here disposes the fetches, the call-confirmation update and the SIP observer
        // started in onStart.
        compositeDisposable.clear()
        if (Flags.isChromeBook) {
            wakeLockHandler.releaseWakeLock()
        }
    }
    
    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }
    
    private fun initDataListeners() {
        me.addUserStatusListener(this)
    }
    
    /**
     * Also called by the broadcast receiver and from onResume. Errors are shown only while the
     * fragment is added, so a late failure after detach is ignored.
     */
    fun loadPhoneSettings() {
        compositeDisposable.addAll(viewModel.fetchPhoneLineSettings().subscribe(
            { },
            {
                if (isAdded) {
                    onError(it.asRetrofitException())
                }
            }))
    }
    
    private fun setData(xccUserPhoneLine: XCCUserPhoneLine) {
        binding.tvStatusMessage.text = xccUserPhoneLine.userStatusMessage
        binding.tvMissedCallsDesc.text =
            xccUserPhoneLine.getCurrentMissedCallTarget(requireContext()).toString()
    }
    
    /**
     * A device-not-registered error gets its own message; every other error gets the generic
     * Retrofit dialog.
     */
    fun onError(retrofitException: RetrofitException) {
        if (!handleSpecificErrors(retrofitException)) {
            messageListener.showRetrofitErrorDialog(retrofitException)
        }
    }
    
    private fun handleSpecificErrors(retrofitException: RetrofitException): Boolean {
        if (retrofitException.isDeviceNotRegistered()) {
            messageListener.showRetrofitErrorDialog(
                retrofitException,
                requireActivity().getString(R.string.error_message_no_phone_registered)
            )
            return true
        }
        return false
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with initDataListeners, so status callbacks keep arriving until the fragment
        // itself is destroyed.
        me.removeUserStatusListener(this)
    }
    
    //region Me Status Listener
    override fun onUserStatusChanged(userStatus: UserStatus?) {
        // The icons update right away; the calendar-bar notification runs on subscription, and any
        // error is dropped.
        compositeDisposable.addAll(setStatusChanged().subscribe({}, {}))
    }
    //endregion
    
    private fun observeSipEvents() {
        // Events are handled on the main thread because the handler changes views. A
        // CallStrategyEvent reshows the dialer checkbox and re-runs the SIM check; other events
        // are ignored.
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appEvent ->
                    Log.i(TAG, " observeSipEvents()::New event: $appEvent")
                    when (appEvent) {
                        is AppEvent.CallStrategyEvent -> {
                            binding.cbDefaultDialer.visibility = View.VISIBLE
                            renderTickBoxes()
                        }
                        else -> ""
                    }
                }, { error ->
                    Log.e(
                        TAG,
                        " observeSipEvents()::Failed: ${error.message}"
                    )
                })
        )
    }
}
