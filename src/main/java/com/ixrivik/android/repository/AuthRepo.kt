/*
 * Wraps the authentication server API in RxJava Completables that log in, renew the token,
 * register the device for push, fetch the user's profile, check the server version and log out.
 * Login and refresh responses go into saveAuthData, which writes tokens and credentials to
 * preferences. Later calls read those preferences, such as the FCM token, mobile number and
 * renewal token, to build their requests. Logout tears down the SIP session, clears user and token
 * state, and resets stores and modules. Most methods hand back a chain for the caller to
 * subscribe, but refreshServerVersion subscribes internally and returns at once.
 */
package com.ixrivik.android.repository

import android.content.Context

import androidx.preference.PreferenceManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.model.dto.LoginCredentials
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.AddressableObject
import com.ixrivik.android.server.model.LoginResponsePayload
import com.ixrivik.android.server.model.PresenceInfo
import com.ixrivik.android.server.model.RegisterDeviceRequestPayload
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.model.SettingsModel
import com.ixrivik.android.server.service.AuthApiService
import com.ixrivik.android.server.util.AddressableApiUtils
import com.ixrivik.android.service.FCMService
import com.ixrivik.android.service.resetModules
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.stores.StoreManager
import com.ixrivik.android.util.VersionUtil
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.UserInfo
import com.ixrivik.restclient.model.XCCPhoneLine

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes its dependencies through the constructor, but SIPManager and AuthApiService come from
 * Koin. The opt-in is needed because reaching the root scope through scopeRegistry is Koin
 * internal API.
 */
