/*
 * Runs the screen where the user enters a provisioning code. It shows the stored mobile number,
 * sends the entered code to the activity-scoped StartupWorkflow, and on failure opens a dialog
 * that offers manual login or a corrected number. While the screen is resumed, it starts SMS User
 * Consent and registers a receiver. When an SMS arrives, the receiver opens the consent screen
 * through the launcher registered in onCreate, and the approved message fills the code field.
 */
package com.ixrivik.android.feature.startup.screen

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.ixrivik.android.R
import com.ixrivik.android.databinding.FragmentProvisionCodeBinding
import com.ixrivik.android.feature.startup.step.ProvisionError
import com.ixrivik.android.feature.startup.step.ProvisionException
import com.ixrivik.android.feature.startup.step.StageData
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.feature.startup.step.Step
import com.ixrivik.android.feature.startup.step.asProvisionException
import com.ixrivik.android.fragment.MySupportFragment
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.logging.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProvisionCodeFragment: MySupportFragment(), KoinComponent {

    companion object {
        private const val TAG = "Burst_ProvisionCodeFragment"
    }

    private lateinit var binding: FragmentProvisionCodeBinding
    /**
     * Shared with the hosting activity, so the nextStep and makeStep calls here act on the same
     * workflow that the other startup screens use.
     */
    private val workflow : StartupWorkflow by activityViewModels()
    private val prefs : IxrivikPreferences by inject()
    /**
     * Holds the receiver registered in getCodeFromSms so that onPause can unregister it. It is
     * null whenever no receiver is registered.
     */
    private var smsVerificationReceiver: BroadcastReceiver? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment is started, so this cannot move
        // into the SMS receiver. The receiver only calls launch on it.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            onSmsCodeResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses attachToRoot false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProvisionCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //messages
        binding.tvProvisionCodeMessage.text = getString(R.string.sub_title_send_code_provisioning, prefs.myMobileNumber)

        //actions
        binding.btnNoCode.setOnClickListener {
            // The no-code button returns to the number-entry step without sending anything.
            workflow.nextStep(Step.ProvisionNumber)
        }
        binding.btnLoginWithCode.setOnClickListener {
            // Trimming makes a whitespace-only entry count as empty, so it takes the error branch
            // and nothing is sent.
            val code = binding.etProvisionCode.text.toString().trim()
            if (code.isNotEmpty()) {
                // The spinner stays visible until one of the two subscribe callbacks hides it.
                binding.pbProgress.visibility = View.VISIBLE
                // The subscription is kept in the base class's compositeDisposable so it can be
                // disposed together with the others.
                compositeDisposable.addAll(
                    workflow.makeStep(StageData.LoginWithCodeStageData(code))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // On success this only hides the spinner. Any move to the next
                                // step is left to the workflow.
                                Log.v(TAG, "makeStep()::Success")
                                binding.pbProgress.visibility = View.GONE
                            },
                            { throwable ->
                                Log.e(TAG, "makeStep()::Failed: ${throwable.message}")
                                binding.pbProgress.visibility = View.GONE
                                // asProvisionException turns any throwable into a
                                // ProvisionException, whose reason selects the dialog text in
                                // onFailed.
                                onFailed(throwable.asProvisionException())
                            }
                        )
                )
            }
            else {
                binding.etProvisionCode.requestFocus()
                binding.etProvisionCode.error = "Code is emtpy"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Consent is started again on every resume because onPause drops the receiver.
        getCodeFromSms()
    }

    override fun onPause() {
        // Unregistering and clearing the field on pause means each resume registers exactly one
        // fresh receiver.
        smsVerificationReceiver?.let {
            unregisterReceiver(it)
        }
        smsVerificationReceiver = null
        super.onPause()
    }

    private fun getCodeFromSms() {
        // A null sender asks SMS User Consent to accept a message from any sender.
        val mySenderId: String? = null
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(mySenderId)
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        val smsVerificationReceiver = SmsRetrieverReceiver()
        this.smsVerificationReceiver = smsVerificationReceiver
        registerReceiver(smsVerificationReceiver, intentFilter)
    }

    private fun onFailed(ex: ProvisionException) {
        // Every reason leads to the same two-button dialog. Only the message text differs.
        when (ex.reason) {
            ProvisionError.PhoneNumberNotFound -> {
                showErrorDialog(getString(R.string.error_message_phone_number_not_found_provisioning))
            }
            ProvisionError.ServerConnection -> {
                showErrorDialog(getString(R.string.error_dialog_title_server_connection_error))
            }
            ProvisionError.Provided -> {
                // Provided errors show the server-supplied message and fall back to the generic
                // login text when that message is null.
                showErrorDialog(ex.message ?: getString(R.string.error_message_login))
            }
            ProvisionError.Unknown -> {
                showErrorDialog(getString(R.string.error_message_login))
            }
        }
    }

    private fun showErrorDialog(title: String) {
        // Both buttons move the workflow on: the positive one to manual login, the negative one
        // back to number entry.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(title)
            .setPositiveButton(R.string.button_title_error_manual_login_provisioning) { dialog, _ ->
                // manual login
                workflow.nextStep(Step.Manual)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_title_error_correct_number_provisioning) { dialog, _ ->
                // correct number
                workflow.nextStep(Step.ProvisionNumber)
                dialog.dismiss()
            }
        builder.create().show()
    }

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// inner classes
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private inner class SmsRetrieverReceiver: BroadcastReceiver() {
        /**
         * Null intents, other actions and intents without extras are all ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras ?: return
                onSmsRetrievedAction(extras)
            }
        }

        private fun onSmsRetrievedAction(extras: Bundle) {
            // The safe cast yields null when the status is missing or has another type. Null, and
            // any code other than SUCCESS or TIMEOUT, matches no branch and does nothing.
            val status = extras[SmsRetriever.EXTRA_STATUS] as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    Log.d(TAG, "onSmsRetrievedAction()::Success")
                    // Get Consent intent
                    val intent = extras.getParcelable<Intent?>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // Start activity to show consent dialog to user
                    launcher.launch(intent)
                }
                // A timeout is only logged. Listening starts again only on the next resume.
                CommonStatusCodes.TIMEOUT -> {
                    Log.w(TAG, "onSmsRetrievedAction()::Timeout")
                }
            }
        }
    }

    private fun onSmsCodeResult(result: ActivityResult) {
        // Needs both RESULT_OK and a data intent. Otherwise the user is left to type the code by
        // hand.
        if (result.resultCode == RESULT_OK && result.data != null) {
            // Get SMS message content
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            if (message != null) {
                // The code is the text after the first colon, up to the next one. For example,
                // "Code: 4821" splits into "Code" and " 4821", which fills the field with "4821".
                // A message with no colon is only logged.
                val split = message.split(':')
                if (split.size > 1) {
                    // This only fills the field. The user still has to tap the login button to
                    // submit the code.
                    binding.etProvisionCode.setText(split[1].trim())
                }
                else {
                    Log.w(TAG, "onSmsCodeResult()::Malformed sms message: $message")
                }
            }
            else {
                Log.w(TAG, "onSmsCodeResult()::EXTRA_SMS_MESSAGE is null")
            }
        }
        else {
            // Consent denied, user can type OTP manually
            Log.w(TAG, "onSmsCodeResult()::Consent denied; user has to type in the code manually")
        }
    }
}
