/*
 * Edits the text of a call-log Communication in a dialog and saves it to the server as a patch.
 * newInstance stores the record in the fragment arguments. initContent inflates the input, wires
 * the save and cancel buttons, and loads the record into the field with its text selected. On
 * save, a copy gets the new text as subject and contents, and a patch computed against the
 * unchanged original is sent. Success notifies the optional callback and closes the dialog, while
 * failure shows an error dialog on the host activity.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogEditTextBinding
import com.ixrivik.android.server.error.RetrofitErrorDialogFactory
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.json.patchers.CommunicationPatcher
import com.ixrivik.restclient.model.Comment
import com.ixrivik.restclient.model.Communication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class DialogCallReportEditor : BaseEditTextDialogFragment(), KoinComponent {

    private var callback: CallbackCallReport? = null
    private val communicationApiService: CommunicationApiService by inject()
    /**
     * onCallLogLoaded replaces this with the record from the arguments, and the save path copies
     * this value and diffs against it.
     */
    private var callLog: Communication = Communication(Communication.CommunicationType.CALL_LOG)
    /**
     * Assigned in initContent, so editText and anything that reads the field can only run after
     * initContent.
     */
    private lateinit var binding: DialogEditTextBinding

    private enum class Args {
        CALL_LOG
    }

    override fun getHideKeyboardOnCreate(): Boolean {
        return false
    }

    override fun getHint(): String = getString(R.string.type_a_report)


    override val editText: EditText get() {
        return binding.dialogInput
    }

    override fun initContent(container: ViewGroup): View {
        binding = DialogEditTextBinding.inflate(layoutInflater, container, true)

        initPositiveButton(getString(R.string.save), OnSaveClicked())
        initCancelButton()

        // Runs after binding is assigned, because editText reads the lateinit binding and would
        // throw before that.
        super.initContent(container)

        onCallLogLoaded(getCallLogFromArgs())

        return binding.root
    }

    companion object {
        fun newInstance(context: Context,
                        callLog: Communication): DialogCallReportEditor {
            val bundle = Bundle()
            bundle.putSerializable(Args.CALL_LOG.name, callLog)
            val fragment = DialogCallReportEditor()
            fragment.arguments = bundle
            fragment.setTitle(context.getString(R.string.write_call_report))
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns early when there is no window. Otherwise the width is set to 95% of the display,
        // e.g. 1080 px gives 1026 px, and the height wraps the content.
        val window = dialog?.window ?: return
        val size = Point()
        window.windowManager.defaultDisplay.getSize(size)

        window.setLayout((size.x * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    protected val compositeDisposable = CompositeDisposable()

    private fun getCallLogFromArgs(): Communication {
        // Throws if the argument is missing or is not a Communication, so the fragment has to be
        // created through newInstance.
        return argumentsForDialog.getSerializable(Args.CALL_LOG.name) as Communication
    }

    private fun onCallLogLoaded(callLog: Communication) {
        if (!isAdded) return
        this.callLog = callLog
        setTextAndSelectAll(callLog.contents.content)
    }

    /**
     * Returns this so the call can be chained after newInstance. With no callback set, a
     * successful save only dismisses the dialog.
     */
    fun setCallback(callback: CallbackCallReport): DialogCallReportEditor {
        this.callback = callback
        return this
    }

    interface CallbackCallReport {
        fun callReportChanged(call: Communication)
    }

    private inner class OnSaveClicked : View.OnClickListener {
        override fun onClick(v: View) {
            val commentBefore = callLog.contents
            // Edits go into a copy, so callLog stays the original that the patch is computed
            // against.
            val communicationAfter = copy(callLog)
            val input = input

            // The subject is limited in length, the full text goes into the contents
            if (input.length > 200) {
                val finalInputSubstring = input.substring(0, 199)
                communicationAfter.subject = finalInputSubstring
            }
            else {
                communicationAfter.subject = input
            }

            communicationAfter.contents = Comment(commentBefore.oid, input)
            updateCommunicationContents(communicationAfter, callLog)
        }
    }

    private fun updateCommunicationContents(updatedCommunication: Communication,
                                            originalCommunication: Communication) {
        val patchOperations = CommunicationPatcher().getPatchOperationsForObject(updatedCommunication, originalCommunication)
        // Captured before subscribing so the error handler still has the activity later;
        // requireActivity throws if the fragment is already detached.
        val hostActivity = requireActivity()
        compositeDisposable.add(
                communicationApiService.patchCommunication(updatedCommunication.oid, PatchDocument(patchOperations))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    callback?.callReportChanged(updatedCommunication)
                                    dismiss()
                                },
                                { e ->
                                    RetrofitErrorDialogFactory().createDialog(hostActivity, e.asRetrofitException()).show(hostActivity)
                                }
                        )
        )
    }

    /**
     * Creates a new Communication from the source's oid, type and common name, then copies each
     * listed property across. The save path changes only subject and contents on the result.
     */
    private fun copy(communication: Communication): Communication {

        return Communication(communication.oid, communication.communicationType,
                communication.commonName).apply {
            subject = communication.subject
            date = communication.date
            contents = communication.contents
            durationSec = communication.durationSec
            status = communication.status
            isIncoming = communication.isIncoming
            isRead = communication.isRead
            isFlagged = communication.isFlagged
            hasRecordedAudio = communication.hasRecordedAudio
            hasAttachment = communication.hasAttachment
            hasInlineAttachment = communication.hasInlineAttachment
            associatedAddressable =
                    communication.associatedAddressable
            contentSummary = communication.contentSummary
            contentSummaryComplete =
                    communication.contentSummaryComplete
            participants = communication.participants
            attachments = communication.attachments
            isVoicemail = communication.isVoicemail
            isVoicemailIsHeard = communication.isVoicemailIsHeard
            isRetrieved = communication.isRetrieved
            isExpanded = communication.isExpanded
        }
    }
}
