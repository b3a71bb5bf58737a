/*
 * Collects the user's phone number, checks it with libphonenumber and passes it to the
 * activity-scoped startup workflow to request a code. When the view is created, the fields are
 * pre-filled from the saved number or the SIM's line number. If that finds nothing and the
 * preference still allows it, the fragment asks Play Services for a phone-number hint, and falls
 * back to the inserted SIMs if the picker returns no result. Each pre-fill goes through
 * setNumberAndCountryCode, which splits the number into national digits and a country code. Failed
 * requests become error dialogs that can send the user to the manual step.
 */
package com.ixrivik.android.feature.startup.screen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.ixrivik.android.R
import com.ixrivik.android.databinding.FragmentProvisionNumberBinding
import com.ixrivik.android.feature.startup.step.ProvisionError
import com.ixrivik.android.feature.startup.step.ProvisionException
import com.ixrivik.android.feature.startup.step.StageData
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.feature.startup.step.Step
import com.ixrivik.android.feature.startup.step.asProvisionException
import com.ixrivik.android.fragment.MySupportFragment
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.service.FCMService
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.android.util.logging.Log
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberType.MOBILE
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProvisionNumberFragment : MySupportFragment(), KoinComponent {

    companion object {
        private const val TAG = "Burst_ProvisionNumberFragment"
    }

    private val prefs: IxrivikPreferences by inject()
    private val ixrivikDialerManager: IxrivikDialerManager by inject()
    /**
     * Scoped to the activity, so a step started here is seen by every fragment that shares the
     * same StartupWorkflow.
     */
    private val workflow: StartupWorkflow by activityViewModels()
    /**
     * Assigned in onCreateView; every later method reads views through it, so touching it before
     * then throws.
     */
    private lateinit var binding: FragmentProvisionNumberBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProvisionNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnManualLogin.setOnClickListener {
            workflow.nextStep(Step.Manual)
        }

        // fetchNumberAndCountryCode also fills the fields as a side effect. The hint picker is
        // shown only when no number was found and the preference has not yet been cleared by a
        // previous hint result.
        if (fetchNumberAndCountryCode().isEmpty() && prefs.shouldRequestMobileNumbers) {
            requestHint()
        }

        binding.btnRequestCode.setOnClickListener {
            var phoneNumber = binding.etPhoneNumber.text.toString()
            if (phoneNumber.isEmpty()) {
                binding.etPhoneNumber.requestFocus()
                binding.etPhoneNumber.error = getString(R.string.title_no_phone_number_provided)
                return@setOnClickListener
            }
            // Only one leading trunk zero is dropped, so "0123456" becomes "123456" while "00123"
            // keeps one zero and is left for the validator.
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1)
            }
            if (isValidPhoneNumber(phoneNumber, binding.vCountryCodePicker.selectedCountryCodeAsInt)) {
                // Validation used the bare national digits with the picker's region; only after it
                // passes are they prefixed with the picker's plus-prefixed country code to form
                // the full number sent to the workflow.
                phoneNumber = binding.vCountryCodePicker.getSelectedCountryCodeWithPlus() + phoneNumber

                binding.pbProgress.visibility = View.VISIBLE
                // Kept in compositeDisposable so the subscription can be disposed with the
                // fragment's others. It is observed on the main thread because both callbacks
                // touch views.
                compositeDisposable.addAll(
                    workflow.makeStep(StageData.RequestCodeStageData(phoneNumber))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                Log.d(TAG, "makeStep()::Success")
                                binding.pbProgress.visibility = View.GONE
                            },
                            {
                                Log.e(TAG, "makeStep()::Failed: ${it.message}")
                                binding.pbProgress.visibility = View.GONE
                                // Any throwable is normalised to a ProvisionException so onFailed
                                // can choose a message by its reason.
                                onFailed(it.asProvisionException())
                            })
                )
            } else {
                binding.etPhoneNumber.requestFocus()
                binding.etPhoneNumber.error = "Invalid phone number"
            }
        }
    }

    /**
     * Uses the saved number first. Otherwise it reads line1Number, but only when
     * READ_PHONE_NUMBERS is granted and the telephony service exists. It returns "" when neither
     * source yields a number, and still pushes that result into the fields.
     */
    private fun fetchNumberAndCountryCode(): String {
        var number = ""
        if (prefs.myMobileNumber.isNotEmpty()) {
            number = prefs.myMobileNumber
            Log.d(TAG, "setNumberAndCountryCode()::From prefs = $number")
        } else {
            val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_NUMBERS) ==
                PackageManager.PERMISSION_GRANTED &&
                telephonyManager != null
            ) {
                telephonyManager.line1Number?.let {
                    number = it
                    Log.d(TAG, "setNumberAndCountryCode()::From TelephonyManager = $number")
                }
            }
        }
        setNumberAndCountryCode(number)
        return number
    }

    private fun setNumberAndCountryCode(number: String) {
        // Parsing with an empty region only succeeds for numbers in international form, such as
        // "+441234567890", which gives country code 44 and national number 1234567890.
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        try {
            val phoneNumber = phoneUtil.parse(number, "")
            Log.d(TAG, "setNumberAndCountryCode()::Country code: ${phoneNumber.countryCode}")

            binding.etPhoneNumber.setText(phoneNumber.nationalNumber.toString())
            binding.vCountryCodePicker.setCountryForPhoneCode(phoneNumber.countryCode)
        } catch (e: NumberParseException) {
            Log.w(TAG, "setNumberAndCountryCode()::Failed: $e")
            binding.etPhoneNumber.setText(number)
        }
    }

    private fun requestHint() {
        if (FCMService.checkPlayServices(requireActivity())) {
            val intent = getPhoneHintIntent()
            try {
                // The launcher is registered and launched straight away. The callback receives the
                // picker's result, or a cancellation that takes the SIM fallback below.
                registerForActivityResult(
                    ActivityResultContracts.StartIntentSenderForResult()
                ) { result ->
                    val resultCode = result.resultCode
                    val data: Intent? = result.data
                    // Only a successful result that carries data is trusted. A credential id that
                    // is empty or missing leaves the fields as they are.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
                        credential?.id?.let { id ->
                            Log.d(TAG, "setNumberAndCountryCode()::From hint = $id")
                            if (id.isNotEmpty()) setNumberAndCountryCode(id)
                        }
                    } else {
                        // Fallback: the SIMs are scanned in list order, and the first one with a
                        // non-null number fills the fields. SIMs without a number are skipped.
                        val dialerSimList = ixrivikDialerManager.getInsertedSIMIds(requireContext())
                        if (dialerSimList != null && dialerSimList.isNotEmpty()) {
                            for (sim in dialerSimList) {
                                Log.d(TAG, "setNumberAndCountryCode()::From SIM = ${sim.number}")
                                if (sim.number != null) {
                                    setNumberAndCountryCode(sim.number)
                                    break
                                }
                            }
                        }
                    }
                    // Cleared on both branches, so onViewCreated will not launch the picker again
                    // once any result has arrived.
                    prefs.shouldRequestMobileNumbers = false
                }.launch(IntentSenderRequest.Builder(intent).build())
            } catch (e: IntentSender.SendIntentException) {
                Log.e(TAG, "requestHint()::Failed: $e")
            }
        }
    }

    /**
     * Builds a Credentials client and a hint request limited to phone-number identifiers, and
     * returns the PendingIntent that shows the picker.
     */
    private fun getPhoneHintIntent(): PendingIntent {
        val googleCredentialsOptions = CredentialsOptions.Builder().forceEnableSaveDialog().build()
        val googleSignInClient = Credentials.getClient(requireContext(), googleCredentialsOptions)
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        return googleSignInClient.getHintPickerIntent(hintRequest)
    }

    /**
     * Maps the picker's numeric code to a region, for example 44 to its region code, so the
     * national digits can be parsed without a plus sign.
     */
    private fun isValidPhoneNumber(phoneNumber: String, countryCode: Int): Boolean {
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        val regionCode = phoneUtil.getRegionCodeForCountryCode(countryCode)

        val number = try {
            phoneUtil.parse(phoneNumber, regionCode)
        } catch (e: NumberParseException) {
            // Unparseable input counts as an invalid number
            return false
        }
        val type = phoneUtil.getNumberType(number)
        // Pure fixed-line numbers are rejected even when valid. Only MOBILE or
        // FIXED_LINE_OR_MOBILE types pass.
        return phoneUtil.isValidNumber(number) && (MOBILE == type || FIXED_LINE_OR_MOBILE == type)
    }

    private fun onFailed(exception: ProvisionException) {
        // Each reason picks a message. Provided shows the server's own text and falls back to the
        // generic login message when it is null.
        when (exception.reason) {
            ProvisionError.Unknown -> {
                showErrorDialog(getString(R.string.error_message_login))
            }
            ProvisionError.ServerConnection -> {
                showErrorDialog(getString(R.string.error_dialog_title_server_connection_error))
            }
            ProvisionError.PhoneNumberNotFound -> {
                showErrorDialog(getString(R.string.error_message_phone_number_not_found_provisioning))
            }
            ProvisionError.Provided -> {
                showErrorDialog(exception.message ?: getString(R.string.error_message_login))
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // The positive button simulates a tap on the manual-login button, which moves the workflow
        // to Step.Manual. The negative button only closes the dialog so the user can correct the
        // number.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(message)
            .setPositiveButton(
                R.string.button_title_error_manual_login_provisioning
            ) { dialog, id ->
                binding.btnManualLogin.performClick()
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.button_title_error_correct_number_provisioning
            ) { dialog, id -> dialog.dismiss() }

        builder.create().show()
    }
}
