/*
 * Declares Retrofit endpoints that read and patch communication objects by oid, mark a chat as
 * delivered, list active channels and fetch communication or recents lists.
 */
package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.restclient.json.PatchDocument

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

@Suppress("UNUSED")
interface ICommunicationApiService {

    /**
     * Getting the communication object.
     */
    @GET("communications/{oid}")
    fun getCommunication(@Path("oid") oid: String): Single<CommunicationModel.CommunicationObject>


    /**
     * Getting the communications.
     */
    @GET
    fun getCommunications(@Url url: String): Single<CommunicationModel.GetCommunicationFullResponse>

    /**
     * Getting the communication object recents.
     */
    @GET
    fun getCommunicationsRecents(@Url url: String): Single<CommunicationModel.GetContactFullResponse>


    /**
     * Put a chat delivered.
     */
    @PUT("chats/{oid}/delivered")
    fun putDelivered(@Path("oid") oid: String): Completable

    /**
     * Patches the communication object.
     */
    @PATCH("communications/{oid}")
    fun patchCommunication(@Path("oid") oid: String, @Body patch: PatchDocument): Completable

    /**
     * Get all active channels.
     */
    @GET("communications/active_channels")
    fun getActiveChannels(): Single<CommunicationModel.GetActiveChannelsResponse>
}
