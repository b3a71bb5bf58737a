/*
 * Shows a dialog describing a failed Retrofit call and can open an error report about it.
 * setDetailInfo flattens a RetrofitException into a Bundle of strings keyed by Args names. Any
 * missing value is replaced by a sentinel string. When the content is built, initOptionalFields
 * shows only the fields whose stored value differs from its sentinel. The overridden properties
 * read back the same values through argumentsForDialog and supply them to
 * DialogRetrofitErrorReport, which uses this dialog as its RetrieveErrorDataListener.
 */
package com.ixrivik.android.server.error

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogContentErrorDetailBinding
import com.ixrivik.android.fragment.dialogs.BaseDialogFragment
import com.ixrivik.android.server.model.ErrorPayload
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.android.util.logging.ExceptionHandler

open class DialogRetrofitErrorDetail : BaseDialogFragment(), DialogRetrofitErrorReport.RetrieveErrorDataListener {
    /**
     * These sentinels stand for absent values and are compared by equality, so a real value that
     * happens to equal its sentinel is treated as absent.
     */
    private val NO_CODE = "NO_CODE"
    private val NO_ERROR_DETAIL_MESSAGE = "NO_ERROR_DETAIL_MESSAGE"
    private val NO_SHORT_THROWABLE_INFO = "NO_SHORT_THROWABLE_INFO"
    val NO_STACKTRACE = "NO_STACKTRACE"
    private val NO_LINK = "NO_LINK"
    private val NO_PAYLOAD = "NO_PAYLOAD"

    private lateinit var binding: DialogContentErrorDetailBinding
    /**
     * The !! throws if argumentsForDialog is null; every getter below that reads it carries the
     * same precondition.
     */
    private val shortThrowableInfo: String
        private get() = argumentsForDialog!!.getString(Args.ERROR_SHORT_THROWABLE_INFO.name, NO_SHORT_THROWABLE_INFO)

    override fun initContent(container: ViewGroup): View {
        binding = DialogContentErrorDetailBinding.inflate(layoutInflater, container, true)
        val buttonLabelResource = getString(R.string.error_report_button)
        initPositiveButton(buttonLabelResource, SendEmailClickListener())
        initCancelButton()
        initOptionalFields()

        return binding.root
    }

    /**
     * Bundle.getString returns its default when the stored value is null, so a null message or url
     * later reads back as its sentinel. When errorPayload is null, however, the code is stored as
     * the text "null", not as NO_CODE.
     */
    fun setDetailInfo(retrofitException: RetrofitException): DialogRetrofitErrorDetail {
        val b = Bundle()
        b.putString(Args.ERROR_CODE.name, retrofitException.errorPayload?.errorCode.toString())
        b.putString(Args.ERROR_DETAIL_MESSAGE.name, retrofitException.message)
        // The short info is passed in the exception's category, which decides whether the
        // connection suffix is added.
        b.putString(Args.ERROR_SHORT_THROWABLE_INFO.name, getShortThrowableInfo(retrofitException.cause, retrofitException.category))
        b.putString(Args.ERROR_STACKTRACE.name, getStackTraceString(retrofitException.cause))
        b.putString(Args.LINK.name, retrofitException.url)
        b.putString(Args.PAYLOAD.name, getPayload(retrofitException.errorPayload))
        b.putSerializable(Args.ERROR_CATEGORY.name, retrofitException.category)

        arguments = b

        return this
    }


    /**
     * Worked examples: a SocketTimeoutException cause with CONNECT_TIME_OUT gives
     * "SocketTimeoutException (Connection)". A null cause with CONNECT_TIME_OUT gives "
     * (Connection)". A null cause with any other category gives an empty string, so the method
     * returns NO_SHORT_THROWABLE_INFO.
     */
    private fun getShortThrowableInfo(t: Throwable?, category: RetrofitException.Category): String {
        var sTI = ""
        if (t != null) {
            sTI = t.javaClass.simpleName
        }

        if (category == RetrofitException.Category.CONNECT_TIME_OUT) {
            sTI += " (Connection)"
        }

        return sTI.ifEmpty { NO_SHORT_THROWABLE_INFO }
    }



    /**
     * An empty string from ExceptionHandler is replaced by NO_STACKTRACE, so the stored stack
     * trace is never empty.
     */
    private fun getStackTraceString(throwable: Throwable?): String {
        var s = ExceptionHandler.getStacktraceString(throwable)
        if (s.isEmpty()) {
            s = NO_STACKTRACE
        }

        return s
    }

