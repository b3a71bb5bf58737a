/*
 * Runs the sign-in, startup and sign-out sequences as RxJava Completables built from repository
 * calls. Each sequence chains steps with andThen and Completable.defer, so a step starts only
 * after the one before it completes, and any error stops the steps after it. On startup,
 * initStartup picks one of four paths from the freshLogin flag and the repository and user state,
 * and every path ends in completeStartup. On sign-out, a failed unregister can be turned into
 * completion so that logout still runs; a failed logout has a contextual message attached before
 * its error is emitted.
 */
package com.ixrivik.android.viewmodel

import android.content.Context
import android.telephony.TelephonyManager

import androidx.lifecycle.ViewModel

import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.model.dto.LoginCredentials
import com.ixrivik.android.repository.AuthRepo
import com.ixrivik.android.repository.SettingsRepo
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.service.ClearDataJobService
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper

import io.reactivex.Completable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repositories and wrappers come in through the constructor, while ClearDataJobService and Res
 * are resolved from Koin.
 */
class AuthViewModel(
    private val authRepo: AuthRepo,
    private val settingsRepo: SettingsRepo,
    private val ixrivikContactManager: IxrivikContactManager,
    private val ixrivikAnalytics: IxrivikAnalytics,
    private val telephonyManagerWrapper: TelephonyManagerWrapper
) : ViewModel(), KoinComponent {

    companion object {
        private const val TAG = "AuthViewModel"
    }

    /**
     * Resolved lazily by Koin's inject() delegate the first time it is read, so it is not needed
     * at construction time.
     */
    private val clearDataJobService: ClearDataJobService by inject()
    private val res: Res by inject()

    /**
     * Supplied by callers of terminateSession to decide which unregister failures still let logout
     * go ahead.
     */
    interface IgnoreErrorHandler {
        fun shouldIgnoreError(retrofitException: RetrofitException): Boolean
    }

    fun login(loginCredentials: LoginCredentials): Completable =
        authRepo.login(loginCredentials)

    fun initStartup(
        context: Context,
        freshLogin: Boolean,
        me: Me
    ): Completable {
        Log.v(TAG, "initStartup()::freshLogin=$freshLogin")
        // The branches are checked top down. For example, freshLogin=false with isInitialized=true
        // only fetches user info; freshLogin=true always runs the full initUserInfo chain;
        // freshLogin=false with an uninitialized repository and an unloaded Me first refreshes the
        // server version and then runs the full chain; any other case goes straight to
        // completeStartup.
        return when {
            !freshLogin && authRepo.isInitialized -> {
                // defer postpones the completeStartup call until fetchUserInfo has completed.
                authRepo.fetchUserInfo(me).andThen(Completable.defer { completeStartup(context) })
            }
            freshLogin -> {
                initUserInfo(context, freshLogin, me)
            }
            !freshLogin && !me.isLoaded -> {
                authRepo.refreshServerVersion().andThen(Completable.defer { initUserInfo(context, freshLogin, me) })
            }
            else -> completeStartup(context)
        }
    }

    /**
     * The order is fixed: registration, then capabilities, call strategy, primary line and user
     * info, then completeStartup. If one step fails, none of the later ones run.
     */
    private fun initUserInfo(context: Context, freshLogin: Boolean, me: Me): Completable {
        Log.v(TAG, "initUserInfo()::")
        return register(freshLogin, me)
                .andThen(Completable.defer { settingsRepo.refreshCapabilities() })
                .andThen(Completable.defer { settingsRepo.refreshCallStrategy() })
                .andThen(Completable.defer { settingsRepo.refreshPrimaryLine() })
                .andThen(Completable.defer { authRepo.fetchUserInfo(me) })
                .andThen(Completable.defer { completeStartup(context) })
    }

    /**
     * Registration steps, run one after another after login.
     */
    private fun register(freshLogin: Boolean, me: Me): Completable {
        Log.v(TAG, "register()::")
        // The DnD status and the token refresh start only after registerMe completes.
        return authRepo.registerMe(freshLogin)
                .andThen(Completable.defer { settingsRepo.refreshDnDStatus(me) })
                .andThen(Completable.defer { authRepo.refreshToken() })
    }

    /**
     * The side effects run each time the Completable is subscribed to, not when this method is
     * called.
     */
    private fun completeStartup(context: Context): Completable = Completable.create { emitter ->
        FL.d(TAG, "completeStartup()::")
        ixrivikAnalytics.logVersionNumbers()
        clearDataJobService.startJob(context)
        // The default contact is created only while no call is ringing or active; otherwise this
        // step is skipped and startup still completes.
        if(telephonyManagerWrapper.callState == TelephonyManager.CALL_STATE_IDLE) {
            FL.i(TAG, "Test Contact Creation FROM completeStartup -> no phone calls")
            ixrivikContactManager.initDefaultIxrivikContact()
        } else {
            FL.i(TAG, "Test Contact Creation completeStartup -> DO NOT INIT -> HAS CALLS")
        }
        FirebaseCrashlyticsWrapper.log("$TAG completeStartup()::Success")
        emitter.onComplete()
    }

    fun reRegister(newMobileNumber: String): Completable {
        Log.i(TAG, "reRegister()::newMobileNumber=$newMobileNumber")
        return authRepo.reRegister(newMobileNumber)
    }

    /**
     * Unregisters the device and logs out of the Ixrivik server.
     */
    fun terminateSession(ignoreErrorHandler: IgnoreErrorHandler?, me: Me): Completable {
        Log.d(TAG, "terminateLoginSession()::")
        // A failure here is routed through onUnregisterError. If that ignores it, logout still
        // runs; if not, the error ends the chain before logout.
        return authRepo.unregisterDevice()
            .onErrorResumeNext {
                onUnregisterError(
                    it.asRetrofitException(),
                    ignoreErrorHandler,
                    res.getString(R.string.error_message_unregister_phone)
                )
            }
            .andThen(Completable.defer { logout(me) })
    }

    private fun onUnregisterError(
        retrofitException: RetrofitException,
        ignoreErrorHandler: IgnoreErrorHandler?,
        contextualMessage: String? = null
    ): Completable = Completable.create { emitter ->
        Log.w(TAG, "onUnregisterError()::$retrofitException")
        if (ignoreFailedUnregister(retrofitException, ignoreErrorHandler)) {
            // Each emitter call is guarded by isDisposed so that no signal is sent after the
            // subscriber has disposed.
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        } else {
            if (contextualMessage != null) {
                retrofitException.contextualMessage = res.getString(R.string.error_message_unregister_phone)
            }
            if (!emitter.isDisposed) {
                emitter.onError(retrofitException)
            }
        }
    }

    /**
     * @return true if the unregister failure can be ignored
     */
    private fun ignoreFailedUnregister(
        retrofitException: RetrofitException,
        ignoreErrorHandler: IgnoreErrorHandler?
    ): Boolean = when {
        // The caller's handler is asked first. A device-not-registered error is also tolerated, so
        // unregistering a device that is already unregistered does not block logout.
        shouldIgnoreError(retrofitException, ignoreErrorHandler) -> true
        retrofitException.isDeviceNotRegistered() -> true
        else -> false
    }

    private fun logout(me: Me): Completable {
        Log.d(TAG, "logout()::")
        // A logout error passes through onLogoutError, and completeLogout runs only if that error
        // is turned into completion.
        return authRepo.logout(me)
            .onErrorResumeNext { onLogoutError(it.asRetrofitException()) }
            .andThen(Completable.defer { completeLogout() } )
    }

    private fun onLogoutError(retrofitException: RetrofitException): Completable = Completable.create { emitter ->
        Log.w(TAG, "onLogoutError()::$retrofitException")
        when {
            ignoreFailedLogout(retrofitException) -> if (!emitter.isDisposed) {
                emitter.onComplete()
            }
            else -> {
                // The logoff message is attached to the exception before it is emitted, so
                // subscribers receive the contextual text.
                retrofitException.contextualMessage = res.getString(R.string.error_message_logoff)
                if (!emitter.isDisposed) {
                    emitter.onError(retrofitException)
                }
            }
        }
    }

    /**
     * @return true if the logout failure can be ignored
     */
    private fun ignoreFailedLogout(retrofitException: RetrofitException): Boolean =
        shouldIgnoreError(retrofitException)

    private fun completeLogout(): Completable = Completable.create { emitter ->
        Log.d(TAG, "completeLogout()::")
        // The LOGOUT event is logged before identifyUser is called with null.
        ixrivikAnalytics.logEvent(AnalyticsEvent.LOGOUT)
        ixrivikAnalytics.identifyUser(null)
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun shouldIgnoreError(
        retrofitException: RetrofitException,
        ignoreErrorHandler: IgnoreErrorHandler? = null
    ): Boolean {
        // With no handler, every error counts as not ignorable.
        return if (ignoreErrorHandler == null) false
        else ignoreErrorHandler.shouldIgnoreError(retrofitException)
    }

    fun loadServerVersion(): Completable {
        Log.v(TAG, "loadServerVersion()::")
        return authRepo.loadServerVersion()
    }

    /**
     * Uses the same fetchUserInfo call as the startup paths, but without the steps that follow it
     * there.
     */
    fun loadUserInfo(me: Me): Completable {
        Log.v(TAG, "loadUserInfo()::")
        return authRepo.fetchUserInfo(me)
    }

    fun clearSIPPreferences() {
        authRepo.clearSipPreferences()
    }
}
