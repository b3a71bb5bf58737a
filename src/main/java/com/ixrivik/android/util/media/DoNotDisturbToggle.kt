package com.ixrivik.android.util.media

import android.content.Context
import android.view.View
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.DoNotDisturb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DoNotDisturbToggle(private val context: Context): KoinComponent {

    val me: Me by inject()

    val ixrivikAnalytics: IxrivikAnalytics by inject()

    val settingsApiService: SettingsApiService by inject()

    val vibrationController: VibrationController by inject()

    val capabilityPrefs: CapabilityPrefs by inject()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Sets the do not disturb activation / deactivation
     * into an onClick listener of a view
     *
     * @param view The view to set the listener into
     * @param messageListener Listener to show potential api error messages
     */
    fun toggleDndOnClick(view: View, messageListener: MessageListener) {
        view.setOnClickListener { toggleDnd(messageListener) }
    }

    /**
     * Sets the do not disturb activation / deactivation
     * into an setOnLongClickListener
     *
     * @param view The view to set the listener into
     * @param messageListener Listener to show potential api error messages
     */
    fun toggleDndOnLongClick(view: View, messageListener: MessageListener) {
        view.setOnLongClickListener {
            toggleDnd(messageListener)
            // Returning true consumes the long press, so no click is dispatched after it.
            true
        }
    }

    private fun toggleDnd(messageListener: MessageListener) {
        // Despite the name, this holds the requested new state, the opposite of the current one in
        // me.
        val isDoNotDisturbActivated = !me.isDoNotDisturbActivated
        val doNotDisturb = DoNotDisturb(isDoNotDisturbActivated)

        // On error nothing local has changed, so no state is reverted and only the dialog is
        // shown. There are no progress callbacks here.
        compositeDisposable.add(settingsApiService.setDoNotDisturb(doNotDisturb)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                me.setDoNotDisturb(doNotDisturb)
                // Read back from me after setDoNotDisturb, so the preference mirrors the state the
                // server accepted.
                capabilityPrefs.dndLogOff = me.isDoNotDisturbActivated
                vibrationController.vibrate(VibrationController.VibrationDuration.MEDIUM)
                ixrivikAnalytics.logEvent(AnalyticsEvent.SET_DND, AnalyticsLabel.BOOLEAN, doNotDisturb.value)
            },
            { throwable -> messageListener.showRetrofitErrorDialog(throwable.asRetrofitException(), getDoNotDisturbSetErrorMessage(!isDoNotDisturbActivated)) }
            ))
    }

    /**
     * true means DND was on and deactivating failed. false means it was off and activating failed.
     */
    private fun getDoNotDisturbSetErrorMessage(wasDoNotDisturbActivatedBeforeApiCall: Boolean): String {
        if (wasDoNotDisturbActivatedBeforeApiCall) {
            return context.getString(R.string.error_message_dnd_not_deactivated)
        } else {
            return context.getString(R.string.error_message_dnd_not_activated)
        }
    }
}
