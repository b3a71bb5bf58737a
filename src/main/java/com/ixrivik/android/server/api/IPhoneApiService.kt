package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.SettingsModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both dialer calls send the number as a raw String body. transfer() carries neither oid nor body,
 * while transferSIP names the running call by oid and sends a String body. getRunningCalls returns
 * the current list through SettingsModel.GetCallsResponse.
 */
@Suppress("UNUSED")
interface IPhoneApiService {

    /**
     * Request a callback to client's phone.
     * PayLoad content is the number to be called where callbacks from the Ixrivik server have to be expected.
     */
    @POST("me/device/pbx_call")
    fun callBackDialer(@Body number: String): Completable

    /**
     * Request a call-through.
     */
    @POST("me/device/call_through")
    fun callThroughDialer(@Body number: String): Single<SettingsModel.CallThroughData>

    /**
     * Get all running calls.
     */
    @GET("me/device/calls")
    fun getRunningCalls(): Single<SettingsModel.GetCallsResponse>

    /**
     * Transfer a call.
     */
    @POST("me/device/calls/transfer")
    fun transfer(): Completable

    /**
     * Transfer the running call with the given [oid].
     */
    @POST("me/device/calls/{oid}/transfer")
    fun transferSIP(@Path("oid") oid: String, @Body transfer: String): Completable

}
