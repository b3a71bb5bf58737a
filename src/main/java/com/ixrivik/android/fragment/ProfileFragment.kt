/*
 * Shows and edits the signed-in user's phone settings: status message, call redirection, the
 * call-strategy, caller-id and missed-call-target spinners, do-not-disturb, call confirmation and
 * SIP login state. Server data flows from SettingsViewModel fetches into LiveData observed in
 * onViewCreated, which fill the views through setData. User edits go back through view-model calls
 * whose results update the views or reach onError. Subscriptions live in compositeDisposable,
 * which onPause and onStop clear. onResume re-subscribes and registers the broadcast receiver that
 * onPause unregisters. The Me listeners added in initViewData are removed only in onDestroy.
 */
package com.ixrivik.android.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.ProfileFragmentBinding
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogInvalidInput
import com.ixrivik.android.fragment.dialogs.DialogOk
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogTextEditor
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.model.CallStrategyWrapper
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.service.resetSipModule
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IntentHandler
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.CallConfirmationToggle
import com.ixrivik.android.util.media.DoNotDisturbToggle
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.util.publisher.SipLoginStatus
import com.ixrivik.android.util.storage.IxrivikStorage
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.view.snackbar.ErrorSnackbar
import com.ixrivik.android.viewmodel.AuthViewModel
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCUserPhoneLine
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing Me.DndListener and Me.UserStatusListener lets Me push changes into onDndChanged and
 * onUserStatusChanged. As ApiCallProgressListener, the fragment passes itself to the spinners so
 * they can show and hide the same busy spinner.
 */
class ProfileFragment : BaseFragmentResetHeaderSettings(), Me.DndListener, Me.UserStatusListener, ApiCallProgressListener, KoinComponent {
  /**
   * Assigned in onCreateView; any access before that throws, which is one reason onDestroy guards
   * its spinner cleanup with try/catch.
   */
  private lateinit var binding: ProfileFragmentBinding

  /**
   * Obtained in registerSpinnerBroadcastReceiver on each resume and used by onPause to unregister
   * spinnerBroadcastReceiver.
   */
  private var mLocalBroadcastManager: LocalBroadcastManager? = null
  private val prefs: IxrivikPreferences by inject()
  private val me: Me by inject()
  internal val intentHandler: IntentHandler by inject()
  private val callManager: CallManager by inject()
  private val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
  private val callCon: CallConfirmationToggle by inject()
  private val doNotDisturbToggle: DoNotDisturbToggle by inject()
  private val mePrefs: MePrefs by inject()
  private val capabilityPreferences: CapabilityPrefs by inject()
  private val sipManager: SIPManager by inject()
  private val permissionRequester: PermissionRequester by inject()
  private val wakeLockHandler: WakeLockHandler by inject()
  internal val ixrivikStorage: IxrivikStorage by inject()
  private val statusUtils: StatusUtils by inject()
  private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
  private val navigationManager: NavigationManager by inject()

  private val viewModel: SettingsViewModel by viewModel()
  private val authViewModel: AuthViewModel by viewModel()
  /**
   * Acts as a gate for setCallStrategy: compareAndSet(false, true) lets one toggle-and-submit run
   * until submitCallStrategy's success or error handler sets it back to false. Calls arriving in
   * between are dropped.
   */
  private var calledCallStrategyChanged = AtomicBoolean()
  /**
   * Remembers the current drawer-state subscription so setStatusChanged can remove it before
   * subscribing again; otherwise every status change would leave one more drawer subscription.
   */
  private var drawerStateDisposable: Disposable? = null

  private var job = Job()
  /**
   * Background scope for SIP login and logoff, so those calls stay off the main thread;
   * updateVoipStatus switches back with runOnUiThread for its view changes.
   */
  private var coroutineScope = CoroutineScope(job + Dispatchers.Default)


