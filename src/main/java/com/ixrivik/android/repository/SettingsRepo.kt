/*
 * Keeps account settings in sync between the settings API and the local preference stores, without
 * making callers wait on the network. Most refresh methods subscribe internally, add the
 * subscription to one shared CompositeDisposable and return an already completed Completable. The
 * exception is the first capabilities fetch, which is handed to the caller. Results are written to
 * CapabilityPrefs, MePrefs or the passed Me. The call strategy refresh reads the stored fallback
 * and the mobile number from IxrivikPreferences to decide what to upload. Errors from the internal
 * subscriptions are logged and never reach the caller.
 */
package com.ixrivik.android.repository

import com.bosphere.filelogger.FL
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.DoNotDisturb
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent

class SettingsRepo(private val settingsApiService: SettingsApiService,
                   private val prefs: IxrivikPreferences,
                   private val capabilityPrefs: CapabilityPrefs,
                   private val mePrefs: MePrefs

): KoinComponent {

    /**
     * Holds every subscription started inside this repo, so all background refreshes share one
     * container.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Uploads the stored DnD log-off flag and mirrors the outcome onto me: the stored flag on
     * success, false on failure; the returned Completable does not wait for the request.
     */
    fun refreshDnDStatus(me: Me): Completable {
        val dndLogOff = capabilityPrefs.dndLogOff
        compositeDisposable.addAll(
                settingsApiService.setDoNotDisturb(DoNotDisturb(dndLogOff))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Log.v(TAG, "refreshDnDStatus()::Success")
                            // Reads the preference again at completion time rather than reusing
                            // dndLogOff captured before the request.
                            me.setDoNotDisturb(capabilityPrefs.dndLogOff)
                        }, {
                            Log.e(TAG, "refreshDnDStatus()::Failed: ${it.asRetrofitException()}")
                            me.setDoNotDisturb(false)
                        }))
        return Completable.complete()
    }

    fun refreshCapabilities(): Completable {
        // once capabilities are stored, refresh them in the background
        // otherwise hand the fetch to the caller so it can wait for the values
        return if (capabilityPrefs.isInitialized) {
            compositeDisposable.addAll(fetchCapabilities().subscribe({
                FirebaseCrashlyticsWrapper.log("SettingsRepo refreshCapabilities()::Success")
                Log.v(TAG, "refreshCapabilities()::Success")
            }, {
                Log.e(TAG, "refreshCapabilities()::Failed: ${it.asRetrofitException()}")
            }))
            Completable.complete()
        } else {
            // The caller subscribes to the fetch itself, so it can wait for the values and any
            // error reaches it instead of only being logged here.
            fetchCapabilities()
        }
    }

    /**
     * Completes only after the fetched capabilities are passed to saveCapabilities.
     */
    private fun fetchCapabilities() =
            settingsApiService.getCapabilities()
                    .flatMapCompletable {
                        capabilityPrefs.saveCapabilities(it)
                        Completable.complete()
                    }

    /**
     * Fetches the server's strategy and picks one of three branches: a pending fallback takes
     * priority, then an empty mobile number, and otherwise the server value is stored unchanged.
     */
    fun refreshCallStrategy(): Completable {
        compositeDisposable.addAll(
                settingsApiService.getCallStrategy()
                        .flatMapCompletable { callStrategy ->
                            val callStrategyFallback = capabilityPrefs.callStrategyFallback
                            FirebaseCrashlyticsWrapper.log("SettingsRepo refreshCallStrategy()::Success")
                            val setCallStrategy = when {
                                callStrategyFallback != null -> {
                                    // apply the stored fallback strategy and clear it afterwards
                                    FL.i(TAG, "refreshCallStrategy()::Using fallback strategy")
                                    // The fallback is cleared on success and on failure, so each
                                    // stored fallback is uploaded once; in this branch the fetched
                                    // strategy is not written locally.
                                    settingsApiService.setCallStrategy(callStrategyFallback)
                                            .doOnError { capabilityPrefs.callStrategyFallback = null }
                                            .doOnComplete { capabilityPrefs.callStrategyFallback = null }
                                }
                                prefs.myMobileNumber.isEmpty() -> {
                                    // without a mobile number, anything other than SIP or DIRECT is switched to SIP
                                    when (callStrategy) {
                                        CallStrategy.SIP, CallStrategy.DIRECT -> {
                                            capabilityPrefs.callStrategy = callStrategy
                                            Completable.complete()
                                        }
                                        else -> {
                                            FL.i(TAG, "refreshCallStrategy()::Using SIP")
                                            // Example: with no mobile number and a server value
                                            // other than SIP or DIRECT, SIP is uploaded; SIP is
                                            // stored if the upload succeeds, and the server's
                                            // value is stored if it fails.
                                            settingsApiService.setCallStrategy(CallStrategy.SIP)
                                                    .doOnError { capabilityPrefs.callStrategy = callStrategy }
                                                    .doOnComplete { capabilityPrefs.callStrategy = CallStrategy.SIP }
                                        }
                                    }
                                }
                                // combined mobile
                                else -> {
                                    capabilityPrefs.callStrategy = callStrategy
                                    Completable.complete()
                                }
                            }
                            // Returning this Completable makes the outer chain wait for any upload
                            // before the success log runs.
                            setCallStrategy
                        }
                        .subscribe({
                            Log.v(TAG, "refreshCallStrategy()::Success")
                        }, {
                            Log.e(TAG, "refreshCallStrategy()::Failed: ${it.asRetrofitException()}")
                        }))
        return Completable.complete()
    }

    fun refreshPrimaryLine(): Completable {
        // Fetches only when no primary line is stored, so this method never replaces an existing
        // one.
        if(mePrefs.primaryLine == null) {
            compositeDisposable.addAll(settingsApiService.getPrimaryLine()
                    .flatMapCompletable { xccPhoneLine ->
                        // the primary line also becomes the selected line
                        mePrefs.primaryLine = xccPhoneLine
                        mePrefs.selectedLine = xccPhoneLine
                        Completable.complete()
                    }
                    .subscribe({
                        FirebaseCrashlyticsWrapper.log("SettingsRepo refreshPrimaryLine()::Success")
                        Log.v(TAG, "refreshPrimaryLine()::Success")
                    }, {
                        Log.e(TAG, "refreshPrimaryLine()::Failed: ${it.asRetrofitException()}")
                    }))
        }
        return Completable.complete()
    }

    companion object {
        private const val TAG = "SettingsRepo"
    }
}
