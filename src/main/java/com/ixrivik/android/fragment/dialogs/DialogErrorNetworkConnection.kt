/*
 * Shows an error dialog for either a missing network connection or a failed server connection over
 * Wi-Fi, with a button that opens the system Wi-Fi settings. The companion's newInstance picks the
 * title and message from the timeout flag and the live Wi-Fi state, then makes the dialog
 * non-cancelable. On ChromeBook it also starts a coroutine on the main dispatcher that asks the
 * SIP manager to re-register and only logs the outcome. The job and scope live in the companion,
 * so every newInstance call shares them.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPLoginHandler
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.Network
import com.ixrivik.android.util.logging.Log
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialogErrorNetworkConnection : DialogOkCancel() {

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires; the returned result is only logged.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.i("DialogErrorNetworkConnection", "Result ${result.resultCode}")
        }

    /**
     * Adds a Settings button that opens Wi-Fi settings and a Close button with no extra action,
     * and returns no content view.
     */
    override fun initContent(container: ViewGroup): View? {

        initNeutralButton(getString(R.string.Settings)) {
            openNetworkSettings()
        }
        initPositiveButton(getString(R.string.close)) {
            // Nothing.
        }

        return null
    }

    private fun openNetworkSettings() {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            resultLauncher.launch(intent)
        }
    }

    companion object : KoinComponent {

        /**
         * These are resolved lazily through Koin on first access, then shared by all dialogs.
         */
        val network: Network by inject()
        val prefs: IxrivikPreferences by inject()
        val sipManager: SIPManager by inject()

        /**
         * Plain Job rather than SupervisorJob, so a coroutine that fails with an exception cancels
         * this shared scope, and later launches from it will not run.
         */
        private var job: CompletableJob = Job()

        // Create the coroutine scope
        private var coroutineScope = CoroutineScope(job + Dispatchers.Main)

        /**
         * JvmOverloads also generates a Java overload taking only the context, with the flag
         * defaulting to false.
         */
        @JvmOverloads
        fun newInstance(
            context: Context,
            causedByConnectTimeOutOnWifi: Boolean = false
        ): DialogErrorNetworkConnection {

            val dialog = DialogErrorNetworkConnection().also {
                setTitle(context, it, causedByConnectTimeOutOnWifi)
                setMessage(context, it, causedByConnectTimeOutOnWifi)

                it.isCancelable = false
                // Passes the inverse of the flag: true for the no-network case, false for the
                // Wi-Fi timeout case.
                it.shouldIgnoreInBackground(causedByConnectTimeOutOnWifi.not())
            }

            if(Flags.isChromeBook) {
                // CBTEST
                coroutineScope.launch {
                    sipManager.tryToReRegisterBecauseRefreshFailed(
                        context,
                        object : SIPLoginHandler {
                            override fun onLoginSuccess(message: String) {
                                // The try/catch only guards the logging call itself.
                                try {
                                    FL.d(
                                        "DialogErrorNetworkConnection",
                                        "CBTEST DialogErrorNetworkConnection handleIncomingCall Login to Ixrivik Server onLoginSuccess: $message"
                                    )
                                } catch (e: Exception) {
                                    FL.d(
                                        "DialogErrorNetworkConnection",
                                        "CBTEST DialogErrorNetworkConnection handleIncomingCall Login to Ixrivik Server Error: ${e.message}"
                                    )
                                }
                            }

                            override fun onLoginFailure(errorMessage: String) {
                                FL.d(
                                    "DialogErrorNetworkConnection",
                                    "CBTEST DialogErrorNetworkConnection handleIncomingCall Login to Ixrivik Server onLoginFailure: $errorMessage"
                                )
                            }
                        }
                    )
                }
                // CBTEST END
            }

            return dialog
        }

        private fun setTitle(
            context: Context,
            dialog: DialogErrorNetworkConnection,
            causedByConnectTimeOutOnWifi: Boolean
        ) {
            val title: String = if (causedByConnectTimeOutOnWifi) {
                context.getString(R.string.error_dialog_title_server_connection_error)
            } else {
                context.getString(R.string.error_dialog_title_no_network_connection)
            }
            dialog.setTitle(title)
        }

        private fun setMessage(
            context: Context,
            dialog: DialogErrorNetworkConnection,
            causedByConnectTimeOutOnWifi: Boolean
        ) {
            var message = ""

            // The Wi-Fi line appears on a timeout, or when Wi-Fi is switched on but neither
            // connected nor connecting; with Wi-Fi off and no timeout, only the generic text
            // follows.
            val showWifiMessage = causedByConnectTimeOutOnWifi ||
                    (network.isWifiEnabled && !network.isWifiConnectedOrConnecting)
            if (showWifiMessage) {
                val wifiName = network.currentWifiNetworkName
                // The SSID is reported as unknown while a Wi-Fi connection is still being set up
                val isUnknownSsid = wifiName == "<unknown ssid>"

                // A known SSID is inserted into the format string; an unknown one gets the generic
                // Wi-Fi text.
                message += if (isUnknownSsid) {
                    context.getString(R.string.error_message_no_network_connection_with_wifi)
                } else String.format(
                    context.getString(R.string.error_message_no_network_connection_with_wifi_x),
                    wifiName
                )
                message += "\n"
            }

            message += context.getString(R.string.error_message_no_network_connection)

            // For a timeout with SSID known, the final message is the Wi-Fi line, a newline, the
            // no-network text, a blank line, then the contact-admin advice.
            if (causedByConnectTimeOutOnWifi) {
                message += "\n\n"
                message += context.getString(R.string.error_message_contact_admin_if_error_persists)
            }

            dialog.setMessage(message)
        }
    }
}