  companion object {
    private const val TAG = "SettingsFragment"
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The screen view is logged only when the fragment is attached to an activity, because
    // requireActivity would throw otherwise.
    if (activity != null) {
      ixrivikAnalytics.logScreenView(
        requireActivity(),
        AnalyticsScreen.SETTINGS,
        TAG
      )
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = ProfileFragmentBinding.inflate(inflater, container, false)
    // Listeners are wired before the view is returned, so they are in place before onViewCreated
    // starts loading data.
    initClickListeners()
    return binding.root
  }

  private fun initClickListeners() {
    // The title and the icon both toggle DND, so either tap has the same effect.
    doNotDisturbToggle.toggleDndOnClick(binding.dndTitle, messageListener)
    doNotDisturbToggle.toggleDndOnClick(binding.dndToggle, messageListener)

    binding.xetMessage.setOnClickListener(TextEditorClickListener(EditField.MESSAGE))

    // OK sends the typed redirect number; the field is rewritten with that number only when the
    // request succeeds.
    binding.tvForwardOk.setOnClickListener {
      patchPhonelineForRedirectNumber(binding.etForwardNr, binding.etForwardNr.text.toString())
    }
    binding.cbRedirectActive.setOnClickListener(RedirectToggleListener())
    // Example: a tablet whose SIM state is ABSENT hides the own-mobile field and its title and
    // gets no click listener. A phone, or a tablet with a ready SIM, gets an editor with
    // phone-number input.
    val simState = (requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
    if ((Flags.isChromeBook || Flags.isTablet) && (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT)) {
      binding.xetOwnMobile.visibility = View.GONE
      binding.xetOwnMobileTitle.visibility = View.GONE
    } else {
      binding.xetOwnMobile.setOnClickListener(TextEditorClickListener(EditField.OWN_NUMBER, InputType.TYPE_CLASS_PHONE))
    }
    // Each selection goes to onCallStrategyChanged, which ignores the strategy that is already
    // stored.
    binding.spinnerCallStrategy.setOnItemChangedListener {
      onCallStrategyChanged(it.callStrategy)
    }

    // Tapping the SIP status tries a new login, but only under the conditions checked in
    // retrySipLogin.
    binding.tvSipStatus.setOnClickListener { retrySipLogin() }
    // Both cache rows use the same listener class and differ only in the confirmation text shown.
    binding.tvAttachmentsCache.setOnClickListener(OnClearCacheClicked(R.string.dialog_cache_clear_attachments_confirm))
    binding.tvFeedbackLogCache.setOnClickListener(OnClearCacheClicked(R.string.dialog_cache_clear_feedback_confirm))
    binding.tvContact.text = me.name
    binding.tvContact.setOnClickListener {
      startAddressableOverviewHandler.openAddressableOverviewIfPossible(
        me.addressable as AddressableReference, requireActivity()
      )
    }
    binding.tvLogOut.setOnClickListener {
      // The session is ended on the server, and the result is observed on the main thread before
      // navigating. If no MainActivity can be found for the context, the success handler returns
      // without navigating.
      compositeDisposable.addAll(
        authViewModel.terminateSession(null, me)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            val mainActivity = MainActivity.get(context) ?: return@subscribe
            navigationManager.startInitializationScreen(mainActivity)
          }, {
            // On failure the error dialog gets the exception's contextual message, or an empty
            // string when there is none.
            messageListener.showRetrofitErrorDialog(it.asRetrofitException(), it.asRetrofitException().contextualMessage ?: "")
          })
      )
      // Logged as soon as the button is tapped, before the logout request finishes, whether or not
      // it succeeds.
      ixrivikAnalytics.logEvent(AnalyticsEvent.LOGOUT_BUTTON_TOUCHED)
    }
  }

  /**
   * Lets MainActivity re-run setDialerCheckbox through sendData; the sent value is ignored.
   * onPause clears this callback, and the check also runs once right away.
   */
  private fun setListenerforDialerCheckbox() {
    (activity as? MainActivity)?.activityToFragmentCommunicationCallback = object: ActivityToFragmentCommunicationCallback {
      override fun sendData(value: String) {
        setDialerCheckbox()
      }

    }
    setDialerCheckbox()
  }

  /**
   * Keeps the call-confirmation toggle consistent with whether this app is the default dialer.
   * prevDefaultDialerSettings holds the last observed dialer state, so the server is updated only
   * on a change. Example: the app becomes default dialer while confirmation is on, so true is
   * saved into nonDefDialerCallConfirmationValue and false is sent. When the app stops being
   * default dialer, confirmation is false, the saved value is true and the state has changed, so
   * true is sent back.
   */
  fun setDialerCheckbox() {
    //Check default dialer and enable or disable call confirmation toggle
    val callStrategy =capabilityPreferences.callStrategy
    activity?.let {
      val mTelecomManager = it.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
      val defaultDialer = it.packageName == mTelecomManager.defaultDialerPackage
      if (defaultDialer) {
        binding.callConfirmationToggle.isVisible = false

        //Check if Callmanager is set to Default dialer and if the callconfirmation was enabled
        if (me.isCallConfirmationActivated && defaultDialer != capabilityPreferences.prevDefaultDialerSettings) {
          me.nonDefDialerCallConfirmationValue = me.isCallConfirmationActivated
          setCallConfirmationBasedOnDefaultDialer(false)
        }
      } else {
        binding.callConfirmationToggle.isVisible = true

        //Check if default dialer has been changed or if the callconfirmation value on the user has been changed
        if ((me.isCallConfirmationActivated != me.nonDefDialerCallConfirmationValue) && (defaultDialer != capabilityPreferences.prevDefaultDialerSettings)) {
          setCallConfirmationBasedOnDefaultDialer(me.nonDefDialerCallConfirmationValue)
        }
      }
      // Written only after both comparisons, so the next call compares against the state seen now.
      capabilityPreferences.prevDefaultDialerSettings = defaultDialer
    }

    //Hide call confirmation when the call strategy is SIP
    if (callStrategy == CallStrategy.SIP) {
      binding.callConfirmationToggle.isVisible = false
    }
  }

