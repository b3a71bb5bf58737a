/*
 * Declares the Retrofit endpoints for the current user's device, phone, presence, status and line
 * settings. Retrofit generates the implementation at runtime. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates it. Read calls return an RxJava
 * Single that emits a SettingsModel wrapper. Write calls (PUT, POST, PATCH) return a Completable,
 * which carries no response body. No request is sent until the returned Single or Completable is
 * subscribed.
 */
package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.SettingsModel
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.CallStrategyModel
import com.ixrivik.restclient.model.PhoneCallConfirmation
import com.ixrivik.restclient.model.UserStatus

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ISettingsApiService {

    @GET("me/device/do_not_disturb")
    fun getDoNotDisturb(): Single<SettingsModel.BooleanData>

    /**
     * The bare Boolean body is serialized by whatever converter the Retrofit instance is
     * configured with, and so are the other primitive bodies below.
     */
    @PUT("me/device/do_not_disturb")
    fun setDoNotDisturb(@Body payload: Boolean): Completable

    @GET("me/device/wait_until_call_confirmed")
    fun getWaitForCallConfirmation(): Single<SettingsModel.BooleanData>

    @PUT("me/device/wait_until_call_confirmed")
    fun putWaitForCallConfirmation(@Body payload: Boolean): Completable

    @GET("me/device/call_strategy")
    fun getCallStrategy(): Single<SettingsModel.StringData>

    @PUT("me/device/call_strategy")
    fun setCallStrategy(@Body value: CallStrategyModel): Completable

    @GET("me/device/sip_info")
    fun getSipInfo(): Single<SettingsModel.SIPInfoData>

    /**
     * This is a POST, not a PUT, and it sends a confirmation object rather than a Boolean flag.
     */
    @POST("me/device/confirm_call")
    fun sendConfirmPhoneCall(@Body phoneCallConfirmation: PhoneCallConfirmation): Completable

    @GET("me/phone/caller_id")
    fun getCallerID(): Single<SettingsModel.StringData>

    @PUT("me/phone/caller_id")
    fun setCallerID(@Body value: String): Completable

    @GET("me/phone/caller_id_list")
    fun getCallerIDList(): Single<SettingsModel.StringListData>

    @GET("me/pbx_caller_id")
    fun getPBXCaller(): Single<SettingsModel.StringData>

    @GET("me/capabilities")
    fun getCapabilities(): Single<SettingsModel.CapabilitiesData>

    @GET("me/phone/settings")
    fun getPhoneSettings(): Single<SettingsModel.PhoneSettingsData>

    /**
     * A PatchDocument body updates only the phone settings that the document names and leaves the
     * rest unchanged.
     */
    @PATCH("me/phone/settings")
    fun patchPhoneLine(@Body value: PatchDocument): Completable

    @GET("me/presence")
    fun getUserPresence(): Single<SettingsModel.PresenceData>

    @GET("me/status")
    fun getUserStatus(): Single<SettingsModel.StatusData>

    @PUT("me/status")
    fun setUserStatus(@Body value: UserStatus): Completable

    @PUT("me/message")
    fun setIxrivikMessage(@Body value: String): Completable

    @GET("me/lines")
    fun getMyLines(): Single<SettingsModel.GetPhoneLinesResponse>

    @GET
    fun getVisibleLines(@Url url: String): Single<SettingsModel.GetPhoneLinesResponse>

    @GET("phones/{oid}")
    fun getPhoneDetails(@Path("oid") oid: String): Single<SettingsModel.PhoneModel>

    @GET("provisioning/phone_type")
    fun getPhoneTypes(): Single<SettingsModel.GetPhoneTypesResponse>

    @PUT("me/phones/{oid}/do_not_disturb")
    fun putDNDPhone(@Path("oid") oid: String, @Body value: Boolean): Completable

    @PATCH("provisioning/{oid}")
    fun patchPhone(@Path("oid") oid: String, @Body value: PatchDocument): Completable

    /**
     * The include list is fixed in the path, so every call requests doNotDisturb and the two
     * provisioning fields.
     */
    @GET("me/phones?include=doNotDisturb,provisioninginfo.macAddress,provisioninginfo.phoneType")
    fun getMyPhones(): Single<SettingsModel.GetPhoneResponse>


    /**
     * The full request URL is supplied by the caller.
     */
    @GET
    fun getUserLines(@Url url: String): Single<SettingsModel.GetUserLinesResponse>

    /**
     * The oid in the path selects the user line, and the Boolean body turns incoming calls on or
     * off for it; the outgoing variant below works the same way.
     */
    @PUT("me/user_lines/{oid}/toggle_incoming")
    fun putUserLineToggleIncoming(@Path("oid") oid: String, @Body value: Boolean): Completable

    @PUT("me/user_lines/{oid}/toggle_outgoing")
    fun putUserLineToggleOutgoing(@Path("oid") oid: String, @Body value: Boolean): Completable

    /**
     * Kotlin fills in the default, so getPhoneLines("x") requests phonelines?name=x&order_by=mru.
     * The name parameter is non-null, so it is always sent.
     */
    @GET("phonelines")
    fun getPhoneLines(
        @Query("name") name: String,
        @Query("order_by") order_by: String = "mru"
    ): Single<SettingsModel.GetPhoneLinesResponse>

    @GET("me/primary_line")
    fun getPrimaryLine(): Single<SettingsModel.PhoneLineModel>

    /**
     * Returns the unread recent-contacts count for the visible line whose oid is given.
     */
    @GET("me/visible_lines/{oid}/unread_recent_contacts_count")
    fun getSelectedLineNotificationCount(@Path("oid") oid: String): Single<SettingsModel.PhoneLineNotificationCountModel>
}