@OptIn(KoinInternalApi::class)
class AuthRepo(private val context: Context,
               private val prefs: IxrivikPreferences,
               private val versionPrefs: VersionPrefs,
               private val versionUtil: VersionUtil,
               private val capabilityPrefs: CapabilityPrefs,
               private val ixrivikNotifications: IxrivikNotifications,
               private val storeManager: StoreManager): KoinComponent {

    private val initialized = AtomicBoolean(false)
    val isInitialized: Boolean
        get() = initialized.get()

    /**
     * Used only by saveAuthData, which reports an invalid phone number here before rethrowing it.
     */
    private val exceptionHandler = ExceptionHandler("AuthRepo")
    /**
     * Holds the fire-and-forget subscription created by each refreshServerVersion call.
     */
    private val compositeDisposable = CompositeDisposable()

    // Resolved from the root scope on every access, so module resets are picked up
    private val authApiService: AuthApiService
        get() = getKoin().scopeRegistry.rootScope.get()

    /**
     * Resolved lazily on first access. Only logout touches it, and only when the call strategy is
     * SIP.
     */
    private val sipManager: SIPManager by inject()

    /**
     * saveAuthData writes the token, renewal token, expiry, username and password before it
     * validates the mobile number. A login that fails on an invalid number therefore still leaves
     * those values stored, and the exception reaches the subscriber as an error.
     */
    fun login(loginCredentials: LoginCredentials): Completable {
        Log.v(TAG, "login()::")
        return authApiService.login(loginCredentials)
                .flatMapCompletable { responsePayload ->

                    return@flatMapCompletable try {
                        saveAuthData(responsePayload, loginCredentials)
                        Completable.complete()
                    } catch (ex: IxrivikPreferences.InvalidPhoneNumberException) {
                        Completable.error(ex)
                    }
                }
    }

    fun refreshToken(): Completable {
        Log.v(TAG, "refreshToken()::")
        // Returns without a network call when preferences report the current token as still valid.
        if (prefs.shouldRenewAuthToken().not()) {
            Log.i(TAG, "refreshToken()::Skipping: token is still valid")
            return Completable.complete()
        }

        // Uses the renewal token unless it is null or empty, and otherwise falls back to the
        // stored password. After logout the renewal token is saved as "", so the next renewal
        // sends the password.
        val token = prefs.getRenewalToken().takeUnless { it.isNullOrEmpty() } ?: prefs.password
        // Passes no credentials, so only the token fields are updated. Because onErrorResumeNext
        // sits after flatMapCompletable, errors from both the API call and saveAuthData are
        // wrapped with the renewal message.
        return authApiService.refreshToken(token)
                .flatMapCompletable { responsePayload ->
                    saveAuthData(responsePayload)
                    Completable.complete()
                }
                .onErrorResumeNext { t ->
                    val error = t.asRetrofitException()
                    error.contextualMessage = context.getString(R.string.error_message_renew_authentication)
                    Completable.error(error)
                }
    }

    /**
     * Builds the payload from the stored device id, the given number and the FCM token as it is
     * stored when this runs.
     */
    private fun registerDevice(mobilityPhoneNumber: String): Completable {
        Log.v(TAG, "registerDevice()::mobileNumber=$mobilityPhoneNumber")
        val requestPayload = RegisterDeviceRequestPayload(prefs.uniqueDeviceId,
                mobilityPhoneNumber,
                prefs.fcmToken,
                RegisterDeviceRequestPayload.PushServiceId.FIREBASE_CLOUD_MESSAGING)

        // doOnComplete sits after the error mapping, so it runs only on success. Clearing
        // isFcmTokenRefreshed makes the next registerMe(false) skip re-registration.
        return authApiService.registerDevice(requestPayload)
                .onErrorResumeNext { t ->
                    val error = t.asRetrofitException()
                    error.contextualMessage = context.getString(R.string.error_message_register_phone)
                    Completable.error(error)
            }
            .doOnComplete {
                prefs.isFcmTokenRefreshed = false
            }
    }

    /**
     * The username is overwritten with the profile's common name, or "" when it is missing, even
     * if the call later fails. me.userInfo is set only when both presence and phone line are
     * present. If both are missing, the presence error is reported.
     */
    fun fetchUserInfo(
        me: Me,
    ): Completable {
        Log.v(TAG, "loadUserInfo()::")
        return authApiService.getUserInfo()
            .flatMapCompletable { userInfoModel ->
                prefs.username = userInfoModel.userInfoObject?.person?.userProfile?.commonName ?: ""
                val presenceInfoObject = asPresenceInfoDto(userInfoModel.userInfoObject?.presenceInfo)
                val phoneLineObject = asPhonelineDto(userInfoModel.userInfoObject?.phoneLine)
                FirebaseCrashlyticsWrapper.log("AuthRepo fetchUserInfo()::Success")
                if (presenceInfoObject != null && phoneLineObject != null) {
                    me.userInfo = UserInfo(
                        asPersonDto(userInfoModel.userInfoObject?.person),
                        presenceInfoObject,
                        phoneLineObject
                    )
                    Completable.complete()
                } else {
                    if (presenceInfoObject == null) {
                        Completable.error(
                            RetrofitException(
                                IllegalStateException(
                                    context.getString(R.string.error_message_presence_not_found)
                                )
                            )
                        )
                    } else {
                        Completable.error(
                            RetrofitException(
                                IllegalStateException(
                                    context.getString(R.string.error_message_phoneline_not_found)
                                )
                            )
                        )
                    }
                }
            }
    }

    /**
     * The returned Completable always completes immediately, whatever the server answers. The
     * version check runs in the background and its outcome is only logged. The version is saved
     * before the support check, so even an unsupported version is stored.
     */
    fun refreshServerVersion(): Completable {
        Log.v(TAG, "refreshServerVersion()::")
        compositeDisposable.addAll(
            authApiService.getServerVersion()
                .flatMapCompletable { version ->
                    versionPrefs.saveIxrivikVersion(version)
                    if (versionUtil.supportsServerAndApiVersion()) {
                        Completable.complete()
                    } else {
                        Completable.error(RetrofitException(IllegalStateException("Unsupported")))
                    }
                }
                .subscribe({
                    Log.v("AuthRepo", "refreshServerVersion()::Success")
                },{
                    Log.e(TAG, "refreshServerVersion()::Failed: ${it.asRetrofitException()}")
                })
        )
        return Completable.complete()
    }

    /**
     * Same chain as refreshServerVersion, but the caller subscribes and receives the
     * unsupported-version error. The version is still saved first.
     */
    fun loadServerVersion(): Completable {
        Log.i(TAG, "loadServerVersion()::")

        return authApiService.getServerVersion()
            .flatMapCompletable { version ->
                versionPrefs.saveIxrivikVersion(version)

                if (versionUtil.supportsServerAndApiVersion()) {
                    Completable.complete()
                } else {
                    Completable.error(
                        RetrofitException(
                            IllegalStateException("Unsupported server version")
                        )
                    )
                }
            }
    }
   
    /**
     * With freshLogin false and no FCM token refresh pending, nothing is sent. Any other
     * combination registers the stored mobile number again.
     */
    fun registerMe(freshLogin: Boolean): Completable {
        Log.v(TAG, "registerMe()::")
        if (!freshLogin && !prefs.isFcmTokenRefreshed) {
            return Completable.complete()
        }
        return register(prefs.myMobileNumber)
    }

    /**
     * When no FCM token is stored, it first creates one. registerDevice runs inside
     * flatMapCompletable, so its payload reads prefs.fcmToken only after creation has emitted.
     */
    private fun register(newMobileNumber: String): Completable {
        Log.v(TAG, "register()::newMobileNumber=$newMobileNumber")
        return if (prefs.fcmToken != null) {
            registerDevice(newMobileNumber)
        } else {
            FCMService.createFCMToken(prefs)
                .flatMapCompletable {
                    registerDevice(newMobileNumber)
                }
        }
    }

    /**
     * If the number is unchanged, the device is registered again without unregistering. Otherwise
     * unregistering must complete first. defer delays building register's chain, including the FCM
     * token check, until then. A failed unregister stops the chain, so no new registration
     * happens.
     */
    fun reRegister(newMobileNumber: String): Completable {
        Log.v(TAG, "reRegister()::newMobileNumber=$newMobileNumber")
        if (prefs.myMobileNumber == newMobileNumber) {
            return register(newMobileNumber)
        }

        return authApiService.unregisterDevice()
                .onErrorResumeNext { t ->
                    val error = t.asRetrofitException()
                    error.contextualMessage = context.getString(R.string.error_message_unregister_phone)
                    Completable.error(error)
                }
                .andThen(Completable.defer { register(newMobileNumber) })
    }

    /**
     * Unlike reRegister, this passes the API error through without a contextual message.
     */
    fun unregisterDevice(): Completable {
        Log.v(TAG, "unregisterDevice()::")
        return authApiService.unregisterDevice()
    }

    /**
     * All local cleanup sits in doOnComplete, so if the server logout fails nothing is cleared.
     * The cleanup is moved to the main thread before it touches SIP, notifications and stores.
     */
    fun logout(me: Me): Completable {
        Log.v(TAG, "logout()::")
        return authApiService.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // The session is logged off before the manager is destroyed.
                    if (capabilityPrefs.callStrategy == CallStrategy.SIP) {
                        sipManager.logoff()
                        sipManager.onDestroy()
                    }
                    // Do-not-disturb is set on the user before its data is cleared.
                    me.setDoNotDisturb(true)
                    me.clear()

                    prefs.clearAuthToken()
                    prefs.saveRenewalToken("")

                    clearSipPreferences()
                    // Stores the strategy in force at logout as the fallback.
                    capabilityPrefs.callStrategyFallback = capabilityPrefs.callStrategy
                    FL.i(TAG, "logout()::CallStrategy Fallback is: ${capabilityPrefs.callStrategyFallback}")

                    ixrivikNotifications.removeAllNotifications()
                    storeManager.resetAll()
                    resetModules()
                }
    }

    /**
     * The credentials argument is given only on login, so a refresh updates token fields alone.
     */
    private fun saveAuthData(responsePayload: LoginResponsePayload,
                             loginCredentials: LoginCredentials? = null) {
        Log.v(TAG, "saveAuthData()::")
        // A null auth token is stored as "".
        responsePayload.authToken.let {
            prefs.authToken = it ?: ""
        }
        // The renewal token and expiry are overwritten only when the response carries them. A
        // response without a new refresh token keeps the old one.
        responsePayload.refreshToken?.let(prefs::saveRenewalToken)
        responsePayload.validUntilCalendar?.let { prefs.authTokenValidUntil = it }
        loginCredentials?.let {
            prefs.saveUserName(it.username)
            prefs.savePassword(it.password, it.shouldRememberPassword ?: false)
            try {
                // A null mobile number becomes "". An invalid one is reported and rethrown after
                // all earlier writes have already happened.
                prefs.myMobileNumber = it.mobileNumber?.number.orEmpty()
            } catch (e: IxrivikPreferences.InvalidPhoneNumberException) {
                exceptionHandler.logAndReport(e)
                throw e
            }
        }
    }

    /**
     * Writes to the default shared preferences rather than IxrivikPreferences. A null putString
     * removes the key, while the port is kept as the string "0". apply() commits asynchronously.
     */
    fun clearSipPreferences() {
        Log.v(TAG, "clearSipPreferences()::")
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putString(context.getString(R.string.keySIPUser), null)
        editor.putString(context.getString(R.string.keySIPPassword), null)
        editor.putString(context.getString(R.string.keySIPHost), null)
        editor.putString(context.getString(R.string.keySIPPort), "0")
        editor.apply()
    }

    companion object {

        private const val TAG = "AuthRepo"

        /**
         * If the converted object is not a Person, or is null, the cast throws. Inside
         * fetchUserInfo's flatMapCompletable, the Rx chain turns that into an error.
         */
        private fun asPersonDto(addressableObject: AddressableObject?): Person {
            return AddressableApiUtils.convertToAddressable(addressableObject) as Person
        }

        /**
         * Returns null when presence is absent, which fetchUserInfo treats as an error. A missing
         * status falls back to DEFAULT_STATUS and a missing message to "".
         */
        private fun asPresenceInfoDto(presenceInfo: PresenceInfo?): AddressablePresenceInfo? {
            return presenceInfo?.let {
                AddressablePresenceInfo(it.status
                        ?: AddressablePresenceInfo.DEFAULT_STATUS, it.message
                        ?: "", it.busy)
            }
        }

        /**
         * Returns null for a missing phone line, which makes fetchUserInfo fail with the
         * phone-line error.
         */
        private fun asPhonelineDto(phoneline: SettingsModel.PhoneLineObject?): XCCPhoneLine? {
            return phoneline?.let {
                XCCPhoneLine(it.oid, it.commonName)
            }
        }
    }
}