  @SuppressLint("CheckResult")
  private fun setCallConfirmationBasedOnDefaultDialer(shouldWaitConfirmation: Boolean) {
    val waitForPhoneCallConfirmation = WaitForPhoneCallConfirmation(shouldWaitConfirmation)
    // On success the toggle shows the value that was sent; a failure is only logged and leaves the
    // toggle unchanged.
    compositeDisposable.addAll(
      viewModel.putWaitForCallConfirmation(waitForPhoneCallConfirmation, me)
        .subscribe({
          binding.callConfirmationToggle.isChecked = waitForPhoneCallConfirmation.shouldWaitForConfirmation
          Log.d(TAG, "putWaitForCallConfirmation()::Success:$shouldWaitConfirmation")
        }, {
          Log.e(TAG, "putWaitForCallConfirmation()::Failed: ${it.asRetrofitException()}")
        })
    )
  }

  /**
   * Opens a text editor dialog for the clicked text view of the given [EditField].
   * The callback handles the edited value when editing is finished.
   */
  internal inner class TextEditorClickListener(internal val editField: EditField, private val inputType: Int? = null) : View.OnClickListener {
    override fun onClick(v: View) {
      if (v is TextView) {
        val title = requireActivity().getString(R.string.edit)
        // The view's current text is handed to the editor as its starting value.
        val key = v.text.toString()
        val callback = getTextEditorCallback(v)
        // A null inputType is passed through unchanged, so only the own-number editor asks for
        // phone input.
        DialogTextEditor.newInstance(title, key).setTextEditorCallback(callback).setInputType(inputType).show(activity)
      }
    }

    /**
     * Builds a fresh callback for each click, bound to this listener, the clicked view and the
     * fragment.
     */
    private fun getTextEditorCallback(v: TextView): DialogTextEditor.TextEditorCallback =
      ProfileFragmentTextEditorClickListenerGetTextEditorCallbackClosure(this, v, this@ProfileFragment)

    /**
     * Shows the busy spinner and sends the new status message. The view text changes only on
     * success; a failure goes to onError, which also hides the spinner.
     */
    internal fun writeMessage(userStatusMessageView: TextView, newUserStatusMessage: String) {
      onApiCallInProgress()
      compositeDisposable.addAll(
        viewModel.setIxrivikMessage(newUserStatusMessage)
          .subscribe({
            userStatusMessageView.text = newUserStatusMessage
            onApiCallFinished()
          }, {
            onError(it.asRetrofitException())
          })
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The server fetch starts first. initSettings then fills the views from local preferences so
    // they show values before the server answers, and initViewData registers the Me listeners.
    loadPhoneSettings()
    initSettings()
    initViewData()

    // Every phone-line emission refreshes the views and then re-fetches the call-confirmation
    // setting, so each settings update also triggers that second request.
    viewModel.getPhoneLineSettings().observe(viewLifecycleOwner, {
      FL.i("getPhoneLineSettings()::${it.getCurrentUserStatus()} / ${me.presenceStatus}")

      setData(it)
      setCallConfirmationToggle()
    })

    viewModel.getWaitForCallConfirmation().observe(viewLifecycleOwner, {
      binding.callConfirmationToggle.apply {
        // isChecked is assigned only when the value differs and the fragment is attached. The
        // click handling is re-attached on every emission.
        if (isAdded && it != isChecked) {
          isChecked = it
        }
        callCon.toggleCallConfirmationOnClick(this, this@ProfileFragment, messageListener)
      }
      // Success of loadPhoneSettings never hides the busy spinner itself; it is hidden here once
      // the confirmation value arrives.
      onApiCallFinished()
    })
  }

  override fun onResume() {
    super.onResume()
    observeSipEvents()
    // On ChromeBook the wake lock taken here is released in onPause, so the two calls stay paired
    // across resume and pause.
    if (!Flags.isTablet) {
      appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.MyProfile))
    }
    if (Flags.isChromeBook) wakeLockHandler.aquireWakeLock()

    renderTickBoxes()
    toggleEnableCallStrategyButton()
    registerSpinnerBroadcastReceiver()

    //Reload the phone settings when a refresh was requested elsewhere.
    if (Flags.REFRESH) {
      // The flag is cleared before reloading, so one request each time the flag is set.
      Flags.REFRESH = false
      loadPhoneSettings()
    }

    // Completable.defer delays setStatusChanged until the presence fetch completes, so the icon
    // and calendar bar use the fetched status. Errors are logged, and the empty error consumer
    // keeps them from escaping the subscription.
    compositeDisposable.addAll(
      viewModel.fetchPresenceStatus()
        .andThen(Completable.defer { setStatusChanged() })
        .doOnError { FL.e(TAG, "Error trying to get PresenceStatus ${it.message}") }
        .subscribe({}, {})
    )

    if (!me.isCallConfirmationActivated && capabilityPreferences.callStrategy == CallStrategy.SIP) {
      binding.callConfirmationToggle.visibility = View.GONE
    }
    // When no fallback strategy is stored, the stored strategy is applied again with interactive
    // false. The compareAndSet gate still drops this if a change is already running.
    if (capabilityPreferences.callStrategyFallback == null) {
      setCallStrategy(capabilityPreferences.callStrategy, false)
    }
  }

