/*
 * Wraps the email draft endpoints and returns RxJava streams subscribed on the IO scheduler,
 * converting draft responses through CommunicationApiUtil. patchDraft compares an edited message
 * with its original and sends only the differences. Subject and contents produce replace
 * operations, while participants and attachments whose oids are missing from the edited message
 * produce remove operations. Newly added participants or attachments produce no operation in this
 * patch. sendEmail and removeDraft act on a draft by oid alone.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IEmailApiService
import com.ixrivik.android.server.util.CommunicationApiUtil
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.json.PatchDocumentBuilder
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.EmailMessage

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EmailApiService(private val api: IEmailApiService) : BaseApiService() {

    /**
     * Selects the endpoint that replyOrForwardDraft calls, and None falls back to creating a plain
     * draft.
     */
    enum class EmailType {
        None,
        Reply,
        ReplyAll,
        Forward
    }

    companion object {
        const val TAG = "EmailApiService"
    }

    /**
     * Unwraps the data array, converts each draft and collects the results into one list, so an
     * empty array yields an empty list.
     */
    fun getDraftsList(): Single<MutableList<Communication>> {
        return api.getDraftsList()
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { communicationObject -> CommunicationApiUtil.convertToCommunication(communicationObject.communicationItem) }
                .toList()
    }

    fun getDraft(oid: String): Single<Communication>  {
        return api.getDraft(oid)
                .subscribeOn(Schedulers.io())
                .map { communicationObject -> CommunicationApiUtil.convertToCommunication(communicationObject.communicationItem)  }
    }

    fun removeDraft(addressableOid: String): Completable {
        return api.removeDraft(addressableOid).subscribeOn(Schedulers.io())
    }

    fun addDraft(emailMessage: EmailMessage): Single<Communication> {
        return  api.createDraft(emailMessage).subscribeOn(Schedulers.io())
                .map { communicationObject -> CommunicationApiUtil.convertToCommunication(communicationObject.communicationItem) }
    }

    fun replyOrForwardDraft(emailType: EmailType, oid: String, emailMessage: EmailMessage): Single<Communication> {
        // Because the when covers every EmailType value as an expression, adding a value to the
        // enum requires a new branch here.
        val apiCall = when(emailType) {
            EmailType.Reply -> api.replyDraft(oid, emailMessage)
            EmailType.ReplyAll -> api.replyAllDraft(oid, emailMessage)
            EmailType.Forward -> api.forwardDraft(oid, emailMessage)
            EmailType.None -> api.createDraft(emailMessage)
        }

        return apiCall  .subscribeOn(Schedulers.io())
                        .map { communicationObject -> CommunicationApiUtil.convertToCommunication(communicationObject.communicationItem) }
    }

    /**
     * The request is sent even when nothing changed, in which case it carries an empty operation
     * list.
     */
    fun patchDraft(oid: String, emailMessage: EmailMessage, originalEmailMessage: EmailMessage): Completable {

        val patchOperations = ArrayList<PatchDocument.PatchOperation>()
        val patchDocumentBuilder = PatchDocumentBuilder()

        val subject = emailMessage.subject
        val origSubject = originalEmailMessage.subject
        // Compares by content, so an unchanged subject adds no operation.
        if(!origSubject.contentEquals(subject)) {
            patchOperations.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/subject", subject))
        }

        val contentsContent = emailMessage.contents.content
        val origContentsContent = originalEmailMessage.contents.content

        if(!origContentsContent.contentEquals(contentsContent)) {
            // The replace value is the inner content string, not the whole contents object.
            patchOperations.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/contents", emailMessage.contents.content))
        }

        // Operations are ordered as subject, contents, participant removals, then attachment
        // removals, and both helpers share one builder and one operation list.
        setParticipants(emailMessage, patchDocumentBuilder, patchOperations, originalEmailMessage.participants)
        // Null entries in the original attachments are dropped before comparison.
        checkAndRemoveAttachmentsIfNeeded(emailMessage, patchDocumentBuilder, patchOperations, originalEmailMessage.attachments.filterNotNull())


        return api.patchDraft(oid, PatchDocument(patchOperations)).subscribeOn(Schedulers.io())
    }

    fun sendEmail(oid: String): Completable {
        return api.sendEmail(oid).subscribeOn(Schedulers.io())
    }

    /**
     * Only removals are produced here. For example, with original participants A (from), B and C,
     * an edited list of A and B removes C. An edited list of only B removes C but keeps A, because
     * a participant with the from role is never removed.
     */
    private fun setParticipants(emailMessage: EmailMessage, patchDocumentBuilder: PatchDocumentBuilder, patchOps: ArrayList<PatchDocument.PatchOperation>, originalParticipants: List<Addressee>) {

        val newOids = ArrayList<String?>()
        for(addressee in emailMessage.participants) {
            val addresseeOid = addressee.oid
            // Logs each participant of the edited message before comparison.
            Log.i(TAG, "setParticipants()::[${addresseeOid}] ${addressee.address} / ${addressee.role}")
            newOids.add(addressee.oid)
        }

        for(addressee in originalParticipants) {
            val oid = addressee.oid
            if(!newOids.contains(oid)) {
                if(addressee.role != Addressee.AddresseeRole.rtFrom) {
                    //EMails can only be removed if role in NOT FROM
                    patchOps.addAll(patchDocumentBuilder.remove("participants", oid).build().operations)
                }

            }
        }

    }

    /**
     * Follows the same approach for attachments, where a null attachment in the edited message
     * contributes a null oid. For example, original attachments X and Y against an edited list
     * holding only Y produce a single remove for X.
     */
    private fun checkAndRemoveAttachmentsIfNeeded(emailMessage: EmailMessage, patchDocumentBuilder: PatchDocumentBuilder, patchOps: ArrayList<PatchDocument.PatchOperation>, originalAttachments: List<Attachment>) {
        val newOids = ArrayList<String?>()
        for(attachment in emailMessage.attachments) {
            newOids.add(attachment?.oid)
        }

        for(attachment in originalAttachments) {
            val oid = attachment.oid
            if(!newOids.contains(oid)) {
                //wants to remove
                patchOps.addAll(patchDocumentBuilder.remove("attachments", oid).build().operations)
            }
        }
    }
}
