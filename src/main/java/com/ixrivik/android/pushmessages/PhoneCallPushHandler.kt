/*
 * Turns missed-call and voicemail pushes into notifications. Each handler reads the bundle into a
 * phone-call addressable through the legacy reader and shows the matching notification. When the
 * main activity is not paused, it also publishes a list refresh for the currently selected line.
 * Exceptions thrown while reading the bundle are not caught here, so no notification or refresh
 * happens and the caller receives them.
 */
package com.ixrivik.android.pushmessages

import android.content.Context
import android.os.Bundle

import com.bosphere.filelogger.FL
import com.google.gson.JsonParseException
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.model.PushedPhoneCallAddressable
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.restclient.validation.ValidationException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhoneCallPushHandler : KoinComponent {

    val ixrivikNotifications: IxrivikNotifications by inject()
    val appEventPublisher: AppEventPublisher by inject()
    private val mePrefs: MePrefs by inject()

    private val TAG = Log.getTag(PhoneCallPushHandler::class.java, Log.Cat.NOTIFICATION)

    @Throws(JsonParseException::class, ValidationException::class)
    fun handleMissedCall(context: Context, bundle: Bundle) {
        FL.d(TAG, "handleMissedCall Push Received")

        val missedCall = getAndValidatePushedPhoneCallAddressable(context, bundle)
        ixrivikNotifications.showMissedCallNotification(missedCall)

        // The refresh is only published while the main activity is not paused; the notification
        // above is shown either way.
        if (!MainActivity.isPaused) {
            appEventPublisher.submitEvent(AppEvent.RefreshList(mePrefs.selectedLine, true))
        }
    }

    @Throws(JsonParseException::class, ValidationException::class)
    fun handleVoicemail(context: Context, bundle: Bundle) {
        FL.d(TAG, "handleVoicemail Push Received")

        val voicemail = getAndValidatePushedPhoneCallAddressable(context, bundle)
        ixrivikNotifications.showVoicemailNotification(voicemail)

        if (!MainActivity.isPaused) {
            // Same foreground check as for missed calls, so a voicemail refreshes the list for the
            // line stored in MePrefs at this moment.
            appEventPublisher.submitEvent(AppEvent.RefreshList(mePrefs.selectedLine, true))
        }
    }

    @Throws(JsonParseException::class, ValidationException::class)
    private fun getAndValidatePushedPhoneCallAddressable(context: Context, bundle: Bundle): PushedPhoneCallAddressable {
        // Always uses the legacy Bundle format, which reads the keys "addressable", "callee" and
        // "callingNumber"; this method itself only delegates.
        return PushedPhoneCallAddressableReader().getPushedPhoneCallAddressableLegacy(context, bundle)
    }

}