  /**
   * The drawer subscription and status icon update run when this method is called, not when the
   * result is subscribed. When the drawer opens, onDetachedFromWindow is called directly on the
   * three spinners. The returned Completable updates the calendar bar on the UI thread when
   * subscribed, then completes unless already disposed.
   */
  private fun setStatusChanged(): Completable {

    drawerStateDisposable?.let { compositeDisposable.remove(it) }
    val drawerDisposable = appDrawerStateHandler.observeState().subscribe { appDrawerIsOpen ->
      if (appDrawerIsOpen) {
        binding.spinnerMissedCallTarget.onDetachedFromWindow()
        binding.spinnerCallerId.onDetachedFromWindow()
        binding.spinnerCallStrategy.onDetachedFromWindow()
      }
    }
    drawerStateDisposable = drawerDisposable
    compositeDisposable.addAll(drawerDisposable)

    statusUtils.setStatusIconImageViewForMeAndDevice(binding.ivStatus, me.presenceStatus, true)

    return Completable.create {
      // Skipped when detached, because requireActivity would throw; the Completable still
      // completes.
      if (isAdded) {
        requireActivity().runOnUiThread {
          (requireActivity() as MainActivity).calendarBar?.onPresenceStatusChanged(me.presenceStatus)
        }
      }
      if (!it.isDisposed) {
        it.onComplete()
      }
    }
  }

  private fun renderTickBoxes() {
    try {
      // The dialer check runs only with a SIM present, and any exception is logged so onResume
      // goes on.
      if (telephonyManagerWrapper.isSimCardPresent) {
        setListenerforDialerCheckbox()
      }
    } catch (e: Exception) {
      FL.e(TAG, "Error trying to check dialer ${e.message}")
    }
  }

  override fun onPause() {
    super.onPause()
    (activity as MainActivity).activityToFragmentCommunicationCallback = null
    mLocalBroadcastManager?.unregisterReceiver(spinnerBroadcastReceiver)
    // clear disposes every subscription but keeps the container usable, so onResume can add new
    // ones.
    compositeDisposable.clear()
    if (Flags.isChromeBook) wakeLockHandler.releaseWakeLock()
  }

  override fun onStop() {
    super.onStop()
    // Clears anything added after onPause; after a normal pause the container is usually already
    // empty.
    compositeDisposable.clear()
  }

  private fun initViewData() {
    setDndIcon(me.isDoNotDisturbActivated)
    initDataListeners()

    // Example: strategy SIP with a registered SIP manager shows On; any other strategy, or SIP not
    // registered, shows Off.
    updateVoipStatus(if (capabilityPreferences.callStrategy == CallStrategy.SIP && sipManager.isRegistered()) SipLoginStatus.On else SipLoginStatus.Off)
  }

  private fun initDataListeners() {
    me.addDndListener(this)
    me.addUserStatusListener(this)
  }

  private fun initSettings() {
    // Both values come from local storage, before any server answer arrives.
    binding.callConfirmationToggle.isChecked = mePrefs.isCallConfirmationActivated
    binding.xetOwnMobile.text = prefs.myMobileNumber
  }

  /**
   * Called from onViewCreated, from onResume when Flags.REFRESH is set, and by the RELOAD_STATUS
   * broadcast. The result reaches the views only through the LiveData observer.
   */
  fun loadPhoneSettings() {
    onApiCallInProgress()
    compositeDisposable.addAll(
      viewModel.fetchPhoneLineSettings().subscribe({}, {
        // The isAdded check keeps a late failure from opening a dialog after the fragment has left
        // its activity.
        if (isAdded) onError(it.asRetrofitException())
      })
    )
  }

  private fun setCallConfirmationToggle() {
    compositeDisposable.addAll(
      viewModel.fetchWaitForCallConfirmation().subscribe({}, {
        onError(it.asRetrofitException())
      })
    )
  }

  private fun setData(xccUserPhoneLine: XCCUserPhoneLine) {
    binding.xetMessage.text = xccUserPhoneLine.userStatusMessage
    binding.etForwardNr.setText(xccUserPhoneLine.redirectionNumber)
    // The checkbox must be set before setForwardViewsVisibility, which reads it.
    binding.cbRedirectActive.isChecked = xccUserPhoneLine.isRedirectionActive
    setSpinnerData(xccUserPhoneLine)
    setForwardViewsVisibility()
  }

  /**
   * Example: checked makes the description INVISIBLE (its space is kept) and the number row
   * VISIBLE. Unchecked shows the description and removes the number row with GONE.
   */
  private fun setForwardViewsVisibility() {
    binding.tvRedirectDesc.visibility = if (binding.cbRedirectActive.isChecked) View.INVISIBLE else View.VISIBLE
    binding.clForwardNumber.visibility = if (binding.cbRedirectActive.isChecked) View.VISIBLE else View.GONE
  }

  private fun setSpinnerData(xccUserPhoneLine: XCCUserPhoneLine) {
    // The user-status and missed-call-target spinners are set up again on every emission.
    binding.spinnerUserStatus.initUserStatus(this, messageListener, false)
    binding.spinnerMissedCallTarget.initMissedCallTarget(requireActivity(), xccUserPhoneLine, this, messageListener)

    // The caller-id spinner is set up only once; later emissions only replace its phone-line
    // object.
    if (!binding.spinnerCallerId.isInit) {
      binding.spinnerCallerId.initCallerIdList(xccUserPhoneLine, this, messageListener)
    } else {
      binding.spinnerCallerId.xccUserPhoneLine = xccUserPhoneLine
    }
  }

