/*
 * Shows a settings screen for push message logs: in develop builds it renders every logged push
 * message as text, and it lets the user email or clear the logs. The fullSummary getter builds
 * that text. It asks PushMessageLogger for all logs on each read and formats each entry with
 * getSinglePushLog. Sending writes the same text to a temporary text file through IxrivikStorage,
 * then hands the saved file, plus the app log file if present, to ExternalAppOpener as email
 * attachments. Clearing goes through an OK/Cancel dialog and redraws the list afterwards. binding
 * is set in onCreateView, and the display methods read it, so they must run only after the view is
 * created.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider.getUriForFile
import androidx.core.net.toFile
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DetailPreferencesLogsBinding
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogOkCancel.DialogOkClickListener
import com.ixrivik.android.util.EmailBodyComposer
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.display.TimeFormatter
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.PushMessageLogger
import com.ixrivik.android.util.storage.LogFile
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.util.storage.SubDir
import com.ixrivik.android.util.storage.IxrivikFile
import com.ixrivik.android.util.storage.IxrivikStorage
import com.ixrivik.android.util.storage.IxrivikStorage.SaveFileCallback
import com.ixrivik.android.wrapper.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreferencesLogsFragment : BaseFragmentResetHeaderSettings(), KoinComponent {
    private val externalAppOpener: ExternalAppOpener by inject()
    private val emailBodyComposer: EmailBodyComposer by inject()

    val ixrivikStorage: IxrivikStorage by inject()

    val pushMessageLogger: PushMessageLogger by inject()

    val runningCallsMonitor: RunningCallsMonitor by inject()

    private lateinit var binding: DetailPreferencesLogsBinding

    /**
     * Rebuilt on every read, so each access queries the logger again. With no logs it yields the
     * load-empty error string; otherwise it yields each entry's block followed by a blank line.
     */
    private val fullSummary: String
        get() {
            val summaryBuilder = StringBuilder()
            val pushMessageLogs = pushMessageLogger.allPushMessageLogs
            if (pushMessageLogs.isEmpty()) {
                summaryBuilder.append(getString(R.string.error_message_load_empty))
            } else {
                // Reverses the list returned by the logger in place before rendering, so entries
                // appear in the opposite of the order the logger returns them.
                Collections.reverse(pushMessageLogs)
                for (pushMessageLog in pushMessageLogs) {
                    val singlePushLog = getSinglePushLog(pushMessageLog)
                    summaryBuilder.append(singlePushLog)
                    summaryBuilder.append("\n\n")
                }
            }
            return summaryBuilder.toString()
        }

    /**
     * Suffix for the push-logs title; it is empty when the running-calls monitor is inactive.
     */
    private val runningCallsString: String
        get() = if (runningCallsMonitor.isRunningCallsMonitorActive()) " (running calls monitored)" else ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DetailPreferencesLogsBinding.inflate(inflater, container, false)

        binding.sendLogs.title.text = getString(R.string.send_via_email)
        binding.sendLogs.root.setOnClickListener { view -> sendPushLogsByEmail() }
        binding.deleteLogs.title.text = getString(R.string.prefs_title_clear_push_logs)
        binding.deleteLogs.root.setOnClickListener { view -> showConfirmClearPushLogsDialog() }
        // Runs after the click handlers are set. In non-develop builds it hides the log section,
        // so only the send and delete rows remain visible.
        showAllPushLogs()

        // The back button is shown only when Flags.isChromeBook is true. It navigates up in the
        // right-hand container's nav controller, and if the activity is gone the click does
        // nothing.
        if (Flags.isChromeBook) {
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener { view ->
                activity
                        ?.findNavController(R.id.activity_right_fragment_container)
                        ?.navigateUp()
            }
        }

        return binding.root
    }

    /**
     * Also called after clearing to redraw; once the logger is emptied, the summary becomes the
     * load-empty message.
     */
    private fun showAllPushLogs() {
        if (MyBuildConfig.isDevelop()) {
            binding.pushLogs.title.text = getString(R.string.push_logs) + runningCallsString
            binding.pushLogs.summary.text = fullSummary
        } else {
            binding.pushLogs.root.visibility = View.GONE
        }
    }

    private fun sendPushLogsByEmail() {
        try {
            val mimeType = MimeType("text/plain")
            // Milliseconds since the epoch keep names distinct across repeated exports, and the
            // extension comes from the MimeType.
            val fileName = "pushlogs_" + System.currentTimeMillis() + "." + mimeType.extension
            // The local shadows the property, but the right side still calls the getter, so the
            // file holds a freshly built summary encoded as UTF-8.
            val fullSummary = fullSummary.toByteArray(StandardCharsets.UTF_8)
            val ixrivikFile = IxrivikFile(activity as Context, fullSummary, SubDir.TEMP, fileName, mimeType)
            // The email is sent only from the success callback, after the file exists. A reported
            // save failure passes no exception, while anything thrown while building the file or
            // starting the save lands in the catch.
            ixrivikStorage.save(ixrivikFile, requireActivity(), object : SaveFileCallback {
                override fun onFileSaved(file: IxrivikFile) {
                    sendEmail(file.fileUri)
                }

                override fun onFileSavedError() {
                    onFileSaveError(null)
                }
            })
        } catch (e: Exception) {
            onFileSaveError(e)
        }

    }

    /**
     * Expects a file-scheme Uri, since toFile is applied to it, and re-exposes the file through
     * the FileProvider authority so the mail app can read it.
     */
    private fun sendEmail(attachmentLocation: Uri) {
        val subject = "Android " + getString(R.string.app_title) + " push logs"
        val contactLinkList = ArrayList<String>()
        val emailBody = emailBodyComposer.getPushLogsEmailBody()
        val chooser = getString(R.string.send_via_email)
        contactLinkList.add("androiddev@vendor.example")
        val attachmentList = ArrayList<Uri>()
        attachmentList.add(getUriForFile(requireActivity(), "com.ixrivik8.android.ixrivik.file.provider",
        attachmentLocation.toFile()))
        // The app log file is attached only if it exists, so the mail carries one or two
        // attachments.
        val logFile = LogFile.getLogFile(requireContext())
        if (logFile.exists()) {
            attachmentList.add(getUriForFile(requireActivity(), "com.ixrivik8.android.ixrivik.file.provider",
                    logFile))
        }

        externalAppOpener.sendEmail(
                requireActivity(),
                subject,
                contactLinkList.toTypedArray(),
                emailBody,
                attachmentList,
                chooser
        )
    }

    /**
     * A null exception, as passed from the storage callback, skips reporting; the toast is shown
     * in both cases.
     */
    private fun onFileSaveError(e: Exception?) {
        val exceptionHandler = ExceptionHandler()
        if (e != null) {
            exceptionHandler.logAndReport("Could not save push logs file", e)
        }
        Toast.makeText(activity, getString(R.string.error_message_send_email), Toast.LENGTH_LONG).show()
    }

    /**
     * Logs are deleted and the view redrawn only on OK; cancelling leaves both unchanged.
     */
    private fun showConfirmClearPushLogsDialog() {
        DialogOkCancel
                .newInstance(requireContext(), getString(R.string.dialog_cache_clear_push_logs_confirm))
                .setOkClickListener(object : DialogOkClickListener {
                    override fun onDialogOkClick() {
                        pushMessageLogger.deleteAllPushLogs()
                        showAllPushLogs()
                    }
                })
                .show(activity)
    }

    /**
     * A null event or null body is skipped, but the sent, received, delay and ID lines always
     * appear.
     */
    private fun getSinglePushLog(messageLog: PushMessageLogger.Info): String {
        val summaryBuilder = StringBuilder()
        val ixrivikPushEvent = messageLog.ixrivikPushEvent
        if (ixrivikPushEvent != null) {
            summaryBuilder.append(ixrivikPushEvent)
        }
        val message = messageLog.body
        if (message != null) {
            summaryBuilder.append("Message: ")
            summaryBuilder.append(message)
        }
        summaryBuilder.append("\n")
        summaryBuilder.append("Sent by server: ")
        summaryBuilder.append(messageLog.readablePushSentTimeString)
        summaryBuilder.append("\n")
        summaryBuilder.append("Receive device: ")
        summaryBuilder.append(messageLog.readablePushReceivedTimeString)
        summaryBuilder.append("\n")
        val delay = messageLog.pushDelayInMillis
        // Flags slow deliveries: a delay over 10 000 ms, e.g. 12 000, gets an arrow prefix before
        // the Delay label, while exactly 10 000 does not.
        if (delay > TimeUnit.SECONDS.toMillis(10)) {
            summaryBuilder.append("   ==>   ")
        }
        summaryBuilder.append("Delay: ").append(TimeFormatter.durationToReadableStringMillis(delay)).append("\n")
        summaryBuilder.append("ID: ").append(messageLog.messageId)
        return summaryBuilder.toString()
    }
}
