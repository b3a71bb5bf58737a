package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.EmailMessage

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * sendEmail posts to the draft path, so it takes a draft oid, such as one returned by createDraft.
 * Reply, forward and reply_all take the oid of an existing email under communications/email/{oid},
 * and each returns a new CommunicationObject. Changes to a draft go through patchDraft with a
 * PatchDocument, and removeDraft deletes the draft.
 */
@Suppress("UNUSED")
interface IEmailApiService {

    /**
     *  Getting an existing email draft.
     */
    @GET("communications/email/draft/{oid}")
    fun getDraft(@Path("oid") oid: String): Single<CommunicationModel.CommunicationObject>

    /**
     *  Deleting the draft entry with the specified entry {oid}.
     */
    @DELETE("communications/email/draft/{oid}")
    fun removeDraft(@Path("oid") oid: String): Completable

    /**
     *  Creating a new email draft.
     */
    @POST("communications/email/draft")
    fun createDraft(@Body `draft`: EmailMessage): Single<CommunicationModel.CommunicationObject>

    /**
     * Getting the list of the draft emails of the current user.
     */
    @GET("communications/email/draft")
    fun getDraftsList(): Single<CommunicationModel.GetDraftsListResponse>

    /**
     * Send an email.
     */
    @POST("communications/email/draft/{oid}/send")
    fun sendEmail(@Path("oid") oid: String): Completable

    /**
     * Reply to a draft.
     */
    @POST("communications/email/{oid}/reply")
    fun replyDraft(
        @Path("oid") oid: String,
        @Body draft: EmailMessage
    ): Single<CommunicationModel.CommunicationObject>

    /**
     * Forward a draft.
     */
    @POST("communications/email/{oid}/forward")
    fun forwardDraft(
        @Path("oid") oid: String,
        @Body draft: EmailMessage
    ): Single<CommunicationModel.CommunicationObject>

    /**
     * Reply to all for a draft.
     */
    @POST("communications/email/{oid}/reply_all")
    fun replyAllDraft(
        @Path("oid") oid: String,
        @Body draft: EmailMessage
    ): Single<CommunicationModel.CommunicationObject>

    /**
     * Patch the draft object.
     */
    @PATCH("communications/email/draft/{oid}")
    fun patchDraft(@Path("oid") oid: String, @Body patch: PatchDocument): Completable


}
