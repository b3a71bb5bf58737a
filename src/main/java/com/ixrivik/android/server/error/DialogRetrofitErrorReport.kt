/*
 * Shows a dialog where the user adds a personal message and then opens an external email app with
 * an error report. Clicking the positive button writes the listener's error details to a temporary
 * text file through storage. On success the saved file's URI is passed to sendEmail; on failure
 * null is passed, so the email is still composed, just without that file. The listener set through
 * setRetrieveErrorDataListener feeds the attachment text, the subject code and the error category,
 * and the category decides whether a recipient is filled in.
 */
package com.ixrivik.android.server.error

import android.content.Context
import android.net.Uri
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogEditTextWithAdditionalTextBinding
import com.ixrivik.android.fragment.dialogs.BaseEditTextDialogFragment
import com.ixrivik.android.server.model.RetrofitException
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

class DialogRetrofitErrorReport : BaseEditTextDialogFragment() , KoinComponent {
    private val exceptionHandler = ExceptionHandler()
    private var errorData : RetrieveErrorDataListener? = null

    private lateinit var binding : DialogEditTextWithAdditionalTextBinding

    val externalAppOpener : ExternalAppOpener by inject()
    val emailBodyComposer : EmailBodyComposer by inject()
    val ixrivikStorage : IxrivikStorage by inject()

    companion object {
        /**
         * Creates a new instance of this dialog fragment.
         */
        fun newInstance(context : Context): DialogRetrofitErrorReport {
            val dialog = DialogRetrofitErrorReport()
            dialog.setTitle(context.getString(R.string.error_report_by_email))
            return dialog
        }

        // Decides from the error category whether the report gets a prefilled recipient. No
        // network, the two timeouts, SSL, forbidden and unauthenticated return false, and every
        // other category returns true: for example NO_NETWORK_CONNECTION gives false and
        // UNEXPECTED_ERROR gives true.
        fun shouldReportToAndroidDevs(
                errorCategory: RetrofitException.Category
        ): Boolean {
            return when (errorCategory) {
                RetrofitException.Category.NO_NETWORK_CONNECTION -> false
                RetrofitException.Category.TIME_OUT -> false
                RetrofitException.Category.CONNECT_TIME_OUT -> false
                RetrofitException.Category.SSL_ERROR -> false
                RetrofitException.Category.FORBIDDEN -> false
                RetrofitException.Category.UNAUTHENTICATED -> false
                else -> true
            }
        }
    }

    override val editText: EditText get() {
        return binding.dialogInput
    }

    override fun initContent(container: ViewGroup): View {
        // The binding is assigned before anything else because the editText getter reads it, so it
        // must exist before the base class or the buttons touch the input field.
        binding = DialogEditTextWithAdditionalTextBinding.inflate(layoutInflater, container, true)

        initPositiveButton(getString(R.string.view_email), OnSendEmailClicked())
        initCancelButton()

        super.initContent(container)
        // The link mask is set before the text because TextView applies auto-linking when the text
        // is set, so URLs in the privacy disclaimer become clickable.
        binding.additionalText.autoLinkMask= Linkify.WEB_URLS
        binding.additionalText.text = getString(R.string.email_disclaimer_privacy)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        adjustDialogWithRespectToSoftKeyboard()
    }

    override fun getHint(): String {
        return getString(R.string.email_body_error_personal_message)
    }

    /**
     * Returns the dialog itself so it can be chained after newInstance. The listener must be set
     * before the send button is clicked, since the attachment text dereferences it with !!.
     */
    fun setRetrieveErrorDataListener(retrieveErrorDataListener: RetrieveErrorDataListener) : DialogRetrofitErrorReport {
        errorData = retrieveErrorDataListener
        return this
    }

    interface RetrieveErrorDataListener {
        val payload : String?
        val link : String?
        val errorDetailMessage : String?
        val code : String?
        val stackTrace : String?
        val errorCategory : RetrofitException.Category
    }

    override fun getHideKeyboardOnCreate(): Boolean {
        return false
    }