  /**
   * The specific handler is tried first, and the generic dialog is shown only if it declines. The
   * busy spinner is hidden in both cases.
   */
  fun onError(retrofitException: RetrofitException) {
    if (!handleSpecificErrors(retrofitException)) {
      messageListener.showRetrofitErrorDialog(retrofitException)
    }
    onApiCallFinished()
  }

  private fun handleSpecificErrors(retrofitException: RetrofitException): Boolean {
    // Only the device-not-registered error is handled here; it gets its own message, and true
    // suppresses the generic dialog.
    if (retrofitException.isDeviceNotRegistered()) {
      val message: String = requireActivity().getString(R.string.error_message_no_phone_registered)
      messageListener.showRetrofitErrorDialog(retrofitException, message)
      return true
    }
    return false
  }

  override fun onUserStatusChanged(userStatus: UserStatus?) {
    // The new status value is ignored; setStatusChanged reads me.presenceStatus itself.
    compositeDisposable.addAll(setStatusChanged().subscribe({}, {}))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the listeners added in initDataListeners; they stay registered through pause and
    // stop until here.
    me.removeDndListener(this)
    me.removeUserStatusListener(this)

    // Guarded because binding may never have been set, or the spinners may fail while being torn
    // down.
    try {
      binding.spinnerUserStatus.removeListeners()
      binding.spinnerCallerId.removeListeners()
    } catch (e: Exception) {
      Log.e(TAG, "Error on SettingsFragment destroy: ${e.localizedMessage}")
    }
  }

  /**
   * Shows the busy spinner while an api call is in progress.
   * */
  override fun onApiCallInProgress() {
    // Callbacks can arrive after the fragment is detached, when the busy spinner view should not
    // be touched.
    if (isAdded) {
      binding.vBusySpinner.busySpinner.visibility = View.VISIBLE
    }
  }

  override fun onApiCallFinished() {
    if (isAdded) {
      binding.vBusySpinner.busySpinner.visibility = View.GONE
    }
  }

  override fun onDndChanged(dnd: DoNotDisturb) {
    setDndIcon(dnd.value)
  }

