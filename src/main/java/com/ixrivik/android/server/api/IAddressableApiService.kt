package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.AddressableModel
import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.android.server.model.GetAddressableReferencesResponse
import com.ixrivik.android.server.model.GetColleaguesResponse
import com.ixrivik.android.server.model.GetContactsResponse
import com.ixrivik.android.server.model.GetPresenceResponse
import com.ixrivik.restclient.core.RequestOptionType
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.AddressableReference

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both list queries hit GET addressables and differ only in their query parameters. For example,
 * getAddressableReferencesList(name = "ab") requests
 * addressables?order_by=mru&include=status&name=ab&limit=50, while the search variant defaults to
 * include=status,employment and limit=20. Retrofit appends query parameters in declaration order,
 * and a null include or after is omitted. Each {oid} is URL-encoded. The putAddressable
 * RequestBody is sent as given, without a converter. Limits are passed as String in some calls and
 * as Int in others, but both reach the URL as text.
 */
@Suppress("UNUSED")
interface IAddressableApiService {

    /**
     * Get all references of type(s).
     *
     * @param [type] Search for contacts (internal and external) or addressables or only outgoing calls.
     * @param [name] The Name value to search for
     * @param [order_by] The Order to the list
     * @param [limit] The limit to the result
     * @param [include] The Status to filter for
     */
    @GET("addressables")
    fun getAddressableSearchReferencesList(
        @Query("order_by") order_by: String = "mru",
        @Query("include") include: String = "status,employment",
        @Query("type") type: RequestOptionType,
        @Query("name") name: String,
        @Query("limit") limit: String = "20"
    ): Single<GetAddressableReferencesResponse>

    /**
     * Gets all references of type addressable
     *
     * @param [name] The Name value to search for
     * @param [order_by] The Order to the list
     * @param [limit] The limit to the result
     * @param [include] The Status to filter for
     */
    @GET("addressables")
    fun getAddressableReferencesList(
        @Query("order_by") order_by: String = "mru",
        @Query("include") include: String = "status",
        @Query("name") name: String,
        @Query("limit") limit: String = "50"
    ): Single<GetAddressableReferencesResponse>

    /**
     * Get all reference objects who had contact with addressable object.
     */
    @GET("addressables/{oid}/contacts")
    fun getHadContactWith(@Path("oid") oid: String, @Query("limit") limit: Int = 100): Single<GetContactsResponse>

    /**
     * Returns the online presence of the given addressables.
     */
    @GET("presence")
    fun getPresence(@Query("name") name: String, @Query("after") after: String? = null, @Query("limit") limit: String = "100"): Single<GetPresenceResponse>

    /**
     * Get the addressable objects colleagues.
     */
    @GET("addressables/{oid}/colleagues")
    fun getColleagues(@Path("oid") oid: String, @Query("order_by") order_by: String = "name", @Query("include") include: String = "status", @Query("limit") limit: Int = 100): Single<GetColleaguesResponse>

    /**
     *  Gets Avatar for addressable and returns AttachmentResponse object.
     */
    @GET("addressables/{oid}/image")
    fun getAvatar(@Path("oid") oid: String): Single<CommunicationModel.AttachmentResponse>

    /**
     * Puts the given body as addressable
     */
    @PUT("addressables/{oid}")
    fun putAddressable(@Path("oid") oid: String, @Body `value`: RequestBody): Completable

    /**
     * Merges the content of the input addressables in the addressable referenced by the {oid}
     */
    @POST("addressables/{oid}/join")
    fun joinUnknownAddressable(@Path("oid") oid: String, @Body targetOID: String): Completable

    /**
     * GET an addressable by [oid] and returns the object.
     */
    @GET("addressables/{oid}")
    fun getAddressable(@Path("oid") oid: String, @Query("include") include: String? = null): Single<AddressableModel>

    /**
     * patches the addressable
     */
    @PATCH("addressables/{oid}")
    fun patchAddressable(@Path("oid") oid: String,  @Body `value`: PatchDocument): Completable

    /**
     * Creates an addressable
     */
    @POST("addressables")
    fun createAddressable(@Body `value`: AddressableReference): Single<AddressableModel>

}
