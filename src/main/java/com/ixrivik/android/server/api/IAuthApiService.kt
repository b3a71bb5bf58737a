package com.ixrivik.android.server.api

import com.ixrivik.android.model.dto.IxrivikVersion
import com.ixrivik.android.server.model.LoginRequestPayload
import com.ixrivik.android.server.model.LoginResponsePayload
import com.ixrivik.android.server.model.RegisterDeviceRequestPayload
import com.ixrivik.android.server.model.UserInfoModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each Single or Completable sends its request when it is subscribed, and again on every new
 * subscription. A non-2xx reply arrives as an error instead of a value. Logout and unregistration
 * send no body, and refreshToken sends its String as the whole body.
 */
@Suppress("UNUSED")
interface IAuthApiService {

    /**
     * POST a login payload and returns the login response.
     */
    @POST("me/login")
    fun login(@Body `payload`: LoginRequestPayload): Single<LoginResponsePayload>

    /**
     * Renew the web token.
     */
    @POST("me/renew")
    fun refreshToken(@Body `value`: String): Single<LoginResponsePayload>

    /**
     * Logout from the server.
     */
    @POST("me/logout")
    fun logout(): Completable

    /**
     * Get the server version.
     */
    @GET("server/version")
    fun getServerVersion(): Single<IxrivikVersion>

    /**
     * Get the my user information object.
     */
    @GET("me/info")
    fun getUserInfo(): Single<UserInfoModel>

    /**
     * POST the registration to the server.
     */
    @POST("me/device/register")
    fun registerDevice(@Body payload: RegisterDeviceRequestPayload): Completable

    /**
     * POST the unregistration to the server.
     */
    @POST("me/device/unregister")
    fun unregisterDevice(): Completable

}
