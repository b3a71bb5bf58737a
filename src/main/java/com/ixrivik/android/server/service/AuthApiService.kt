/*
 * Thin wrappers over the authentication API. Each method forwards to the matching endpoint and
 * moves the subscription onto the IO scheduler. Nothing is sent until a caller subscribes, and the
 * network work stays off the caller's thread.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.model.dto.LoginCredentials
import com.ixrivik.android.model.dto.IxrivikVersion
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IAuthApiService
import com.ixrivik.android.server.model.LoginRequestPayload
import com.ixrivik.android.server.model.LoginResponsePayload
import com.ixrivik.android.server.model.RegisterDeviceRequestPayload
import com.ixrivik.android.server.model.UserInfoModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AuthApiService(private val api: IAuthApiService) : BaseApiService() {
    fun login(loginCredentials: LoginCredentials): Single<LoginResponsePayload> {
        // The credentials are repacked into the request payload. A null user space is sent as an
        // empty string rather than left out.
        val requestPayload = LoginRequestPayload(
            username = loginCredentials.username,
            password = loginCredentials.password,
            userSpace = loginCredentials.userSpace ?: "",
            hostname = loginCredentials.hostname
        )

        return api.login(requestPayload).subscribeOn(Schedulers.io())
    }

    fun logout(): Completable {
        return api.logout().subscribeOn(Schedulers.io())
    }

    /**
     * The single string is passed unchanged to the refresh endpoint, which answers with the same
     * payload type as login.
     */
    fun refreshToken(tokenOrPassword: String): Single<LoginResponsePayload> {
        return api.refreshToken(tokenOrPassword).subscribeOn(Schedulers.io())
    }

    fun registerDevice(requestPayload: RegisterDeviceRequestPayload): Completable {
        return api.registerDevice(requestPayload).subscribeOn(Schedulers.io())
    }

    fun unregisterDevice(): Completable {
        return api.unregisterDevice().subscribeOn(Schedulers.io())
    }

    fun getUserInfo(): Single<UserInfoModel> {
        return api.getUserInfo().subscribeOn(Schedulers.io())
    }

    fun getServerVersion(): Single<IxrivikVersion> {
        return api.getServerVersion().subscribeOn(Schedulers.io())
    }
}
