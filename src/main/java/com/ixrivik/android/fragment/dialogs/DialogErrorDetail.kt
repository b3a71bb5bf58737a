/*
 * Shows an error dialog with a title and message, and can carry details of a failed REST call in
 * its arguments Bundle. The newInstance factories build the dialog, and setDetailInfo turns a
 * RestResponse into string entries keyed by Args names, putting NO_* sentinels in place of missing
 * data. When content is created, initContent reads those entries back through argumentsForDialog
 * and reveals only the fields whose value differs from its sentinel. The report button opens
 * DialogErrorReport with this dialog as its RetrieveErrorDataListener, which fetches the same
 * values through the overridden getters.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.apicall.util.ErrorCategory
import com.ixrivik.android.databinding.DialogContentErrorDetailBinding
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.RestResponse
import com.ixrivik.restclient.core.ClientErrorCode
import com.ixrivik.restclient.model.response.ClientErrorResponse
import com.ixrivik.restclient.model.response.ErrorResponse

open class DialogErrorDetail : BaseDialogFragment(), DialogErrorReport.RetrieveErrorDataListener {

    companion object {

        /**
         * Sentinels returned in place of absent data; initOptionalFields compares against them, so
         * a real value that happened to equal one of these strings would stay hidden.
         */
        const val NO_STACKTRACE = "NO_STACKTRACE"
        const val NO_PAYLOAD = "NO_PAYLOAD"
        const val NO_CODE = "NO_CODE"
        const val NO_LINK = "NO_LINK"
        const val NO_ERROR_DETAIL_MESSAGE = "NO_ERROR_DETAIL_MESSAGE"
        const val NO_SHORT_THROWABLE_INFO = "NO_SHORT_THROWABLE_INFO"

        /**
         * Uses the default error title from resources and delegates to the title-based factory.
         */
        fun newInstance(context: Context, message: String): DialogErrorDetail {
            val title = context.getString(R.string.error_dialog_title)

            return newInstance(title, message)
        }

        fun newInstance(title: String, message: String): DialogErrorDetail {
            val dialog = DialogErrorDetail()

            setBasicData(dialog, title, message)

            return dialog
        }

        private fun setBasicData(dialog: DialogErrorDetail, title: String, message: String) {
            dialog.setTitle(title)
            dialog.setMessage(message)
        }
    }

    /**
     * Assigned in initContent; the show and toggle helpers below throw if they run before that.
     */
    private lateinit var binding: DialogContentErrorDetailBinding

    override fun initContent(container: ViewGroup): View {
        binding = DialogContentErrorDetailBinding.inflate(layoutInflater, container, true)

        initPositiveButton(getString(R.string.error_report_button), SendEmailClickListener())
        initCancelButton()
        initOptionalFields()

        return binding.root
    }

    /**
     * Replaces arguments with a new Bundle, so any earlier arguments are dropped, and returns this
     * so the call can be chained after newInstance.
     */
    fun setDetailInfo(restResponse: RestResponse) : DialogErrorDetail {
        val response = restResponse.errorResponse
        val bundle = Bundle()

        bundle.putString(Args.ERROR_CODE.name, response.code.toString())

        bundle.putString(Args.ERROR_DETAIL_MESSAGE.name, response.toString())

        bundle.putString(Args.ERROR_SHORT_THROWABLE_INFO.name, getShortThrowableInfo(response))

        bundle.putString(Args.ERROR_STACKTRACE.name, getStackTraceString(response))

        // May store null when the response has no link; Bundle.getString with a default returns
        // that default for a null value, so getLink then yields NO_LINK.
        bundle.putString(Args.LINK.name, restResponse.link?.fullApiLink)

        bundle.putString(Args.PAYLOAD.name, getPayload(response))

        // Stored as a Serializable and cast back in getErrorCategory, which is why that getter is
        // nullable.
        bundle.putSerializable(Args.ERROR_CATEGORY.name, ErrorCategory.getFrom(response))

        arguments = bundle

        return this
    }

    /**
     * For a client error whose throwable has simple name X and is a connect timeout, this yields
     * "X (Connection)"; any other response type gives NO_SHORT_THROWABLE_INFO.
     */
    private fun getShortThrowableInfo(response: ErrorResponse) : String {
        var shortThrowableInfo = NO_SHORT_THROWABLE_INFO

        if (response is ClientErrorResponse) {
            val shortClassName = response.throwable.javaClass.simpleName

            shortThrowableInfo = shortClassName

            if (response.isConnectTimeout()) {
                shortThrowableInfo += " (Connection)"
            }
        }

        // simpleName is empty for anonymous classes, so an empty result falls back to the
        // sentinel.
        if (shortThrowableInfo.isEmpty()) {
            shortThrowableInfo = NO_SHORT_THROWABLE_INFO
        }

        return shortThrowableInfo
    }

    /**
     * Only client errors carry a throwable; an empty string from ExceptionHandler is also mapped
     * to NO_STACKTRACE.
     */
    private fun getStackTraceString(response: ErrorResponse) : String {
        var stackTrace = NO_STACKTRACE

        if (response is ClientErrorResponse) {
            val throwable = response.throwable

            stackTrace = ExceptionHandler.getStacktraceString(throwable)
        }

        if (stackTrace.isEmpty()) {
            stackTrace = NO_STACKTRACE
        }

        return stackTrace
    }

    // The payload is only kept for JSON and validation errors
    private fun getPayload(response: ErrorResponse) : String {
        // Nullable because response.payload may be null; every code not listed, and every
        // non-client response, keeps NO_PAYLOAD.
        var payload: String? = NO_PAYLOAD

        if (response is ClientErrorResponse) {

            when (response.clientErrorCode) {
                ClientErrorCode.REQUEST_JSON_ERROR -> {
                    payload = response.payload
                }
                ClientErrorCode.RESPONSE_JSON_ERROR -> {
                    payload = response.payload
                }
                ClientErrorCode.REQUEST_VALIDATION_ERROR -> {
                    payload = response.payload
                }
                ClientErrorCode.RESPONSE_VALIDATION_ERROR -> {
                    payload = response.payload
                }
                else -> {}
            }
        }

        if (payload.isNullOrEmpty()) {
            payload = NO_PAYLOAD
        }

        return payload
    }

    /**
     * Each optional view is filled and made visible only when its stored value is not the matching
     * sentinel.
     */
    private fun initOptionalFields() {
        val link = getLink()

        if (link != NO_LINK) {
            showLink(link)
        }

        val errorDetailMessage = getErrorDetailMessage()

        if (errorDetailMessage != NO_ERROR_DETAIL_MESSAGE) {
            showErrorDetailMessage(errorDetailMessage)
        }

        val shortThrowableInfo = getShortThrowableInfo()

        if (shortThrowableInfo != NO_SHORT_THROWABLE_INFO) {
            showShortThrowableInfo(shortThrowableInfo)
        }

        showInfoButton()
    }

    private fun showInfoButton() {
        if (MyBuildConfig.isDevelop()) {
            // The visibility check keeps a repeated call from attaching the click listener again.
            if (binding.dialogErrorInfoButton.visibility != View.VISIBLE) {
                binding.dialogErrorInfoButton.visibility = View.VISIBLE
                binding.dialogErrorInfoButton.setOnClickListener {
                    toggleDetailedInfo()
                }
            }
        }
    }

    /**
     * Flips the detail container between visible and gone on each press.
     */
    private fun toggleDetailedInfo() {
        if (binding.dialogErrorInfoContainer.visibility == View.VISIBLE) {
            binding.dialogErrorInfoContainer.visibility = View.GONE
        } else {
            binding.dialogErrorInfoContainer.visibility = View.VISIBLE
        }
    }

    private fun showLink(link: String) {
        binding.linkView.text = link
        binding.linkView.visibility = View.VISIBLE
    }

    private fun showErrorDetailMessage(errorDetailMessage: String) {
        binding.errorDetailMessageView.text = errorDetailMessage
        binding.errorDetailMessageView.visibility = View.VISIBLE
    }

    private fun showShortThrowableInfo(stackTrace: String) {
        binding.errorShortThrowableInfoView.text = stackTrace
        binding.errorShortThrowableInfoView.visibility = View.VISIBLE
    }

    /**
     * Reads the stored value, unlike the overload that takes an ErrorResponse and derives it.
     */
    private fun getShortThrowableInfo() : String {
        return argumentsForDialog.getString(Args.ERROR_SHORT_THROWABLE_INFO.name, NO_SHORT_THROWABLE_INFO)
    }

    /**
     * These overrides serve DialogErrorReport, returning the stored entries or their sentinels
     * when absent.
     */
    override fun getCode() : String {
        return argumentsForDialog.getString(Args.ERROR_CODE.name, NO_CODE)
    }

    override fun getLink() : String {
        return argumentsForDialog.getString(Args.LINK.name, NO_LINK)
    }

    override fun getErrorCategory() : ErrorCategory? {
        return argumentsForDialog.getSerializable(Args.ERROR_CATEGORY.name) as ErrorCategory?
    }

    override fun getErrorDetailMessage() : String {
        return argumentsForDialog.getString(Args.ERROR_DETAIL_MESSAGE.name, NO_ERROR_DETAIL_MESSAGE)
    }

    override fun getStackTrace() : String {
        return argumentsForDialog.getString(Args.ERROR_STACKTRACE.name, NO_STACKTRACE)
    }

    override fun getPayload() : String {
        return argumentsForDialog.getString(Args.PAYLOAD.name, NO_PAYLOAD)
    }


    /**
     * Declared inner so it can pass this@DialogErrorDetail as the listener; requireContext throws
     * if the fragment is detached.
     */
    private inner class SendEmailClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val context = requireContext()

            DialogErrorReport.newInstance(context)
                .setRetrieveErrorDataListener(this@DialogErrorDetail)
                .show(activity)
        }
    }

    /**
     * Constant names serve as Bundle keys, so renaming one orphans values stored under the old
     * name.
     */
    enum class Args {
        ERROR_CODE,
        ERROR_DETAIL_MESSAGE,
        ERROR_SHORT_THROWABLE_INFO,
        ERROR_STACKTRACE,
        LINK,
        PAYLOAD,
        ERROR_CATEGORY,
    }
}