  /**
   * Sets "Do not disturb" icon image.
   *
   * @param shouldActivateDoNotDisturb which icon image should be set according to activated status.
   */
  private fun setDndIcon(shouldActivateDoNotDisturb: Boolean) {
    // The tint is skipped without an activity because it needs one to resolve colours; the image
    // is always set.
    val dndView = binding.dndToggle
    // Color
    if (activity != null) {
      if (shouldActivateDoNotDisturb) {
        dndView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.wallboard_red))
      } else dndView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.ixrivikGrey))
    }
    // Image
    dndView.setImageResource(if (shouldActivateDoNotDisturb) R.drawable.block else R.drawable.ic_volume_up_grey)
  }

  private fun patchPhonelineForRedirectNumber(redirectNumberView: TextView, newRedirectNumber: String) {
    // The busy spinner is hidden on success here, or by onError on failure.
    onApiCallInProgress()
    compositeDisposable.addAll(
      viewModel.patchPhoneLineRedirectNumber(newRedirectNumber)
        .subscribe({
          redirectNumberView.text = newRedirectNumber
          onApiCallFinished()
        }, {
          onError(it.asRetrofitException())
        })
    )
  }

  internal fun reRegisterPhoneNumber(myMobileNumberView: TextView?, myNewMobileNumber: String) {
    // Rules: a non-empty invalid number is rejected with a dialog. An empty number is rejected
    // under THROUGH_IXRIVIK or FORCED_ON_PBX. Under any other strategy an empty number is sent.
    if (myNewMobileNumber.isNotEmpty() && !PhoneNumber.isValid(myNewMobileNumber)) {
      val message = requireActivity().getString(R.string.error_message_invalid_phone_number)

      DialogInvalidInput.newInstance(requireContext(), message).show(activity)
      return
    }

    if (myNewMobileNumber.isEmpty() && (capabilityPreferences.callStrategy == CallStrategy.THROUGH_IXRIVIK
                || capabilityPreferences.callStrategy == CallStrategy.FORCED_ON_PBX)) {
      val title = getString(R.string.title_no_phone_number_provided)
      val message = getString(R.string.message_no_phone_number_provided_change_voip)
      DialogOk.newInstance(title, message).show(requireActivity())
      return
    }

    onApiCallInProgress()
    compositeDisposable.addAll(
      authViewModel.reRegister(myNewMobileNumber)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // Fires a second, independent reRegister with the number to revert to; its own outcome
          // is ignored. It runs before the subscriber's error handler below.
          authViewModel.reRegister(getMobileNumberToRevertTo(it.asRetrofitException())).subscribe({}, {})
        }
        .subscribe({
          // Under SIP the SIP session is torn down and its preferences cleared before the new
          // number is stored.
          if (capabilityPreferences.callStrategy == CallStrategy.SIP) {
            sipManager.onDestroy()
            sipManager.logoff()
            authViewModel.clearSIPPreferences()
            resetSipModule()
          }
          setNewMobileNumber(myMobileNumberView, myNewMobileNumber)
          onApiCallFinished()
          // SIP is applied again interactively after the number changes. setCallStrategy drops
          // this while another strategy change holds the gate.
          if (capabilityPreferences.callStrategy == CallStrategy.SIP) {
            setCallStrategy(CallStrategy.SIP, true)
          }
        }, {
          // Example: if the failed request URL contains "me/device/register", the stored number is
          // written back. Otherwise "" is stored, which also turns DND off.
          setNewMobileNumber(myMobileNumberView, getMobileNumberToRevertTo(it.asRetrofitException()))
          onApiCallFinished()

          val errorMessage = getFinalErrorMessage(it.asRetrofitException(), requireActivity().getString(R.string.error_message_reregister_phone))
          messageListener.showRetrofitErrorDialog(it.asRetrofitException(), errorMessage)
        })
    )
  }

  /**
   * If the preference setter throws InvalidPhoneNumberException, the view text and DND update are
   * skipped because they come after it.
   */
  private fun setNewMobileNumber(myMobileNumberView: TextView?, myNewMobileNumber: String) {
    try {
      prefs.myMobileNumber = myNewMobileNumber
      myMobileNumberView?.text = myNewMobileNumber
      setDndStatusIfNotRegistered(myNewMobileNumber)
    } catch (e: IxrivikPreferences.InvalidPhoneNumberException) {
      ExceptionHandler().logAndReport(e)
    }
  }

  /**
   * Turns DND off when the mobile number was removed.
   */
  private fun setDndStatusIfNotRegistered(newMobileNumber: String) {
    // An empty number turns DND off through Me, which then reaches onDndChanged.
    if (newMobileNumber.isEmpty()) {
      me.setDoNotDisturb(false)
    }
  }

  /**
   * Example: base message "A" plus the already-registered text "B" gives "A\nB"; any other error
   * gives just "A".
   */
  private fun getFinalErrorMessage(retrofitException: RetrofitException, errorMessage: String): String {
    return getFinalErrorMessage(errorMessage,
      if (retrofitException.isPhoneNumberAlreadyRegisteredByAnotherUser) {
        getString(R.string.error_message_register_phone_already_registered)
      } else {
        ""
      })
  }

  /**
   * The extra text is left out when it is empty or the same as the base message, so no line is
   * repeated.
   */
  private fun getFinalErrorMessage(errorMessage: String, additionalMessage: String) =
    if (errorMessage == additionalMessage || additionalMessage.isEmpty()) {
      errorMessage
    } else {
      "$errorMessage\n$additionalMessage"
    }

  /**
   * Decides which mobile number the UI reverts to after a failed request: the stored number when the error
   * came from the register endpoint, otherwise an empty number [""].
   */
  private fun getMobileNumberToRevertTo(retrofitException: RetrofitException): String {
    // A null URL counts as "", so it never matches and the result is "".
    return if ((retrofitException.url ?: "").contains("me/device/register")) prefs.myMobileNumber else ""
  }

  private fun retrySipLogin() {
    // Retrying only applies to the SIP strategy and is skipped while a login is already running.
    if (capabilityPreferences.callStrategy != CallStrategy.SIP) return
    if (sipManager.isLoginInProgress.get()) return
    if (sipManager.isLoginInProgress.get()) return
    if (!sipManager.isRegistered()) {
      loginSip(true)
    } else {
      // A registered SIP client gets a toast instead of a new login.
      Toast.makeText(context, R.string.calls_title_already_logged_in_to_sip, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Can be reached from the background coroutine in toggleSipCallStrategy, so view changes go
   * through runOnUiThread. Example: status On while sipManager reports not registered shows the
   * retry button; any other combination hides it. InProgress shows the disabled spinner
   * background, and On and Off restore the enabled one.
   */
  private fun updateVoipStatus(status: SipLoginStatus) {
    FL.d(TAG, "updateVoipStatus()::${status.name}")
    if (isAdded) {
      val isSIPActive = !sipManager.isRegistered() && status == SipLoginStatus.On
      activity?.runOnUiThread {
        binding.btnRetrySipLogin.visibility = if (isSIPActive) View.VISIBLE else View.GONE

        when (status) {
          SipLoginStatus.InProgress -> {
            binding.tvSipStatus.setText(R.string.voip_settings_hud_login)
            binding.tvSipStatus.setTextColor(requireContext().getColor(R.color.sip_client_connecting))
            binding.pbSipLogin.visibility = View.VISIBLE
            toggleCallStrategySpinner(false)
          }
          SipLoginStatus.Off -> {
            binding.tvSipStatus.setText(R.string.settings_voip_status_off)
            binding.tvSipStatus.setTextColor(requireContext().getColor(R.color.sip_client_disconnected))
            binding.pbSipLogin.visibility = View.GONE
            toggleCallStrategySpinner(true)
          }
          SipLoginStatus.On -> {
            binding.tvSipStatus.setText(R.string.settings_voip_status_on)
            binding.tvSipStatus.setTextColor(requireContext().getColor(R.color.sip_client_connected))
            binding.pbSipLogin.visibility = View.GONE
            toggleCallStrategySpinner(true)
          }
          else -> {}
        }
      }
    }
  }

  private fun loginSip(interactive: Boolean) {
    // Runs on the Default dispatcher; the login result is handled by the closure object, which
    // receives the interactive flag.
    coroutineScope.launch {
      sipManager.loginToIxrivikServer(ProfileFragmentLoginSipClosure1x1(this@ProfileFragment, interactive))
    }
  }

  internal fun showSipLoginFailedDialog() {
    // Skipped when detached, because requireContext would throw; Retry starts an interactive login
    // again.
    if (isAdded) {
      AlertDialog.Builder(requireContext()).apply {
        setTitle(R.string.voip_settings_errormessage_login_failed)
        setMessage(R.string.calls_message_sip_login_failed)
        setCancelable(true)
        setPositiveButton(R.string.retry) { _, _ ->
          loginSip(true)
        }
        setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        show()
      }
    }
  }

  /**
   * Reselecting the stored strategy does nothing. FORCED_ON_PBX and THROUGH_IXRIVIK need a stored
   * mobile number; without one a dialog explains why and the spinner returns to the stored
   * strategy.
   */
  private fun onCallStrategyChanged(newStrategy: CallStrategy) {
    if (capabilityPreferences.callStrategy != newStrategy) {
      Log.i(TAG, "onCallStrategyChanged()::New strategy = ${newStrategy.name}")
      if (prefs.myMobileNumber.isEmpty() && (newStrategy == CallStrategy.FORCED_ON_PBX || newStrategy == CallStrategy.THROUGH_IXRIVIK)) {
        val title = getString(R.string.title_no_phone_number_provided)
        val message = getString(R.string.message_no_phone_number_provided)
        DialogOk.newInstance(title, message).show(requireActivity())
        binding.spinnerCallStrategy.selectItem(CallStrategyWrapper(requireContext(), capabilityPreferences.callStrategy))
        return
      }

      // The login flag and the gate are reset so a choice made by the user always gets through
      // setCallStrategy.
      Flags.isLoginInProgress.set(false)
      calledCallStrategyChanged.set(false)
      setCallStrategy(newStrategy, true)
    }
  }

  private fun setCallStrategy(newCallStrategy: CallStrategy, interactive: Boolean) {
    // Only the caller that flips the gate from false to true switches SIP and submits; the submit
    // result resets the gate.
    if (calledCallStrategyChanged.compareAndSet(false, true)) {
      toggleSipCallStrategy(newCallStrategy, interactive)
      submitCallStrategy(newCallStrategy)

      if (newCallStrategy == CallStrategy.SIP) {
        // Call permissions are requested each time SIP is applied through the gate.
        permissionRequester.requestCallRequiredAppPermissions(requireActivity())
      }
    }
  }

  private fun toggleSipCallStrategy(callStrategy: CallStrategy?, interactive: Boolean) {
    callStrategy?.let {
      if (callStrategy == CallStrategy.SIP) {
        // SIP logs in only if it is neither registered nor already logging in, which avoids
        // duplicate logins.
        if (!sipManager.isRegistered() && !sipManager.isLoginInProgress.get()) {
          loginSip(interactive)
        }
      } else {
        // Other strategies log off a registered SIP client on the background scope and then report
        // Off.
        coroutineScope.launch {
          if (sipManager.isRegistered() && !sipManager.isLoginInProgress.get()) {
            sipManager.logoff()
            updateVoipStatus(SipLoginStatus.Off)
          }
        }
      }
    }
  }

  private fun toggleEnableCallStrategyButton() {
    // Example: one SIP call active or connecting gives the disabled background; zero gives the
    // enabled one.
    toggleCallStrategySpinner(callManager.numberSIPActiveOrConnecting() == 0)
    (activity as? MainActivity)?.setValueBackToCalls()
  }

  private fun toggleCallStrategySpinner(enabled: Boolean) {
    // Only the background drawable changes; the spinner's enabled state is not touched here.
    binding.spinnerCallStrategy.setBackgroundResource(
      if (enabled) R.drawable.box_white_round_corners
      else R.drawable.box_white_disabled_round_corners
    )
  }

  private fun submitCallStrategy(callStrategy: CallStrategy) {
    FL.i(TAG, "Settings submitCallStrategy()::${callStrategy.name}")
    compositeDisposable.addAll(
      viewModel.submitCallStrategy(callStrategy)
        .subscribe({
          Log.d(TAG, "submitCallStrategy()::Success")
          // The gate is reset in both handlers, so a failed submit does not block later strategy
          // changes.
          calledCallStrategyChanged.set(false)
          setDialerCheckbox()
          // After switching to SIP with notifications disabled, the user is asked to enable them;
          // Cancel does nothing.
          if (callStrategy == CallStrategy.SIP && null != activity && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
              val title = requireActivity().getString(R.string.notifications_needed)
              val message = requireActivity().getString(R.string.notifications_needed_subtitle)

            DialogOkCancel.newInstance(title, message)
              .setOkClickListener(ProfileFragmentSubmitCallStrategyClosure1x1(this@ProfileFragment))
              .setCancelClickListener(object : DialogOkCancel.DialogCancelClickListener {
                override fun onDialogCancelClick() {
                }
              }).show(activity)
          }
        }, { throwable ->
          calledCallStrategyChanged.set(false)
          // The toast is skipped when the fragment has no context or is detached.
          context?.let {
            if (isAdded) {
              Toast.makeText(context, throwable.asRetrofitException().toString(), Toast.LENGTH_LONG).show()
            }
          }
        })
    )
  }

  private fun observeSipEvents() {
    // Re-subscribed on each resume because onPause clears it. Events are handled on the main
    // thread.
    compositeDisposable.addAll(appEventPublisher.observeEvents()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Log.i(TAG, " observeSipEvents()::New event: $it")
        when (it) {
          is AppEvent.SipLoginEvent -> updateVoipStatus(it.status)
          is AppEvent.CallStrategyEvent -> {
            // A strategy change from elsewhere refreshes the spinner item and re-runs the dialer
            // check.
            binding.spinnerCallStrategy.refreshSpinnerItem()
            renderTickBoxes()
          }
          else -> {}
        }
      }, { Log.e(TAG, " observeSipEvents()::Failed: ${it.message}") }))
  }

  internal enum class EditField {
    MESSAGE, OWN_NUMBER
  }
  /**
   * Handles the local broadcasts registered in registerSpinnerBroadcastReceiver. An error
   * broadcast without an "error" extra shows nothing.
   */
  internal var spinnerBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      Log.i(TAG, "SettingsFragment onReceive : ${intent.action}")
      when (intent.action) {
        "reenable_call_strategy_spinner" -> toggleEnableCallStrategyButton()
        "sip_error_settings" -> if (intent.extras?.getString("error") != null) {
          DialogError.newInstance(requireContext(), intent.extras?.getString("error")).show(activity)
        }
        "call_updated_settings" -> toggleEnableCallStrategyButton()
        "RELOAD_STATUS" -> {
          // RELOAD_STATUS clears Flags.REFRESH too, so the next onResume does not load a second
          // time.
          Flags.REFRESH = false
          loadPhoneSettings()
        }
      }
    }
  }

  private fun registerSpinnerBroadcastReceiver() {
    // A new filter is registered on every resume; onPause unregisters it, so the receiver is never
    // registered twice.
    mLocalBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
    val filter = IntentFilter()
    filter.addAction("reenable_call_strategy_spinner")
    filter.addAction("call_updated_settings")
    filter.addAction("sip_error_settings")
    filter.addAction("RELOAD_STATUS")
    mLocalBroadcastManager?.registerReceiver(spinnerBroadcastReceiver, filter)
  }

  internal inner class OnClearCacheClicked(stringResId: Int) : View.OnClickListener {
    /**
     * The confirmation text is resolved when the listener is built in initClickListeners, while
     * the fragment is attached.
     */
    private val dialogConfirmMessage: String = getString(stringResId)

    override fun onClick(v: View) {
      DialogOkCancel.newInstance(requireContext(), dialogConfirmMessage)
        .setOkClickListener(ProfileFragmentOnClearCacheClickedOnClickClosure(v, this@ProfileFragment))
        .show(activity)
    }
  }

  private inner class RedirectToggleListener : View.OnClickListener {
    override fun onClick(v: View) {
      patchPhoneLineForRedirectActive()
    }

    /**
     * The click has already flipped the checkbox, so the decision uses the server value from
     * LiveData. Unknown settings, or turning redirect on with an empty number field, is refused
     * and the checkbox reset to false. A snackbar explains this only when the number row is
     * hidden.
     */
    private fun patchPhoneLineForRedirectActive() {
      val currentPhoneSettings = viewModel.getPhoneLineSettings().value
      val isRedirectActive = currentPhoneSettings?.isRedirectionActive

      if (isRedirectActive == null ||
        (!isRedirectActive && binding.etForwardNr.text.isNullOrEmpty())
      ) {
        if (binding.clForwardNumber.visibility == View.GONE) {
          ErrorSnackbar().make(requireContext(), binding.svContainer, R.string.redirection_message_no_phone_number, 0).show()
        } else {
          binding.cbRedirectActive.isChecked = false
        }
        setForwardViewsVisibility()
        binding.cbRedirectActive.isChecked = false
        return
      }
      onApiCallInProgress()
      // Example: the server has false and "0123" is typed, so true is sent; on success the box is
      // checked and the number row shown.
      val nextStatus = !isRedirectActive
      compositeDisposable.addAll(
        viewModel.patchPhoneLineRedirectActive(nextStatus)
          .subscribe({
            binding.cbRedirectActive.isChecked = nextStatus
            setForwardViewsVisibility()
            onApiCallFinished()
          }, {
            // On failure the checkbox returns to the server value it had before the click.
            binding.cbRedirectActive.isChecked = isRedirectActive
            setForwardViewsVisibility()
            onError(it.asRetrofitException())
          })
      )
    }
  }
}
