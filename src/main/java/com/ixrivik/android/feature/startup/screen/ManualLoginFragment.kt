/*
 * A login screen that fills its fields from stored preferences, checks what the user types, and
 * hands the resulting credentials to the activity-scoped startup workflow as a manual-login step.
 * onViewCreated seeds the fields and wires listeners, and the login button calls performLogin.
 * performLogin builds credentials through getLoginCredentialsFromInput, shows progress and
 * subscribes to workflow.makeStep on the main thread. Trailing spaces in the username or password
 * divert to a dialog that can trim them and then calls performLogin again with that check skipped.
 * Failures become a RetrofitException shown in a dialog whose message may gain a registration
 * hint.
 */
package com.ixrivik.android.feature.startup.screen

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogTrimCredentialsBinding
import com.ixrivik.android.databinding.FragmentManualLoginBinding
import com.ixrivik.android.feature.startup.step.StageData
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.fragment.MySupportFragment
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.dto.LoginCredentials
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.error.RetrofitErrorDialogFactory
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.logging.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManualLoginFragment : MySupportFragment(), KoinComponent {

    companion object {
        private const val TAG = "Burst_ManualLoginFragment"
    }

    /**
     * Set in onCreateView; every later method reads views through it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: FragmentManualLoginBinding

    private val prefs: IxrivikPreferences by inject()
    private val stringFormatter: StringFormatter by inject()
    /**
     * Scoped to the hosting activity, so this fragment shares one workflow instance with anything
     * else using the same activity's view models.
     */
    private val workflow: StartupWorkflow by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentManualLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etUsername.setText(prefs.username)
        val password = prefs.password

        // A remembered, non-empty password hides the show-password checkbox; the watcher below
        // makes it visible again only once the field becomes empty.
        if (prefs.shouldRememberPassword) {
            if (password.isNotEmpty()) {
                binding.cbShowPassword.visibility = View.GONE
            }
            binding.etPassword.setText(password)
        } else {
            binding.etPassword.setText("")
        }

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Only the empty case is handled: typing again after clearing does not hide the
                // checkbox a second time.
                if (editable?.toString().isNullOrEmpty()) {
                    binding.cbShowPassword.visibility = View.VISIBLE
                }
            }
        })

        binding.etPhoneNumber.setText(prefs.myMobileNumber)
        val ixrivikConnectParameters = prefs.ixrivikConnectParameters
        binding.etHost.setText(ixrivikConnectParameters.webHost)

        binding.etHost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit writes the raw text, scheme prefix included, to prefs.webHost right away,
            // before any validation; the cleaned host is built only at login.
            override fun afterTextChanged(newHost: Editable?) {
                newHost?.let { prefs.webHost = it.toString() }
            }
        })
        binding.etTenant.setText(ixrivikConnectParameters.tenant)
        binding.etTenant.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(newTenant: Editable?) {
                newTenant?.let { prefs.tenant = it.toString() }
            }
        })

        // Set before the listener below is attached, so this assignment does not trigger a
        // transformation change.
        binding.cbShowPassword.isChecked = false

        binding.cbShowPassword.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        binding.cbRememberMe.isChecked = prefs.shouldRememberPassword

        binding.btnLogin.setOnClickListener { performLogin() }
    }

    /**
     * The button passes the default false; only the trim dialog passes true, to skip the
     * trailing-space check on the retry.
     */
    private fun performLogin(ignoreUntrimmedCredentials: Boolean = false) {
        val loginCredentials =
            getLoginCredentialsFromInput(ignoreUntrimmedCredentials) ?: return

        // Progress appears only after input passes validation, and both callbacks hide it again.
        binding.pbProgress.visibility = View.VISIBLE

        // Results are observed on the main thread because both callbacks touch views.
        compositeDisposable.addAll(
            workflow
                .makeStep(StageData.ManualLoginStageData(loginCredentials))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(TAG, "makeStep()::Success")

                    binding.pbProgress.visibility = View.GONE
                }, { throwable ->
                    Log.e(TAG, "makeStep()::Failed")

                    binding.pbProgress.visibility = View.GONE
                    // Any throwable is converted first, so onFailed always receives a
                    // RetrofitException.
                    onFailed(throwable.asRetrofitException())
                })
        )
    }

    /**
     * Validation does not stop at the first error. Each invalid field gets an error and requests
     * focus, in the order username, password, phone, host, so focus ends on the last invalid
     * field. Returns null when any check fails or the trim dialog is shown.
     */
    private fun getLoginCredentialsFromInput(ignoreUntrimmedCredentials: Boolean): LoginCredentials? {
        var allValid = true
        binding.run {
            val username = etUsername.text.toString()
            if (username.isEmpty()) {
                allValid = false
                etUsername.requestFocus()
                etUsername.error = getString(R.string.no_user_name)
            }

            val password = etPassword.text.toString()
            if (password.isEmpty()) {
                allValid = false
                etPassword.requestFocus()
                etPassword.error = getString(R.string.no_password)
            }

            // Only trailing spaces are checked. This runs after the empty checks, so a username
            // "bob " with an empty password sets the password error and still opens the dialog;
            // phone and host are checked only on the retry.
            val hasSpacesAtTheEnd = username.endsWith(" ") || password.endsWith(" ")
            if (!ignoreUntrimmedCredentials && hasSpacesAtTheEnd) {
                showTrimCredentialsDialog(username, password)
                return null
            }

            val phoneNumberInput = stringFormatter.removeSpaces(etPhoneNumber.text.toString())
            val mobileNumber = PhoneNumber(phoneNumberInput)
            // An empty phone number is accepted; only a non-empty number has to pass isValid.
            if (mobileNumber.number.isNotEmpty() && !mobileNumber.isValid()) {
                allValid = false
                etPhoneNumber.requestFocus()
                etPhoneNumber.error = getString(R.string.error_message_invalid_phone_number)
            }

            val cleanHostname = etHost.text.toString()
                .replace("http://", "")
                .replace("https://", "")
            if (cleanHostname.isEmpty()) {
                allValid = false
                etHost.requestFocus()
                etHost.error = getString(R.string.no_host)
            } else if (isHostInvalid(cleanHostname)) {
                allValid = false
                etHost.requestFocus()
                etHost.error = getString(R.string.login_error_invalidURL)
            }

            val tenant = etTenant.text.toString().let {
                // An empty tenant field falls back to the stored prefs.tenant.
                if (it.isEmpty()) prefs.tenant
                else it
            }

            if (allValid) {
                // The stored unique device id is sent as userSpace.
                val uniqueDeviceId = prefs.uniqueDeviceId
                val rememberMe = cbRememberMe.isChecked

                return LoginCredentials(
                    username = username,
                    password = password,
                    mobileNumber = mobileNumber,
                    hostname = cleanHostname,
                    tenant = tenant,
                    userSpace = uniqueDeviceId,
                    shouldRememberPassword = rememberMe
                )
            }

            return null
        }
    }

    private fun showTrimCredentialsDialog(username: String, password: String) {
        // Recomputed here to decide which trim checkboxes appear; a checkbox whose field has no
        // trailing space stays hidden.
        val hasSpaceInUsername = username.endsWith(" ")
        val hasSpaceInPassword = password.endsWith(" ")

        val dialogBinding = DialogTrimCredentialsBinding.inflate(layoutInflater).apply {
            cbTrimUsername.visibility = if (hasSpaceInUsername) View.VISIBLE else View.GONE
            cbTrimPassword.visibility = if (hasSpaceInPassword) View.VISIBLE else View.GONE
        }

        val builder = AlertDialog.Builder(requireActivity()).apply {
            setView(dialogBinding.root)
            setMessage(R.string.trim_spaces)
            // trim also removes leading spaces. Leaving a box unchecked sends that value
            // unchanged, trailing space included, because the retry skips the space check.
            setPositiveButton(R.string.ok) { dialogInterface, _ ->
                if (dialogBinding.cbTrimUsername.isChecked) {
                    binding.etUsername.setText(username.trim())
                }
                if (dialogBinding.cbTrimPassword.isChecked) {
                    // Setting the password text also fires the password watcher attached in
                    // onViewCreated.
                    binding.etPassword.setText(password.trim())
                }
                dialogInterface.dismiss()
                performLogin(ignoreUntrimmedCredentials = true)
            }
            // Cancel leaves the fields as typed and starts no login.
            setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }

        builder.create().show()
    }

    /**
     * Rejects any host containing <, >, %, # or /, so a path is refused; a port such as
     * "host.test:8080" passes.
     */
    private fun isHostInvalid(newHost: String) =
        newHost.contains("<")
                || newHost.contains(">")
                || newHost.contains("%")
                || newHost.contains("#")
                || newHost.contains("/")

    private fun onFailed(retrofitException: RetrofitException) {
        // A null contextual message becomes the empty string, so the concatenation below never
        // includes "null".
        val originalErrorMessage = retrofitException.contextualMessage ?: ""
        val finalErrorMessage =
            getFinalErrorMessage(retrofitException, originalErrorMessage)
        RetrofitErrorDialogFactory()
            .createDialog(requireActivity(), retrofitException, finalErrorMessage)
            .show(requireActivity())
    }

    private fun getFinalErrorMessage(
        retrofitException: RetrofitException,
        originalErrorMessage: String
    ): String {
        // The first matching case wins: an already-registered phone number is checked before an
        // unregistered device.
        val appendix = when {
            retrofitException.isPhoneNumberAlreadyRegisteredByAnotherUser -> {
                getString(R.string.error_message_register_phone_already_registered)
            }
            retrofitException.isDeviceNotRegistered() -> {
                getString(R.string.error_message_register_phone)
            }
            else -> {
                ""
            }
        }

        // The hint is added on a new line only when it is non-empty and differs from the original.
        // For example, "X" with hint "Y" gives "X\nY", and an empty original gives "\nY".
        return if (originalErrorMessage != appendix && appendix.isNotEmpty()) {
            originalErrorMessage + "\n" + appendix
        } else originalErrorMessage
    }
}