    /**
     * A null payload makes atomicPayload null, and a payload whose toString is empty gives an
     * empty string; both cases become NO_PAYLOAD.
     */
    private fun getPayload(payload: ErrorPayload?): String {
        var atomicPayload = payload?.toString()

        if (atomicPayload.isNullOrEmpty()) {
            atomicPayload = NO_PAYLOAD
        }

        return atomicPayload
    }

    /**
     * Only the link, the detail message and the short throwable info are shown here; the code,
     * stack trace and payload reach the user only through the report dialog.
     */
    private fun initOptionalFields() {
        val link = link

        if (link != NO_LINK) {
            showLink(link)
        }

        val errorDetailMessage = errorDetailMessage
        if (errorDetailMessage != NO_ERROR_DETAIL_MESSAGE) {
            showErrorDetailMessage(errorDetailMessage)
        }

        val shortThrowableInfo = shortThrowableInfo
        if (shortThrowableInfo != NO_SHORT_THROWABLE_INFO) {
            showShortThrowableInfo(shortThrowableInfo)
        }

        showInfoButton()
    }

    /**
     * The info button appears only in develop builds. The visibility check keeps the click
     * listener from being attached more than once.
     */
    private fun showInfoButton() {
        if (MyBuildConfig.isDevelop()){
            if (binding.dialogErrorInfoButton.visibility != View.VISIBLE) {
                binding.dialogErrorInfoButton.visibility = View.VISIBLE
                binding.dialogErrorInfoButton.setOnClickListener { toggleDetailedInfo() }
            }
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as hidden and switches the
     * container to VISIBLE.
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
     * These overrides feed DialogRetrofitErrorReport. Each one returns its sentinel when the key
     * is missing or holds null.
     */
    override val code: String
        get() {
            return argumentsForDialog!!.getString(Args.ERROR_CODE.name, NO_CODE)
        }

    override val link: String
        get() {
            return argumentsForDialog!!.getString(Args.LINK.name, NO_LINK)
        }

    override val errorCategory: RetrofitException.Category
        get() {
            // The type check falls back to UNEXPECTED_ERROR when the key is missing or holds
            // something other than a Category.
            return if (argumentsForDialog!!.getSerializable(Args.ERROR_CATEGORY.name) is RetrofitException.Category) {
                argumentsForDialog!!.getSerializable(Args.ERROR_CATEGORY.name) as RetrofitException.Category
            } else {
                RetrofitException.Category.UNEXPECTED_ERROR
            }
        }

    override val errorDetailMessage: String
        get() {
            return argumentsForDialog!!.getString(Args.ERROR_DETAIL_MESSAGE.name, NO_ERROR_DETAIL_MESSAGE)
        }

    override val stackTrace: String
        get() {
            return argumentsForDialog!!.getString(Args.ERROR_STACKTRACE.name, NO_STACKTRACE)
        }

    override val payload: String
        get() {
            return argumentsForDialog!!.getString(Args.PAYLOAD.name, NO_PAYLOAD)
        }

    private inner class SendEmailClickListener : View.OnClickListener {
        /**
         * requireContext throws if the fragment is not attached when the button is clicked.
         */
        override fun onClick(v: View) {
            DialogRetrofitErrorReport.newInstance(requireContext())
                    .setRetrieveErrorDataListener(this@DialogRetrofitErrorDetail)
                    .show(activity)
        }
    }

    /**
     * The names of these constants are used as the Bundle keys, so renaming a constant changes the
     * key it is stored under.
     */
    enum class Args {
        ERROR_CODE, ERROR_DETAIL_MESSAGE, ERROR_SHORT_THROWABLE_INFO, ERROR_STACKTRACE, LINK, PAYLOAD, ERROR_CATEGORY
    }

    companion object {
        /**
         * The title comes from R.string.error_dialog_title. The detail fields still have to be set
         * through setDetailInfo.
         */
        fun newInstance(context: Context, message: String): DialogRetrofitErrorDetail {
            val title = context.getString(R.string.error_dialog_title)
            return newInstance(title, message)
        }

        fun newInstance(title: String, message: String): DialogRetrofitErrorDetail {
            val dialog = DialogRetrofitErrorDetail()
            setBasicData(dialog, title, message)
            return dialog
        }

        /**
         * This is public, so subclasses of this open class can set the title and message the same
         * way.
         */
        fun setBasicData(dialog: DialogRetrofitErrorDetail, title: String, message: String) {
            dialog.setTitle(title)
            dialog.setMessage(message)
        }
    }
}
