/*
 * Turns a checkbox click into a server request that flips the call confirmation setting, then
 * updates the local user state or, on failure, restores the checkbox and shows an error dialog.
 * The new value always comes from the stored flag on me, not from the checkbox, so the stored flag
 * and the server must agree. The progress listener is told when the request starts and again when
 * it ends, whether it succeeds or fails.
 */
package com.ixrivik.android.util.media

import android.content.Context
import android.widget.CheckBox
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.data.Me
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Convenience class to manage all UI logic and rest api
 * communication for the call confirmation activation / deactivation.
 */
class CallConfirmationToggle(private val context: Context): KoinComponent {

    val me: Me by inject()

    val settingsApiService: SettingsApiService by inject()

    /**
     * Holds the subscription of every PUT request started by a click.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Sets a click listener of a view (often a CheckBox) toggle the call confirmation on click.
     *
     * @param checkbox The visible toggler of the call confirmation
     * @param apiCallProgressListener Listener to listen to the api call progress
     * @param messageListener Listener to show potential api error messages
     */
    fun toggleCallConfirmationOnClick(checkbox: CheckBox,
                                      apiCallProgressListener: ApiCallProgressListener,
                                      messageListener: MessageListener) {
        // Each click sends its own request, so several clicks in a row can each send one while an
        // earlier request is still pending.
        checkbox.setOnClickListener { toggleCallConfirmation(checkbox, apiCallProgressListener, messageListener) }
    }

    private fun toggleCallConfirmation(checkbox: CheckBox, apiCallProgressListener: ApiCallProgressListener, messageListener: MessageListener) {
        apiCallProgressListener.onApiCallInProgress()

        // Example: if the stored flag is false, newValue is true and the request asks the server
        // to turn confirmation on.
        val newValue = !me.isCallConfirmationActivated
        val waitForPhoneCallConfirmation = WaitForPhoneCallConfirmation(newValue)

        compositeDisposable.add(settingsApiService.putWaitForCallConfirmation(waitForPhoneCallConfirmation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    FL.i("SettingsViewModel", "WaitForCallConfirmation PUT response: ${waitForPhoneCallConfirmation.shouldWaitForConfirmation}")
                    // The stored state changes only after the server accepts the request, so a
                    // failed request leaves it untouched.
                    me.isCallConfirmationActivated = waitForPhoneCallConfirmation.shouldWaitForConfirmation
                    me.nonDefDialerCallConfirmationValue = waitForPhoneCallConfirmation.shouldWaitForConfirmation
                    apiCallProgressListener.onApiCallFinished()
                },
                { throwable ->
                    // revert the checkbox to its previous state, something went wrong
                    checkbox.isChecked = !newValue
                    // Passing !newValue tells the error message which state was kept.
                    if (throwable is RetrofitException) {
                        onCallConfirmationActivationError(throwable, !newValue, messageListener)
                    } else {
                        // Other errors are wrapped so the dialog always gets a RetrofitException,
                        // built from the cause or from a placeholder throwable when there is none.
                        onCallConfirmationActivationError(RetrofitException((throwable.cause ?: Throwable("Unknown"))), !newValue, messageListener)
                    }

                    apiCallProgressListener.onApiCallFinished()
                }))

    }

    private fun onCallConfirmationActivationError(restResponse: RetrofitException, previousValue: Boolean, messageListener: MessageListener) {
        messageListener.showRetrofitErrorDialog(restResponse, getCallConfirmationActivationSetErrorMessage(previousValue))
    }

    /**
     * Example: previous value true means deactivation failed, so the dialog shows the "not
     * deactivated" text.
     */
    private fun getCallConfirmationActivationSetErrorMessage(wasActivatedBeforeApiCall: Boolean): String {
        if (wasActivatedBeforeApiCall) {
            return context.getString(R.string.error_message_call_confirmation_not_deactivated)
        } else {
            return context.getString(R.string.error_message_call_confirmation_not_activated)
        }
    }
}
