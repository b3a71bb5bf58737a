/*
 * Routes an outgoing call for a contact-like target through one of four strategies: a server
 * call-back, a server call-through, direct dialling with the platform dialler, or a SIP VoIP call.
 * execute validates the target, the SIM and the registration, then requests permission. It then
 * reaches showDialPhoneNumberDialog, which either shows a countdown picker or passes the primary
 * number straight to startDialRequest, where the strategy is chosen. Call-through responses and
 * direct dialling both end in startDial, which may first create a contact and then picks a SIM and
 * fires an ACTION_CALL intent. addressableToCall and messageListener are stored by execute and
 * read by the later steps, so execute (or the setter) has to run first.
 */
package com.ixrivik.android.util.communication

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.bosphere.filelogger.FL
import com.bosphere.filelogger.FL.i
import com.ixrivik.android.R
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.BaseDialogFragmentTimedSelector
import com.ixrivik.android.fragment.dialogs.Dialog3Buttons
import com.ixrivik.android.fragment.dialogs.DialogDialPhoneNumberCountDown
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.interfaces.TransferLineCallback
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikContact
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.server.service.PhoneApiService
import com.ixrivik.android.service.RunningCallJobService
import com.ixrivik.android.sip.SIPLoginHandler
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.android.voip.NewCallResult
import com.ixrivik.android.wrapper.StandardCharsets
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.CallStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikDialerManager(private val context: Context) : KoinComponent {

    /**
     * These collaborators are resolved lazily by Koin through KoinComponent, so each one is looked
     * up on first access rather than when the manager is constructed.
     */
    val prefs: IxrivikPreferences by inject()
    val runningCallJobService: RunningCallJobService by inject()
    val permissionRequester: PermissionRequester by inject()
    val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    val ixrivikContactManager: IxrivikContactManager by inject()
    val capabilityPrefs : CapabilityPrefs by inject()
    val analytics : IxrivikAnalytics by inject()
    private val phoneApiService : PhoneApiService by inject()
    val addressableApiService: AddressableApiService by inject()
    val callManager : CallManager by inject()
    val speechHandler: SpeechHandler by inject()
    val sipManager : SIPManager by inject()
    private val callAudioHandler: CallAudioHandler by inject()

    /**
     * Collects the subscriptions of the server requests started by initiateCallBack and
     * initiateCallThrough.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the countdown dialog last built by showDialPhoneNumberDialog; it stays null until
     * then, and is also null when newInstance returns null.
     */
    var dialogPhone: DialogDialPhoneNumberCountDown? = null

    /**
     * Set by execute. showCallInitiationFailed and handleSpecificCallInitiationErrors dereference
     * it with !!, so execute must have run before a server error arrives.
     */
    private var messageListener: MessageListener? = null

    /**
     * Set by execute or setAddressableToCall. showDialPhoneNumberDialog dereferences it with !!,
     * and it supplies the display name for contact creation and SIP calls.
     */
    private var addressableToCall: AddressableToCall? = null

    /**
     * createCallingIntent writes each of these keys as an intent extra holding the chosen SIM slot
     * value. "com.android.phone.extra.slot" and "simSlot" are also written separately there, with
     * the same value.
     */
    private val simSlotName = arrayOf("extra_asus_dial_use_dualsim",
        "com.android.phone.extra.slot",
        "slot",
        "simslot",
        "sim_slot",
        "subscription",
        "Subscription",
        "phone",
        "com.android.phone.DialingMode",
        "simSlot",
        "slot_id",
        "simId",
        "simnum",
        "phone_type",
        "slotId",
        "slotIdx")


    /**
     * Shared by every log call in this class and by exceptionHandler.
     */
    private val TAG = Log.getTag(IxrivikDialerManager::class.java, Log.Cat.PHONE)
    private val exceptionHandler = ExceptionHandler(TAG)

    /**
     * @return true if using Direct mode OR this Android Device is a registered phone on the User's Ixrivik account
     */
    private fun isPhoneRegistered() : Boolean {
        // DIRECT returns true without consulting prefs. Every other strategy depends on the stored
        // registered number. On enum constants, === gives the same result as ==.
        return (capabilityPrefs.callStrategy === CallStrategy.DIRECT) || prefs.hasRegisteredPhoneNumber()
    }

    /**
     * @return the AddressableToCall that was passed into the full call-flow.
     */
    fun getAddressableToCall(): AddressableToCall? {
        return addressableToCall
    }

    fun  setAddressableToCall(addressableToCall: AddressableToCall?) {
        this.addressableToCall = addressableToCall
    }
    
    /**
     * Entry-point for dialler. Returns without action when no activity is given,
     * otherwise alerts the user when one of the checks fails.
     *
     * @param addressableToCall required to get phone number and name
     * @param activity in which the Dial Phone Number dialogue will be shown
     * @param messageListener needed for several APIs and popups
     * @param forcedNumber optional number handed to the permission callback
     */
    fun execute(addressableToCall: AddressableToCall, activity: FragmentActivity?, messageListener: MessageListener, forcedNumber: PhoneNumber? = null) {
        if(activity == null){
            return
        }

        // Stored before validation, so these fields are replaced even when a check below fails and
        // no call is started.
        this.addressableToCall = addressableToCall
        this.messageListener = messageListener

        Log.v(TAG, "execute phonecall: $addressableToCall")

        val addressableReference = addressableToCall.addressable
        val primaryPhoneNumber = addressableToCall.primaryPhoneNumber

        // Ensure dialler has all necessary data, depending on strategy-type
        if(!addressableToCall.hasPrimaryPhoneNumber()){
            showNoPhoneNumberFoundDialog(activity, addressableReference)
            return
        }else if(!primaryPhoneNumber.isValid){
            showInvalidPhoneNumberDialog(activity, primaryPhoneNumber)
            return
        }else if (!telephonyManagerWrapper.isSimCardPresent && capabilityPrefs.callStrategy != CallStrategy.SIP) {
            showNoSimFoundDialog(activity)
            return
        }else if (!isPhoneRegistered() && capabilityPrefs.callStrategy != CallStrategy.SIP) {
            showNoPhoneRegisteredDialog(activity)
            return
        }

        showDialPhoneNumberDialogIfpermissionAccepted(activity, forcedNumber)
    }

    private fun showDialPhoneNumberDialogIfpermissionAccepted(activity: FragmentActivity, forcedNumber: PhoneNumber?) {

        if(capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX) {                // needs no permission, skip call permission dialog
            showDialPhoneNumberDialog(activity)
        } else {

            // Every strategy except FORCED_ON_PBX passes the CALL permission info and a closure to
            // the permission requester. The closure carries forcedNumber, this manager and the
            // activity, and it resumes the flow.
            val info = PermissionInfo.CALL
            permissionRequester.requestPermissionsAndCallbackIfAllGranted(
                activity as Activity,
                IxrivikDialerManagerShowDialPhoneNumberDialogIfpermissionAcceptedClosure(forcedNumber, this, activity, info), info
            )
        }
    }

    internal fun showDialPhoneNumberDialog(activity: FragmentActivity) {
        // When the target's numbers were generated from the full addressable, the user picks one
        // in a countdown dialog. Otherwise the primary number is dialled without asking.
        if(addressableToCall!!.hasPhoneNumbersGeneratedFromFullAddressable()) {
            dialogPhone = DialogDialPhoneNumberCountDown.newInstance(addressableToCall!!, speechHandler)?.apply {
                setDialListener(object : BaseDialogFragmentTimedSelector.DialListener {
                    override fun onDialCountDownFinished(chosen: Any) {
                        // The chosen item is cast to PhoneNumber, so the dialog must only offer
                        // PhoneNumber entries; any other type throws ClassCastException.
                        startDialRequest(activity, chosen as PhoneNumber)

                    }

                    override fun onDismiss() {
                        // Only MainActivity has its speech handler told about the dismissal.
                        if (activity is MainActivity) {
                            activity.speechHandler.onDialogDismiss()
                        }
                    }

                    // Cancelling ends the flow here, and no dial request is made.
                    override fun onDialCountDownCancelled() {

                    }
                })?.show(activity)
            }
        } else {
            startDialRequest(activity, addressableToCall!!.primaryPhoneNumber)
        }
    }


    /**
     * @param chosenPhoneNumber is either the one selected by the user in a dialog, or the first
     * number retrieved from the call object. It also contains alias info
     * The method does all of the "setup" for the call-method that is configured.
     */
    fun startDialRequest(activity: FragmentActivity, chosenPhoneNumber: PhoneNumber) {
        i(TAG, "IxrivikDialerManager chosenPhoneNumber - $chosenPhoneNumber / call strategy ${capabilityPrefs.callStrategy}")
        // Whatever chosenPhoneNumber.number holds after this call is the value recorded and
        // dialled below.
        chosenPhoneNumber.removeOptionalCharacters()
        Log.v(TAG, "removeOptionalCharacters - $chosenPhoneNumber")
        // The progress snackbar appears only when a messageListener was stored by execute.
        messageListener?.let {
            val snackbar = Snackbar()
            snackbar?.make(context, it, R.string.processing_dial_request, -1)?.show()
        }

        val dialThisPhoneNumber = chosenPhoneNumber.number

        // The number is written onto the call entry identified by ringingCallID before any
        // strategy starts.
        callManager.liveData.updateValue { calls ->
            calls.setNumber(callManager.ringingCallID, dialThisPhoneNumber)
        }

        // Analytics events are logged right after the initiating call returns. For the server and
        // SIP strategies, that can be before the call is actually established. Strategies not
        // listed here start nothing and log nothing.
        when (capabilityPrefs.callStrategy) {
            CallStrategy.FORCED_ON_PBX -> {
                initiateCallBack(chosenPhoneNumber)
                analytics.logEvent(AnalyticsEvent.PHONE_CALL_BACK)
            }
            CallStrategy.THROUGH_IXRIVIK -> {
                initiateCallThrough(activity, chosenPhoneNumber)
                analytics.logEvent(AnalyticsEvent.PHONE_CALL_THROUGH)
            }
            CallStrategy.DIRECT -> {
                startDial(activity, chosenPhoneNumber, false)
                analytics.logEvent(AnalyticsEvent.PHONE_CALL_DIRECT)
            }
            CallStrategy.SIP -> {
                initiateVoIPCall(activity, chosenPhoneNumber)
                analytics.logEvent(AnalyticsEvent.VOIP_CALL_OUTGOING_STARTED)
            }
            else -> {}
        }
    }

    /**
     * Asks the server to call back the chosen number.
     */
    private fun initiateCallBack(chosenPhoneNumber: PhoneNumber) {
        val dialThisPhoneNumber = chosenPhoneNumber.number
        // On success the response is ignored. On failure the throwable is converted to a
        // RetrofitException and shown on the main thread.
        compositeDisposable.add(phoneApiService.callBackDialer(dialThisPhoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // success, do nothing
            }, { throwable ->
                showCallInitiationFailed(throwable.asRetrofitException(), context.getString(R.string.error_message_call_back))
            }))
    }

    /**
     * Method for placing call through Ixrivik Server.
     *
     * @param chosenPhoneNumber - the one to be called.
     */
    private fun initiateCallThrough(activity: FragmentActivity, chosenPhoneNumber: PhoneNumber) {
        // A null callService counts as being able to add a call. The server answers with the
        // PhoneNumber to dial, and that number goes to startDial with callThrough set to true,
        // which skips the SIM picker dialog.
        if (callManager.callService?.canAddCall() ?: true) {
            val dialThisPhoneNumber = chosenPhoneNumber.number
            compositeDisposable.add(phoneApiService.callThroughDialer(dialThisPhoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ phoneNumber ->
                    i(TAG, "IxrivikDialerManager initiateCallThrough - Success")
                    // The subscription already observes on the main thread; runOnUiThread
                    // additionally ties the dial to this activity's UI thread.
                    activity.runOnUiThread { startDial(activity, phoneNumber, true) }
                }, { throwable ->
                    i(TAG, "IxrivikDialerManager initiateCallThrough - Error: ${throwable.message}")
                    showCallInitiationFailed(throwable.asRetrofitException(), context.getString(R.string.error_message_call_through))
                }))
        } else {
            showErrorCanAddCallFalse(activity)
        }
    }


    /**
     * This method should be the last step before launching the actual command to dial, either:
     * 1. after user selects Address/Phone Number in dialler;
     * 2. after server returns phone number from CallBack response
     *
     * Create base ACTION_CALL intent and have IxrivikContactManager.create() in the callback to
     * facilitate quickResponse - optional parameters will have been inserted previously.
     */
    fun startDial(activity: FragmentActivity, dialThisPhoneNumber: PhoneNumber, callThrough : Boolean) {
        try {
            if (callManager.callService?.canAddCall() ?: true) {
                // Every strategy except DIRECT creates a contact first. The listener set here
                // replaces any earlier listener on the contact manager, and the dial continues
                // only when creation reports that it has finished. DIRECT goes straight to SIM
                // selection.
                if(capabilityPrefs.callStrategy != CallStrategy.DIRECT) {
                    i(TAG,"IxrivikDialerManager running Test Contact Creation startDial")
                    ixrivikContactManager.contactCreatedListener = object : IxrivikContactManager.IxrivikContactCreatedListener {
                        override fun onIxrivikContactCreationFinished(ixrivikContactCreationResult: IxrivikContactManager.IxrivikContactCreationResult) {
                            i(TAG, "Test Contact Creation Edit onIxrivikContactCreationFinished ${ixrivikContactCreationResult.name}")
                            checkWhatNrToCallWith(activity, callThrough, dialThisPhoneNumber)
                        }
                    }
                    createIxrivikContact(activity, dialThisPhoneNumber)
                }
                else{
                    checkWhatNrToCallWith(activity, callThrough, dialThisPhoneNumber)
                }
            } else {
                i(TAG, "IxrivikDialerManager startDial - Error: canAddCall == false")
                showErrorCanAddCallFalse(activity)
            }
        } catch (e: UnsupportedEncodingException) {
            i(TAG, "IxrivikDialerManager startDial - UnsupportedEncodingException: ${e.message}")
            showDialFailedDialog(activity, dialThisPhoneNumber, e)
        } catch (e: SecurityException) {
            i(TAG, "IxrivikDialerManager startDial - SecurityException: ${e.message}")
            showDialFailedDialog(activity, dialThisPhoneNumber, e)
        }
    }

    private fun checkWhatNrToCallWith(activity: FragmentActivity, callThrough: Boolean, dialThisPhoneNumber: PhoneNumber) {
        // with more than one SIM inserted, pick the SIM to call with
        val sim = getInsertedSIMIds(activity)
        var simId : Int? = null
        sim?.let {
            // With two or more subscriptions, a direct dial asks the user to choose between the
            // first two, each labelled with its carrier and number. A call-through instead uses
            // the slot matching the registered mobile number. With one SIM or no list, simId stays
            // null.
            if(it.size>1) {
                if (!callThrough) {
                    val title = context.getString(R.string.select_number)
                    Dialog3Buttons.newInstance(activity, title, "", "${it[0].carrierName} (${it[0].number})", "${it[1].carrierName} (${it[1].number})",
                            12f, object : TransferLineCallback {
                                override fun onValueChosen(selectedLine: Int) {
                                    if (selectedLine == 1) {
                                        // Button 1 maps to 0 and button 2 maps to 1, which are
                                        // positions in the subscription list. Button 3 does
                                        // nothing, so no call is placed.
                                        createCallingIntent(dialThisPhoneNumber, activity, 0)
                                    } else if (selectedLine == 2) {
                                        createCallingIntent(dialThisPhoneNumber, activity, 1)
                                    } else if (selectedLine == 3) {
                                        Log.i(TAG, "Do Nothing")
                                    }
                                }
                            })
                    return   // waiting for user selection
                }
                simId = getRegisteredSim(it)
            }
        }
        createCallingIntent(dialThisPhoneNumber, activity, simId)
    }
    private fun showErrorCanAddCallFalse(activity: FragmentActivity) {
        // Exactly one ongoing call uses the singular message. Any other count, including zero,
        // uses the plural message with the count filled in.
        val ongoingCallsSize = callManager.sizeIxrivikCalls()
        val details = if (ongoingCallsSize == 1) {
            activity.getString(R.string.only_gsm_calls_error)
        } else {
            activity.getString(R.string.only_gsm_calls_error_pl, callManager.sizeIxrivikCalls().toString())
        }
        val title = activity.getString(R.string.dial_failed)
        DialogError.newInstance(title, details).show(activity)
    }

    private fun createCallingIntent(dialThisPhoneNumber: PhoneNumber, activity : FragmentActivity,  simId:Int?){
        val dialThisIntent = Intent(Intent.ACTION_CALL)
        dialThisIntent.data = getDialTelUri(dialThisPhoneNumber)

        // If no installed app handles ACTION_CALL, an error dialog is shown instead, and the
        // running-call job is not started.
        if (dialThisIntent.resolveActivity(activity.packageManager) != null) {
            simId?.let {
                dialThisIntent.putExtra("com.android.phone.force.slot", true)
                dialThisIntent.putExtra("Cdma_Supp", true)
                dialThisIntent.putExtra("com.android.phone.extra.slot", it)
                dialThisIntent.putExtra("simSlot", it)
                simSlotName.forEach { slotName ->
                    dialThisIntent.putExtra(slotName, it)
                }

                // With READ_PHONE_STATE granted, simId is also used as an index into the
                // call-capable phone accounts, falling back to the first account. For example,
                // simId 1 with a single account selects account 0. Without the permission, only
                // the slot extras are set.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val telecomManager = (activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
                    val callCapablePhoneAccounts = telecomManager.callCapablePhoneAccounts
                    if (callCapablePhoneAccounts != null && callCapablePhoneAccounts.size > 0) {
                        dialThisIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, callCapablePhoneAccounts.getOrElse(it) { callCapablePhoneAccounts[0] })
                    }
                }
            }
            // The running-call job starts only after the call intent has been launched.
            activity.startActivity(dialThisIntent)
            i(TAG, "IxrivikDialerManager createCallingIntent startDial")
            runningCallJobService.startJob(activity)
        } else {
            showDialFailedDialog(activity, dialThisPhoneNumber, NewCallResult.FatalError("No calling app found"))
        }
    }

    fun getInsertedSIMIds(context: Context): List<SubscriptionInfo>? {
        // Both permissions are required; if either is missing the method returns null. Otherwise
        // the platform's active subscription list is returned as it is.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        return sm.activeSubscriptionInfoList
    }

    /**
     * Subscriptions are matched to the stored mobile number by their last six digits. For example,
     * "+31612345678" and "0612345678" both end in "345678", so that subscription's simSlotIndex is
     * returned. Both numbers must be longer than six characters, and if several subscriptions
     * match, the last one wins. An empty stored number gives null.
     */
    private fun getRegisteredSim(sm : List<SubscriptionInfo>) : Int? {
        val simNumber = prefs.myMobileNumber
        var simId: Int? = null
        if(simNumber.isNotEmpty()){
            for(s in sm){
                if(simNumber.length>6 && s.number != null && s.number.length>6 ){
                    if(simNumber.substring(simNumber.length-6) == s.number.substring(s.number.length-6)){
                        simId  =  s.simSlotIndex
                    }
                }
            }
        }
        i(TAG, "startDial numbers are: $simId")
        return simId
    }

    private fun initiateVoIPCall(activity : FragmentActivity, dialThisPhoneNumber: PhoneNumber) {
        //SIP CALL
        i(TAG, "CBTEST initiateVoIPCall entered")
        // An empty number shows the invalid-number dialog and starts no SIP activity.
        if (dialThisPhoneNumber.number.isNotEmpty()) {
            // Each attempt gets a fresh random UUID as its call id.
            val callid = UUID.randomUUID().toString()

            // With no stored target, the call goes out without a name. When SIP is already
            // registered, the call is made at once. Otherwise a login runs first, and makeSIPCall
            // is reached after both login success and login failure. Only success clears
            // oneTimeLoginHandler.
            addressableToCall?.let {
                if (sipManager.isRegistered()) {
                    i(TAG, "SIPTEST initiateVoIPCall")
                    makeSIPCall(activity, dialThisPhoneNumber, callid, addressableToCall?.name)
                } else {
                    i(TAG, "SIPTEST initiateVoIPCall login")
                    sipManager.loginToIxrivikServer(object : SIPLoginHandler {
                        override fun onLoginSuccess(message: String) {
                            i(TAG, "CBTEST initiateVoIPCall onLoginSuccess")
                            sipManager.oneTimeLoginHandler = null;
                            makeSIPCall(activity, dialThisPhoneNumber, callid, addressableToCall?.name)
                        }
                        override fun onLoginFailure(errorMessage: String) {
                            makeSIPCall(activity, dialThisPhoneNumber, callid, addressableToCall?.name)
                            i(TAG, "CB TEST initiateVoIPCall login - failed: $errorMessage")
                        }
                    })
                }
            } ?: kotlin.run {
                makeSIPCall(activity, dialThisPhoneNumber, callid, null) // No callerId available
            }
        } else {
            showInvalidPhoneNumberDialog(activity, dialThisPhoneNumber)
        }
    }

    private fun makeSIPCall(activity : FragmentActivity, dialThisPhoneNumber: PhoneNumber, callId : String?, name : String?){

        // The SIP stack is reinitialised before every attempt, and this happens before the call id
        // is checked.
        sipManager.reInitSIP(activity)
        if (callId == null) {
            showDialFailedDialog(activity, dialThisPhoneNumber, NewCallResult.FatalError("Call ID is unavailable"))
            return
        }
        callId.let {
            // On API 26 and above, and not on a ChromeBook, makeCall returns a NewCallResult. A
            // RecoverableError is logged as a warning and still ends in the failure dialog,
            // because only NoError continues. The older path returns a Boolean and plays the
            // outgoing dial tone itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Flags.isChromeBook) {
                i(TAG, "CBTEST initiateVoIPCall makeSIPCall NEW")
                val result = sipManager.makeCall(it, dialThisPhoneNumber.number,  name ?: activity.getString(R.string.unknown))
                if(result is NewCallResult.RecoverableError){
                    FL.w(TAG, "makeSIPCall()::Failed, but trying to refresh registration ${result.message}")
                }
                if (result !is NewCallResult.NoError) {
                    showDialFailedDialog(activity, dialThisPhoneNumber, result)
                    return
                }
            } else {
                i(TAG, "CBTEST initiateVoIPCall makeSIPCall OLD")
                if (!sipManager.makeCallOldLogic(it, dialThisPhoneNumber.number, name ?: activity.getString(R.string.unknown))) {
                    showDialFailedDialog(activity, dialThisPhoneNumber, NewCallResult.FatalError("Failed to call"))
                    return
                }

                callAudioHandler.playOutgoingDialing()
            }

            // The call id is saved as sipCallerId only after the call started. The call screen is
            // then opened in outgoing mode, and a failure to open it is only logged.
            prefs.sipCallerId = it
            try {
                val callIntent = Intent(activity, IncomingCallActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    putExtra("outgoing", true)
                }
                activity.startActivity(callIntent)
            } catch (e: java.lang.Exception) {
                FL.e(TAG, "makeSIPCall()::Failed to open IncomingCallActivity: ${e.message}")
            }
        }
    }


    /**
     * The contact created listener set in startDial continues the call once ixrivikContactManager.create() has finished.
     */
    private fun createIxrivikContact(activity: Activity, dialThisPhoneNumber: PhoneNumber) {
        // If there is no stored target name, the raw number is used as the contact name.
        val name = addressableToCall?.name ?: dialThisPhoneNumber.number
        val ixrivikContact = IxrivikContact(context, name, dialThisPhoneNumber, null)
        i(TAG, "Test Contact Creation FROM startDial ixrivikContact is: $ixrivikContact")
        ixrivikContactManager.create(ixrivikContact, activity) // will call next phase in callback function
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getDialTelUri(dialThisPhoneNumber: PhoneNumber): Uri {
        // URLEncoder encodes "+" as "%2B" and a space as "+". For example, "+3120 55" becomes
        // "tel:%2B3120+55".
        return Uri.parse("tel:" + URLEncoder.encode(dialThisPhoneNumber.number, StandardCharsets.UTF_8_STRING))
    }

    private fun showCallInitiationFailed(restResponse: RetrofitException, msg: String) {
        // The generic message is shown only when neither specific error matched. The two specific
        // checks are independent, so a response that is both unregistered and unlicensed shows two
        // dialogs.
        if (!handleSpecificCallInitiationErrors(restResponse)) {
            showCallFailedDialog(restResponse, msg, messageListener!!)
        }
    }

    private fun handleSpecificCallInitiationErrors(restResponse: RetrofitException): Boolean {
        var errorHandled = false
        if (restResponse.isDeviceNotRegistered()) {
            errorHandled = true
            val msg = context.getString(R.string.error_message_no_phone_registered)
            showCallFailedDialog(restResponse, msg, messageListener!!)
        }
        if (restResponse.hasNoLicense) {
            errorHandled = true
            val msg = context.getString(R.string.error_message_no_valid_license_or_phone_line_busy)
            showCallFailedDialog(restResponse, msg, messageListener!!)
        }
        return errorHandled
    }

    /**
     * Callers outside this class get the generic call-error message.
     */
    fun showCallFailedDialog(restResponse: RetrofitException, messageListener: MessageListener) {
        val msg = context.getString(R.string.error_message_call)
        showCallFailedDialog(restResponse, msg, messageListener)
    }

    private fun showCallFailedDialog(restResponse: RetrofitException, msg: String, messageListener: MessageListener) {
        messageListener.showRetrofitErrorDialog(restResponse, msg)
    }

    private fun showNoPhoneNumberFoundDialog(activity: FragmentActivity, addressableReference: AddressableReference) {
        var details = context.getString(R.string.error_message_no_phone_number_found_for_)
        // The resource string is used as a format pattern, with the target's commonName as its
        // argument.
        details = String.format(details, addressableReference.commonName)
        val title = context.getString(R.string.dial_failed)
        DialogError.newInstance(title, details).show(activity)
    }

    private fun showInvalidPhoneNumberDialog(activity: FragmentActivity, chosenPhoneNumber: PhoneNumber) {
        var details = context.getString(R.string.error_message_invalid_phone_number_dial)
        // The PhoneNumber object itself is the format argument, so its string form appears in the
        // message.
        details = String.format(details, chosenPhoneNumber)
        val title = context.getString(R.string.dial_failed)
        DialogError.newInstance(title, details).show(activity)
    }

    private fun showNoSimFoundDialog(activity: FragmentActivity) {
        val title = context.getString(R.string.dial_failed)
        DialogError.newInstance(title, context.getString(R.string.no_sim)).show(activity)
    }

    private fun showNoPhoneRegisteredDialog(activity: FragmentActivity) {
        val title = context.getString(R.string.dial_failed)
        DialogError.newInstance(title, activity.getString(R.string.error_message_no_phone_registered))
            .show(activity)
    }

    private fun showDialFailedDialog(activity: FragmentActivity, dialThisPhoneNumber: PhoneNumber, ex: Exception) {
        // The exception is logged and reported first, then wrapped as a FatalError carrying its
        // message so it shares the common dialog.
        exceptionHandler.logAndReport(ex)
        showDialFailedDialog(activity, dialThisPhoneNumber, NewCallResult.FatalError(ex.message))
    }

    private fun showDialFailedDialog(activity: FragmentActivity, dialThisPhoneNumber: PhoneNumber,
                                     newCallResult: NewCallResult) {
        var details = context.getString(R.string.error_message_unable_to_dial_)
        details = String.format(details, dialThisPhoneNumber)
        // The result's message is appended after a blank line, below the formatted unable-to-dial
        // text.
        details += "\n\n" + newCallResult.message
        val title = context.getString(R.string.dial_failed)
        DialogError.newInstance(title, details).show(activity)
    }

    public fun isPhoneNumberDialable(phoneNumber: String): Boolean {
        // The check is delegated to PhoneNumberUtils.isGlobalPhoneNumber on the string exactly as
        // given; nothing is stripped first.
        return PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)
    }
}
