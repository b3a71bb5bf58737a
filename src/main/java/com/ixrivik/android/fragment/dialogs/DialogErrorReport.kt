/*
 * Builds a dialog where the user types an optional note and then hands an error report to an
 * external email app. Clicking the positive button first writes the link, detail message and stack
 * trace to a temporary file through the injected storage. The dialog then composes the email body
 * from the typed input and the same text, and attaches the saved file and the log file when they
 * are available. All error details come from a listener that must be set before the click, because
 * the report getters dereference it with !!.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.net.Uri
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.ixrivik.android.R
import com.ixrivik.android.apicall.util.ErrorCategory
import com.ixrivik.android.databinding.DialogEditTextWithAdditionalTextBinding
import com.ixrivik.android.util.EmailBodyComposer
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.storage.LogFile
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.util.storage.SubDir
import com.ixrivik.android.util.storage.IxrivikFile
import com.ixrivik.android.util.storage.IxrivikStorage
import com.ixrivik.android.wrapper.StandardCharsets
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A [android.app.Dialog] that provides an input field for the user to enter an
 * optional error description. By clicking the positive button it will open the user's
 * email app and compose an error report email.
 */
class DialogErrorReport :
    BaseEditTextDialogFragment(),
    KoinComponent {

    /**
     * Supplies the details of one error; the dialog only reads it, at click time, and never stores
     * results from it.
     */
    interface RetrieveErrorDataListener {

        /**
         * A null category counts as reportable, so the developer recipient is added.
         */
        fun getErrorCategory(): ErrorCategory?

        fun getLink(): String?

        fun getStackTrace(): String?

        fun getPayload(): String?

        fun getCode(): String

        /**
         * Also used in the failure log message, where a null listener or value just prints as part
         * of the text.
         */
        fun getErrorDetailMessage(): String?
    }

    /**
     * Koin resolves these lazily on first access, so they are not looked up until the send path
     * runs.
     */
    val externalAppOpener by inject<ExternalAppOpener>()

    val emailBodyComposer by inject<EmailBodyComposer>()

    val ixrivikStorage by inject<IxrivikStorage>()

    private lateinit var binding: DialogEditTextWithAdditionalTextBinding

    /**
     * Stays null until setRetrieveErrorDataListener is called; the click path throws a
     * NullPointerException if it is still null then.
     */
    private var errorData: RetrieveErrorDataListener? = null

    /**
     * Reads the lateinit binding, so it is only valid after initContent has inflated the layout.
     */
    override val editText: EditText
        get() = binding.dialogInput

    override fun getHint(): String =
        getString(R.string.email_body_error_personal_message)

    /**
     * Keep the keyboard shown when the dialog is created.
     */
    override fun getHideKeyboardOnCreate(): Boolean {
        return false
    }

    override fun initContent(container: ViewGroup): View {
        // Inflated first so that every later step that touches binding or editText finds it set.
        binding = DialogEditTextWithAdditionalTextBinding.inflate(layoutInflater, container, true)

        initPositiveButton(getString(R.string.view_email), OnSendEmailClicked())
        initCancelButton()
        super.initContent(container)

        binding.additionalText.autoLinkMask = Linkify.WEB_URLS
        binding.additionalText.text = getString(R.string.email_disclaimer_privacy)

        return binding.root
    }

    /**
     * Make sure the dialog adjusts to the soft keyboard.
     */
    override fun onResume() {
        super.onResume()
        adjustDialogWithRespectToSoftKeyboard()
    }

    private inner class OnSendEmailClicked : View.OnClickListener {

        override fun onClick(v: View) {
            // Whether the save succeeds or fails, an email is always offered; failure only drops
            // the report attachment.
            saveErrorDetailsForAttachment(object : IxrivikStorage.SaveFileCallback {
                override fun onFileSaved(ixrivikFile: IxrivikFile) {
                    sendEmail(ixrivikFile.fileUri)
                }

                override fun onFileSavedError() {
                    onFileSaveError(null)
                }
            })
        }

        /**
         * Saves error report to temp directory and hands over the saved file to the callback.
         */
        private fun saveErrorDetailsForAttachment(saveFileCallback: IxrivikStorage.SaveFileCallback) {
            try {
                val mimeType = MimeType("text/plain")
                // Millisecond timestamps keep repeated reports in the temp directory from sharing
                // a name.
                val fileName = "error_" + System.currentTimeMillis() + "." + mimeType.extension
                val fileData =
                    attachmentContents.toByteArray(StandardCharsets.UTF_8)

                val ixrivikFile = IxrivikFile(
                    activity!!,
                    fileData,
                    SubDir.TEMP,
                    fileName,
                    mimeType
                )
                ixrivikStorage.save(ixrivikFile, activity!!, saveFileCallback)
            } catch (ex: Exception) {
                onFileSaveError(ex)
            }
        }

        /**
         * Recomputed on every read, so the file contents and the email body reflect the listener's
         * current values.
         */
        private val attachmentContents: String
            private get() = """Link:
${getOptionalString(errorData!!.getLink(), "NO_LINK")}

Error:
${getOptionalString(errorData!!.getErrorDetailMessage(), "NO_ERROR_DETAIL_MESSAGE")}

Stacktrace:
${getOptionalString(errorData!!.getStackTrace(), "NO_STACKTRACE")}"""

        private val emailSubject: String
            private get() {
                var subject = ""
                if (isAdded) {
                    subject += String.format(
                        getString(R.string.error_report_email_subject),
                        getString(R.string.app_title)
                    )
                    // The error code follows the formatted subject directly, with no separator
                    // added here.
                    subject += errorData!!.getCode()
                }
                return subject
            }

        private val toRecipients: Array<String>
            /**
             * Returns an empty array for network, timeout, SSL and authorization errors, leaving
             * the recipient for the user to fill in.
             */
            private get() {
                val recipients: MutableList<String> = ArrayList()
                if (shouldReportToAndroidDevs(errorData?.getErrorCategory())) recipients.add("devteam@example.com")
                return recipients.toTypedArray()
            }

        private fun getOptionalString(`object`: String?, noString: String): String? {
            // Only an exact match with the placeholder becomes blank; any other value, including a
            // real message, passes through unchanged.
            return if (`object` == noString) "" else `object`
        }

        fun onFileSaveError(ex: Exception?) {
            // A null cause is replaced by a generic exception so the handler always gets a
            // throwable.
            EXCEPTION_HANDLER.logAndReport(
                "Could not save error report file for this error: " + errorData?.getErrorDetailMessage(),
                ex ?: Exception("Error report file could not be saved")
            )
            sendEmail(null)
        }

        fun sendEmail(attachmentLocation: Uri?) {
            val body = emailBodyComposer.getErrorReportEmailBody(
                input,
                attachmentContents
            )
            val emailPickerTitle = requireActivity().getString(R.string.error_report_by_email)
            if (activity != null) {
                val attachmentList = ArrayList<Uri>()
                // toFile expects a file-scheme Uri; the result is rewrapped as a FileProvider
                // content Uri so the email app can read it.
                if (attachmentLocation != null) {
                    attachmentList.add(
                        FileProvider.getUriForFile(
                            activity!!,
                            "com.ixrivik8.android.ixrivik.file.provider",
                            attachmentLocation.toFile()
                        )
                    )
                }
                val logLocation = LogFile.getLogFile(requireContext())
                // The log is attached only if it exists, so the list holds zero, one or two
                // entries.
                if (logLocation.exists()) {
                    attachmentList.add(
                        FileProvider.getUriForFile(
                            activity!!,
                            "com.ixrivik8.android.ixrivik.file.provider",
                            logLocation
                        )
                    )
                }
                externalAppOpener.sendEmail(activity!!, emailSubject, toRecipients, body, attachmentList, emailPickerTitle)
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setRetrieveErrorDataListener(retrieveErrorDataListener: RetrieveErrorDataListener): DialogErrorReport {
        errorData = retrieveErrorDataListener
        return this
    }

    companion object {

        /**
         * Shared by every dialog instance through the companion object.
         */
        private val EXCEPTION_HANDLER = ExceptionHandler()

        /**
         * Sets only the title; the caller still has to attach the error listener before showing
         * the dialog.
         */
        fun newInstance(context: Context): DialogErrorReport {
            val frag = DialogErrorReport()
            frag.setTitle(context.getString(R.string.error_report_by_email))
            return frag
        }

        /** Return true when the error should be reported to the Android developers. */
        fun shouldReportToAndroidDevs(errorCategory: ErrorCategory?): Boolean {
            // For example, null or any category not listed below gives true, while TIME_OUT or
            // FORBIDDEN gives false.
            if (errorCategory == null) return true
            when (errorCategory) {
                ErrorCategory.NO_NETWORK_CONNECTION, ErrorCategory.TIME_OUT, ErrorCategory.CONNECT_TIME_OUT, ErrorCategory.SSL_ERROR, ErrorCategory.FORBIDDEN, ErrorCategory.UNAUTHENTICATED -> return false
                else -> {}
            }
            return true
        }
    }
}
