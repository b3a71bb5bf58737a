/*
 * A spinner that lets the user choose where a phone line's missed calls go: nowhere, voicemail, or
 * another phone line picked in a search dialog. initMissedCallTarget must run first, because it
 * fills the items from the line's current target and installs the change listener. Each choice
 * becomes a JSON patch built by getPatchDocument and sent by patchPhoneLine. On success the items
 * are rebuilt around the new target and an UpdateModelListener copies the change into the local
 * XCCUserPhoneLine; on failure an error dialog is shown and the selection returns to
 * previousMissedCallTarget.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.MissedCallTarget
import com.ixrivik.android.model.MissedCallTarget.MissedCallTargetType.DO_NOT_ANSWER
import com.ixrivik.android.model.MissedCallTarget.MissedCallTargetType.OTHER
import com.ixrivik.android.model.MissedCallTarget.MissedCallTargetType.PHONE_LINE
import com.ixrivik.android.model.MissedCallTarget.MissedCallTargetType.VOICE_MAIL
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.json.PatchDocument.PatchOperation
import com.ixrivik.restclient.json.PatchDocument.PatchOperator
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.XCCUserPhoneLine
import com.ixrivik.restclient.model.IxrivikObjectType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerMissedCallTarget : BaseSpinner<MissedCallTarget>, KoinComponent {

    val settingsApiService: SettingsApiService by inject()

    /**
     * Set only by initMissedCallTarget; the error path of patchPhoneLine dereferences it with !!,
     * so a failed patch before initialisation throws a NullPointerException.
     */
    private var messageListener: MessageListener? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * The target last applied by updateMissedCallTargetItems, so it is only the server's confirmed
     * choice or the initial one; a failed patch restores the selection to it.
     */
    private var previousMissedCallTarget: MissedCallTarget? = null

    /**
     * Each call appends one REPLACE operation for the given JSON pointer path.
     */
    private fun addPatch(alPatchOperation: ArrayList<PatchOperation>, name: String, value: Any?) {
        alPatchOperation.add(PatchOperation(PatchOperator.REPLACE, name, value))
    }

    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    fun initMissedCallTarget(activity: FragmentActivity, xccUserPhoneLine: XCCUserPhoneLine, apiCallProgressListener: ApiCallProgressListener, messageListener: MessageListener) {
        this.messageListener = messageListener
        updateMissedCallTargetItems(xccUserPhoneLine.getCurrentMissedCallTarget(activity))
        setOnItemChangedListener(object : OnItemChangedListener<MissedCallTarget> {
            override fun onItemChanged(missedCallTarget: MissedCallTarget) {
                // PHONE_LINE falls into the empty else branch, so reselecting the current fallback
                // line sends no request.
                when (missedCallTarget.missedCallTargetType) {
                    DO_NOT_ANSWER -> {
                        // Sends voicemailActive=false and fallbackActive=false with no /fallback
                        // operation; only after success is the local fallback cleared.
                        patchPhoneLine(
                            getPatchDocument(false),
                            missedCallTarget,
                            apiCallProgressListener,
                            object: UpdateModelListener {
                                override fun updateModelOnSuccess() {
                                    xccUserPhoneLine.apply {
                                        isVoicemailActive = false
                                        isFallbackActive = false
                                        fallback = null
                                    }
                                }
                            }
                        )
                    }

                    // Same shape as DO_NOT_ANSWER but with voicemailActive=true, so voicemail
                    // replaces any fallback line.
                    VOICE_MAIL -> {
                        patchPhoneLine(
                            getPatchDocument(true),
                            missedCallTarget,
                            apiCallProgressListener,
                            object: UpdateModelListener {
                                override fun updateModelOnSuccess() {
                                    xccUserPhoneLine.apply {
                                        isVoicemailActive = true
                                        isFallbackActive = false
                                        fallback = null
                                    }
                                }
                            }
                        )
                    }

                    // OTHER is not itself applied; the patch is sent only once a line is picked in
                    // the dialog.
                    OTHER -> {
                        showSelectPhoneLineDialog(xccUserPhoneLine, apiCallProgressListener)
                    }

                    else -> {}
                }
            }

            // Searches XCCPhoneLine objects with the filter field visible and shows the dialog on
            // the activity passed to initMissedCallTarget.
            private fun showSelectPhoneLineDialog(xccUserPhoneLine: XCCUserPhoneLine, apiCallProgressListener: ApiCallProgressListener) {
                DialogSearchObjectReference.newInstance(
                    context,
                    IxrivikObjectType.XCCPhoneLine,
                    hideFilterField = false
                )
                .setCallback(object : CallbackSearchObjectReference {
                    override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
                        // The picked oid is used twice: as the /fallback value in the patch and,
                        // with the label, as the XCCPhoneLine shown as a new PHONE_LINE item and
                        // stored as the model's fallback.
                        val oid = ixrivikObjectReference.oid
                        val label = ixrivikObjectReference.label
                        val xccPhoneLine = XCCPhoneLine(oid, label)
                        patchPhoneLine(
                            getPatchDocument(false, true, oid),
                            MissedCallTarget(context, PHONE_LINE, xccPhoneLine),
                            apiCallProgressListener,
                            object : UpdateModelListener {
                                override fun updateModelOnSuccess() {
                                    xccUserPhoneLine.apply {
                                        isVoicemailActive = false
                                        isFallbackActive = true
                                        fallback = xccPhoneLine
                                    }
                                }
                            }
                        )
                    }
                })
                .show(activity)
            }
        })
    }

    /**
     * A PHONE_LINE target gets its own entry ahead of the three fixed ones. For example, a
     * fallback line "Desk" gives [Desk, do not answer, voicemail, other], while voicemail gives
     * just the three fixed entries.
     */
    private fun updateMissedCallTargetItems(currentMissedCallTarget: MissedCallTarget) {
        allItems.run {
            clear()
            if (currentMissedCallTarget.missedCallTargetType == PHONE_LINE) {
                add(currentMissedCallTarget)
            }
            add(MissedCallTarget.newDoNotAnswer(context))
            add(MissedCallTarget.newVoiceMail(context))
            add(MissedCallTarget.newOtherTarget(context))
        }
        // The adapter is notified before selecting, so the selection is made against the rebuilt
        // list.
        notifyDataSetChanged()
        selectMissedCallTarget(currentMissedCallTarget)
        previousMissedCallTarget = currentMissedCallTarget
    }

    /**
     * For example, getPatchDocument(false, true, oid) yields three REPLACE operations:
     * /voicemailActive false, /fallbackActive true and /fallback set to oid. Called with only the
     * voicemail flag, it yields the first two, with fallbackActive false.
     */
    internal fun getPatchDocument(voicemailActive: Boolean, fallbackActive: Boolean = false, fallbackReferenceOid: String = ""): PatchDocument {
        return ArrayList<PatchOperation>().apply {
            addPatch(this, "/voicemailActive", voicemailActive)
            addPatch(this, "/fallbackActive", fallbackActive)
            if (fallbackReferenceOid.isNotEmpty()) {
                addPatch(this, "/fallback", fallbackReferenceOid)
            }
        }.let { PatchDocument(it) }
    }

    /**
     * Calls onApiCallInProgress before subscribing and onApiCallFinished in both outcomes. Results
     * are observed on the main thread because both branches touch the spinner.
     */
    internal fun patchPhoneLine(patchDocument: PatchDocument, newMissedCallTarget: MissedCallTarget, apiCallProgressListener: ApiCallProgressListener, updateModelListener: UpdateModelListener) {
        apiCallProgressListener.onApiCallInProgress()
        compositeDisposable.add(settingsApiService.patchPhoneLine(patchDocument).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Rebuilding before the model update also records newMissedCallTarget as
            // previousMissedCallTarget for the next failure.
            updateMissedCallTargetItems(newMissedCallTarget)
            updateModelListener.updateModelOnSuccess()
            apiCallProgressListener.onApiCallFinished()
        }, { throwable ->
            messageListener!!.showRetrofitErrorDialog(throwable.asRetrofitException())
            // Fall back to the last applied target, or "do not answer" if none was applied yet
            if (previousMissedCallTarget == null) {
                previousMissedCallTarget = MissedCallTarget.newDoNotAnswer(context)
            }
            selectMissedCallTarget(previousMissedCallTarget!!)
            apiCallProgressListener.onApiCallFinished()
        }))
    }

    private fun selectMissedCallTarget(newMissedCallTarget: MissedCallTarget) {
        selectItem(newMissedCallTarget, true)
    }

    /**
     * Run only on a successful patch, so the local model changes only when the server accepted it.
     */
    interface UpdateModelListener {
        fun updateModelOnSuccess()
    }
}