    inner class OnSendEmailClicked : View.OnClickListener {
        override fun onClick(v: View) {
            saveErrorDetailsForAttachment(object : IxrivikStorage.SaveFileCallback{
                override fun onFileSaved(ixrivikFile: IxrivikFile) {
                    sendEmail(ixrivikFile.fileUri)
                }

                override fun onFileSavedError() {
                    onFileSaveError(null)
                }
            })
        }

        /**
         * Any exception thrown while building the file or starting the save is routed to
         * onFileSaveError. In that case the email still opens, only without the error file.
         */
        private fun saveErrorDetailsForAttachment(saveFileCallback : IxrivikStorage.SaveFileCallback) {
            try {
                val mimeType = MimeType("text/plain")
                // The millisecond timestamp keeps the names of successive reports in the temp
                // directory distinct.
                val fileName = "error_${System.currentTimeMillis()}.${mimeType.extension}"
                val fileData = getAttachmentContents().toByteArray(charset = StandardCharsets.UTF_8)
                val saveFile = IxrivikFile(
                        activity as Context,
                        fileData,
                        SubDir.TEMP,
                        fileName,
                        mimeType
                )
                ixrivikStorage.save(saveFile, activity!!, saveFileCallback)
            } catch (exception : Exception) {
                onFileSaveError(exception)
            }
        }

        /**
         * Returns the given optional string or an empty string if it equals the dummy string.
         *
         * @param optionalString The potential use value.
         * @param dummyString The dummy value that stands for a missing value.
         * @return The given string if it's not equal to the dummy string, else an empty string.
         */
        private fun getOptionalString(optionalString: String?, dummyString: String): String? = if (optionalString == dummyString) "" else optionalString

        private fun getAttachmentContents() : String{
            // Builds three labelled sections separated by blank lines. A placeholder value is
            // blanked out, so a link of "NO_LINK" leaves the line under "Link:" empty. A null
            // value is not replaced and is printed by the string template as "null".
            return "Link:\n${getOptionalString(errorData!!.link, "NO_LINK")}\n\nError:\n${getOptionalString(errorData!!.errorDetailMessage, "NO_ERROR_DETAIL_MESSAGE")}\n\nStacktrace:\n${getOptionalString(errorData!!.stackTrace, "NO_STACKTRACE")}"
        }

        /**
         * The exception is null when the storage callback reports failure, so an
         * IllegalStateException is substituted so that something can always be logged.
         * sendEmail(null) then continues without an error-file attachment.
         */
        fun onFileSaveError(exception : Exception?) {
            exceptionHandler.logAndReport("Could not save error report file for this error: ${errorData?.errorDetailMessage}",
                    exception ?: IllegalStateException("Saving the error report file failed"))
            sendEmail(null)
        }

        private val emailSubject : String
            get() = if (isAdded) {
                // The error code is appended directly after the formatted subject text. When the
                // fragment is no longer added, an empty subject is returned because getString
                // needs an attached context.
                String.format(getString(R.string.error_report_email_subject), getString(R.string.app_title)) + errorData!!.code
            } else {
                ""
            }

        /**
         * Returns the TO recipients of the e-mail.
         *
         * @return TO recipients of the e-mail
         */
        private fun getToRecipients(): Array<String> {
            val toRecipients = ArrayList<String>()

            // When no listener is set, the category falls back to UNEXPECTED_ERROR, which goes to
            // the else branch and therefore adds the recipient.
            val errorCategory : RetrofitException.Category = errorData?.errorCategory ?: RetrofitException.Category.UNEXPECTED_ERROR
            if (shouldReportToAndroidDevs(errorCategory)) {
                toRecipients.add("androiddev@vendor.example")
            }

            return toRecipients.toTypedArray()
        }

        /**
         * Creates the e-mail via an external app.
         */
        fun sendEmail(attachmentLocation: Uri?) {
            // The body joins the user's typed input with the same text that goes into the
            // attachment, so the details are readable even without the file. It is built before
            // the isAdded check.
            val emailBody: String = emailBodyComposer.getErrorReportEmailBody(input, getAttachmentContents())

            if (isAdded) {
                activity?.let { activity ->
                    val chooserTitle = activity.getString(R.string.error_report_by_email)
                    val attachmentUris : ArrayList<Uri> = ArrayList()

                    attachmentLocation?.let {
                        // toFile only accepts file-scheme URIs. The file is then exposed through
                        // FileProvider as a content URI, so the receiving app can read it without
                        // a raw file path.
                        attachmentUris.add(FileProvider.getUriForFile(activity, "com.ixrivik8.android.ixrivik.file.provider", attachmentLocation.toFile()))
                    }
                    // getLogFile(activity).exists() makes a call to the disk
                    val logFile = LogFile.getLogFile(activity)
                    // The log file is attached only when it already exists, so the list holds
                    // zero, one or two URIs.
                    if (logFile.exists()) {
                        attachmentUris.add(FileProvider.getUriForFile(activity, "com.ixrivik8.android.ixrivik.file.provider", logFile))
                    }

                    externalAppOpener.sendEmail(
                            activity = activity,
                            subject = emailSubject,
                            toRecipients = getToRecipients(),
                            content = emailBody,
                            attachmentLocation = attachmentUris,
                            appChooserText = chooserTitle
                    )
                }
            }
        }
    }
}
