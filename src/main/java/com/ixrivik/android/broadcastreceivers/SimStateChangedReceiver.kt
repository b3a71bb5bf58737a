/*
 * Switches the call strategy to SIP when a SIM state broadcast reports the SIM absent, and
 * restores the previously saved strategy when a SIM is ready or loaded. onReceive reads the state
 * string and dispatches to onAbsent or onReady. onAbsent saves the current strategy in
 * capabilityPrefs.callStrategyFallback, reinitialises SIP, sends SIP to the settings API and then
 * logs in. onReady calls the companion's switchBackToPreferredCallStrategy, which sends the saved
 * fallback back and clears it, so that preference is the state linking both paths.
 */
package com.ixrivik.android.broadcastreceivers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionManager
import androidx.core.app.ActivityCompat
import com.bosphere.filelogger.FL
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.sip.SIPLoginHandler
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.CallStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles SIM card state changes.
 */
class SimStateChangedReceiver : BroadcastReceiver(), KoinComponent {

    val me: Me by inject()
    val settingsApiService: SettingsApiService by inject()
    val sipManager: SIPManager by inject()
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Set while onAbsent is switching to SIP and cleared by whichever comes first: the login
     * result, an API failure or a two-second timer.
     */
    private var stateChanging = false

    /**
     * Key of the intent extra that carries the SIM state string.
     */
    private val extraSIMState = "ss"

    /**
     * Holds its own injected dependencies and disposable, so the restore path can run without a
     * receiver instance.
     */
    companion object : KoinComponent {
        const val TAG = "SimState"
        val capabilityPrefs: CapabilityPrefs by inject()
        val settingsApiService: SettingsApiService by inject()
        val SIPManager: SIPManager by inject()
        protected val compositeDisposable = CompositeDisposable()

        fun switchBackToPreferredCallStrategy()
        {

            // Returns early when no fallback was saved, for example when the SIM never went absent
            // or the strategy was already SIP at that time.
            val currentStrategy = capabilityPrefs.callStrategyFallback ?: return


            FL.i(TAG, "SIM state will change back to correct state")

            // On success, the local strategy is restored and the fallback is cleared so a later
            // READY does not resend it. On error, only the local strategy is set and the fallback
            // stays, so the next READY or LOADED retries.
            compositeDisposable.add(settingsApiService.setCallStrategy(currentStrategy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        capabilityPrefs.callStrategy = currentStrategy
                        capabilityPrefs.callStrategyFallback = null
                        FL.i(TAG, "SIM::${::switchBackToPreferredCallStrategy.name}()::CallStrategy LogOff will be: " + capabilityPrefs.callStrategyFallback.toString())
                        SIPManager.onDestroy()
                    },
                    {
                        capabilityPrefs.callStrategy = currentStrategy
                    }
                ))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Broadcasts without extras or without the state string are ignored.
        val extras = intent.extras ?: return

        val simState = extras.getString(extraSIMState) ?: return

        FL.i(TAG, "SIM state is $simState")


        // Any other state string falls through with no action.
        when (simState) {

            "ABSENT" -> {
                //Only in case that read phone state permission has been granted
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // With the permission granted, an ABSENT report is checked against the active
                    // subscriptions. If any remain, it is handled as ready, and only an empty or
                    // null list switches to SIP.
                    val subscriptionManager =
                        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                    val infoList = subscriptionManager.activeSubscriptionInfoList
                    // map is used only to log each active subscription.
                    infoList?.map { Log.i(TAG, "Subscription info = [${it.simSlotIndex}] ${it.number}") }

                    if (subscriptionManager.activeSubscriptionInfoList?.size ?: 0 > 0) {
                        onReady()
                    } else {
                        onAbsent(context)
                    }
                } else {
                    onAbsent(context)
                }
            }
            "NETWORK_LOCKED" -> onLocked()

            "READY" -> onReady()
            "LOADED" -> onReady()


        }
    }

    fun getStateChanging(): Boolean {
        return stateChanging
    }

    fun setStateChanging(state: Boolean) {
        stateChanging = state
    }

    /**
     * SIM card was no longer found. Change the call strategy.
     */
    private fun onAbsent(context: Context) {
        // Skips the switch when the strategy is already SIP, so the fallback is never overwritten
        // with SIP, which would lose the strategy to restore.
        if (capabilityPrefs.callStrategy != CallStrategy.SIP) {

            capabilityPrefs.callStrategyFallback = capabilityPrefs.callStrategy
            FL.i(TAG, "SIM::${::onAbsent.name}()::CallStrategy LogOff will be: " + capabilityPrefs.callStrategyFallback.toString())
            stateChanging = true

            // Clear the changing flag after two seconds
            Handler(Looper.getMainLooper()).postDelayed({
                stateChanging = false
            }, 2 * 1000)


            // SIP is reinitialised before the server is told about the new strategy.
            sipManager.reInitSIP(context)

            Companion.compositeDisposable.add(
                Companion.settingsApiService.setCallStrategy(CallStrategy.SIP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Success
                            Log.d(TAG, "Successfuly submitted new call strategy")
                            capabilityPrefs.callStrategy = CallStrategy.SIP

                            // Login starts only after the server has accepted SIP, and both
                            // callbacks clear the flag.
                            sipManager.loginToIxrivikServer(object : SIPLoginHandler {
                                override fun onLoginSuccess(message: String) {
                                    stateChanging = false
                                    FL.i("SettingsViewModel", "WaitForCallConfirmation PUT ABSENT")
                                }

                                override fun onLoginFailure(errorMessage: String) {
                                    stateChanging = false
                                    FL.i(TAG, "SIM STATE IS ABSENT Login Failed: " + errorMessage)
                                }
                            })

                        },
                        {
                            // Failure
                            sipManager.onDestroy()
                            stateChanging = false
                            FL.i(TAG, "SIM STATE IS ABSENT Login Failed: " + it.asRetrofitException())
                        }
                    )

            )

        }
    }

    /**
     * Sim card was found. Reset SIP if necessary.
     */
    private fun onReady() {
        // READY, LOADED and an ABSENT with active subscriptions all share this single restore
        // path.
        switchBackToPreferredCallStrategy()
    }

    /**
     * SIM card was locked. (What should I do?)
     */
    private fun onLocked() {

    }
}
