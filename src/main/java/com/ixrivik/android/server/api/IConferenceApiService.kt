package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.ConferenceModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A null person leaves that query parameter out, so the invitation link is requested without it.
 * Deleting a conference completes without a body, and creation returns the new ConferenceItem.
 */
@Suppress("UNUSED")
interface IConferenceApiService {

    /**
     * Create a conference and returns this object.
     */
    @POST("videoconf")
    fun createConference(@Body `value`: ConferenceModel.ConferencePost): Single<ConferenceModel.ConferenceItem>

    /**
     * Get all currently active conferences.
     */
    @GET("videoconf")
    fun getActiveConferences(): Single<ConferenceModel.ActiveConferenceResponse>

    /**
     * Remove a conference object.
     */
    @DELETE("videoconf/{oid}")
    fun deleteConference(@Path("oid") oid: String): Completable

    /**
     * Get an conference object.
     */
    @GET("videoconf/{oid}")
    fun getConference(@Path("oid") oid: String): Single<ConferenceModel.ConferenceItem>

    /**
     * Returns an invitation link for specific conference.
     */
    @GET("videoconf/{oid}/invitation_link")
    fun getConferenceInvitationLink(
        @Path("oid") oid: String,
        @Query("person") person: String? = null
    ): Single<ConferenceModel.ConferenceInvitationLink>

}
