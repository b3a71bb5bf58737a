/*
 * Builds analytics event parameter bundles and sends them through the injected
 * FirebaseAnalyticsWrapper. Every event path ends in the two-argument logEvent, which forwards the
 * event name and bundle to the wrapper and then writes them to FL.d. The typed logEvent overloads
 * and the trigger-specific methods below each build one Bundle keyed by AnalyticsLabel values,
 * then call that method. Push-delay thresholds shared by logPushMessageDelay and
 * logPhoneCallConfirmationUpToApiCall set the delay ranges each event covers. logVersionNumbers
 * reads and updates preferences so that each app version is reported once.
 */
package com.ixrivik.android.util.analytics

import android.app.Activity
import android.os.Bundle

import com.bosphere.filelogger.FL
import com.ixrivik.android.model.NoNetworkConnectionErrorResponse
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.communication.IxrivikContactManager.IxrivikContactCreationResult
import com.ixrivik.android.wrapper.FirebaseAnalyticsWrapper
import com.ixrivik.restclient.IxrivikConnectParameters
import com.ixrivik.restclient.model.PhoneCallConfirmation.DialConfirmation

import java.util.concurrent.TimeUnit

import okhttp3.Response

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikAnalytics : KoinComponent {

    /**
     * Koin resolves these three dependencies lazily, on first access, not when the object is
     * built.
     */
    val ixrivikPrefs: IxrivikPreferences by inject()
    val versionPrefs: VersionPrefs by inject()
    val wrapper: FirebaseAnalyticsWrapper by inject()

    /**
     * The value is -10,000 ms. It is the lower bound for the delay ranges used below.
     */
    private val NEGATIVE_PUSH_DELAY_THRESHOLD = TimeUnit.SECONDS.toMillis(-10)
    /**
     * The value is 3,540,000 ms.
     */
    private val MAX_PUSH_DELAY_THRESHOLD = TimeUnit.MINUTES.toMillis(59)

    // region Screen View Tracking

    fun logScreenView(
        activity: Activity,
        screen: AnalyticsScreen,
        screenClassOverride: String?
    ) {
        wrapper.firebaseAnalytics.setCurrentScreen(activity, screen.value, screenClassOverride)
    }

    // endregion

    // region Event Logging

    fun logEvent(event: AnalyticsEvent, label: AnalyticsLabel?, value: AnalyticsValue?) {
        // A parameter is added only when both label and value are given. Otherwise the event is
        // still sent, with an empty bundle.
        val bundle = Bundle()
        if (label != null && value != null) {
            bundle.putString(label.value, value.value)
        }
        logEvent(event, bundle)
    }

    fun logEvent(event: AnalyticsEvent?, label: AnalyticsLabel, value: Int) {
        var bundle: Bundle? = null
        if (event != null) {
            bundle = Bundle()
            bundle.putInt(label.value, value)
        }
        logEvent(event, bundle)
    }

    fun logEvent(event: AnalyticsEvent?, label: AnalyticsLabel, value: Boolean) {
        var bundle: Bundle? = null
        if (event != null) {
            bundle = Bundle()
            // The boolean is stored as an int, 1 or 0, through AnalyticsValue.fromBoolean.
            bundle.putInt(label.value, AnalyticsValue.fromBoolean(value))
        }
        logEvent(event, bundle)
    }

    fun logEvent(event: AnalyticsEvent?, label: AnalyticsLabel, value: String?) {
        var bundle: Bundle? = null
        if (event != null) {
            bundle = Bundle()
            // When value is null, the event is still logged with an empty bundle.
            if (value != null) {
                bundle.putString(label.value, value)
            }
        }
        logEvent(event, bundle)
    }

    @JvmOverloads
    fun logEvent(event: AnalyticsEvent?, params: Bundle? = Bundle()) {
        wrapper.logEvent(event!!.value, params!!)
        FL.d(event.value + "\n" + params + "\n")
    }

    // endregion

    // region Trigger Specific Event Logging

    fun identifyUser(oid: String?) {
        wrapper.firebaseAnalytics.setUserId(oid)
    }

    fun trackLoginEvent(xcp: IxrivikConnectParameters) {
        val webHost = xcp.webHost
        val tenant = xcp.tenant
        val params = Bundle()
        // Extract host name + port number from webHost
        val webHostChunks =
            webHost!!.split(":".toRegex()
            ).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (webHostChunks.isNotEmpty()) {
            val hostName = webHostChunks[0]
            if (hostName.length > 0) {
                params.putString(AnalyticsLabel.HOST_NAME.value, hostName)
            }
            if (webHostChunks.size > 1) {
                var port: String? = webHostChunks[1]
                try {
                    // This only checks whether the second chunk is numeric. The parsed value is
                    // thrown away.
                    Integer.valueOf(port!!)
                } catch (e: Exception) {
                    // For "host:extra:8080", "extra" fails to parse, so the third chunk "8080" is
                    // used instead.
                    port = if (webHostChunks.size > 2) webHostChunks[2] else null
                }

                // An extra field could appear in the second chunk, so the third one is tried as well
                if (port?.length ?: 0 > 0) {
                    try {
                        params.putInt(AnalyticsLabel.PORT_NUMBER.value, Integer.valueOf(port))
                    } catch (e: Exception) { /* Port number contains something else than integers */
                    }
                }
            }
        } else if (webHost.length > 0) {
            params.putString(AnalyticsLabel.HOST_NAME.value, webHost)
        }
        if (tenant?.length ?: 0 > 0) {
            params.putString(AnalyticsLabel.TENANT.value, tenant)
        }
        logEvent(AnalyticsEvent.LOGIN, params)
    }

    fun logPushMessageDelay(pushDelay: Long) {
        val isNegative = pushDelay < 0
        // Branches are checked from the top down. For example, 4,000,000 ms is VERY_LONG, 15,000
        // is LONG, 5,000 is SHORT, -3,000 is NEGATIVE_SHORT and -20,000 is NEGATIVE_LONG.
        val event =
            if (pushDelay >= MAX_PUSH_DELAY_THRESHOLD) AnalyticsEvent.PUSH_MESSAGE_DELAY_VERY_LONG
            else if (pushDelay >= TimeUnit.SECONDS.toMillis(10)) AnalyticsEvent.PUSH_MESSAGE_DELAY_LONG
            else if (!isNegative) AnalyticsEvent.PUSH_MESSAGE_DELAY_SHORT
            else if (pushDelay >= NEGATIVE_PUSH_DELAY_THRESHOLD) AnalyticsEvent.PUSH_MESSAGE_DELAY_NEGATIVE_SHORT
            else AnalyticsEvent.PUSH_MESSAGE_DELAY_NEGATIVE_LONG
        // The delay is narrowed to an Int for the parameter.
        logEvent(event, AnalyticsLabel.PUSH_MESSAGE_DELAY, pushDelay.toInt())
    }

    fun logPhoneCallConfirmationUpToApiCall(
        timeUpToApiCall: Long,
        dialConfirmation: DialConfirmation,
        result: IxrivikContactCreationResult,
        pushMessageDelay: Long
    ) {
        // Skips logging when the delay is below -10,000 ms or at least 3,540,000 ms. These are the
        // same cut-offs that mark the NEGATIVE_LONG and VERY_LONG delay events.
        if (pushMessageDelay < NEGATIVE_PUSH_DELAY_THRESHOLD || pushMessageDelay >= MAX_PUSH_DELAY_THRESHOLD) return
        val bundle = Bundle()
        bundle.putLong(AnalyticsLabel.PUSH_MESSAGE_DELAY.value, pushMessageDelay)
        bundle.putLong(AnalyticsLabel.TOTAL_DURATION.value, timeUpToApiCall)
        bundle.putInt(
            AnalyticsLabel.DIAL_CONFIRMATION.value,
            getDialConfirmationBinary(dialConfirmation)
        )
        // The contact creation result is recorded as its toString() text.
        bundle.putString(AnalyticsLabel.IXRIVIK_CONTACT_CREATION_RESULT.value, result.toString())
        logEvent(AnalyticsEvent.PHONE_CALL_CONFIRMATION_UP_TO_API_CALL, bundle)
    }

    fun logPhoneCallConfirmationTotal(totalDuration: Long, success: Boolean) {
        val bundle = Bundle()
        bundle.putLong(AnalyticsLabel.TOTAL_DURATION.value, totalDuration)
        bundle.putInt(AnalyticsLabel.SUCCESS.value, AnalyticsValue.fromBoolean(success))
        logEvent(AnalyticsEvent.PHONE_CALL_CONFIRMATION_TOTAL, bundle)
    }

    fun logPhoneCallConfirmationTooLate(pushDelay: Long) {
        logEvent(
            AnalyticsEvent.PHONE_CALL_CONFIRMATION_TOO_LATE,
            AnalyticsLabel.PUSH_MESSAGE_DELAY,
            pushDelay.toInt()
        )
    }

    /**
     * Only ALLOW maps to 1. Every other confirmation value maps to 0.
     */
    private fun getDialConfirmationBinary(dialConfirmation: DialConfirmation): Int {
        return if (dialConfirmation == DialConfirmation.ALLOW) 1 else 0
    }

    fun logApiCallResult(restResponse: Response) {
        val httpUrl = restResponse.request.url
        // isSuccessful is okhttp's check for a response code from 200 to 299. The timing values
        // below are recorded only in that case.
        val success = restResponse.isSuccessful
        val responseCode = restResponse.code
        val params = Bundle()
        params.putString(AnalyticsLabel.LINK.value, httpUrl.toString())
        params.putInt(AnalyticsLabel.RESPONSE_CODE.value, responseCode)
        params.putInt(AnalyticsLabel.SUCCESS.value, AnalyticsValue.fromBoolean(success))
        // With the request sent at 1000, the response received at 1300 and the current time 1350,
        // the API time is 50, the app time is 300 and the full time is 350.
        val currentTime = System.currentTimeMillis()
        if (success) {
            params.putLong(
                AnalyticsLabel.CALL_TIME_API.value,
                currentTime - restResponse.receivedResponseAtMillis
            )
            params.putLong(
                AnalyticsLabel.CALL_TIME_APP.value,
                restResponse.receivedResponseAtMillis - restResponse.sentRequestAtMillis
            )
            params.putLong(
                AnalyticsLabel.CALL_TIME_FULL.value,
                currentTime - restResponse.sentRequestAtMillis
            )
        }
        logEvent(AnalyticsEvent.HTTP_CALL, params)
    }

    fun logHttpCallFailedDueToNoNetworkConnection(errorResponse: NoNetworkConnectionErrorResponse) {
        val params = Bundle()
        // The link name is null when restLink is null. In that case the parameter is stored with a
        // null value.
        params.putString(AnalyticsLabel.LINK.value, errorResponse.link.restLink?.name)
        params.putInt(AnalyticsLabel.FAILED_AT_LOCATION.value, errorResponse.location)
        params.putInt(
            AnalyticsLabel.APP_IN_BACKGROUND.value,
            AnalyticsValue.fromBoolean(errorResponse.wasThrownWhenAppInBackground())
        )
        logEvent(AnalyticsEvent.HTTP_CALL_NO_NETWORK_CONNECTION, params)
    }

    fun logVersionNumbers() {
        val appVersion = versionPrefs.appVersion
        // Returns early when the preferences say this app version should not be logged.
        if (!ixrivikPrefs.shouldLogVersionNumber(appVersion)) return
        val apiVersion = versionPrefs.apiVersionFull
        val serverVersion = versionPrefs.serverVersionFull
        val params = Bundle()
        params.putString(AnalyticsLabel.VERSION_APP.value, appVersion)
        params.putString(AnalyticsLabel.VERSION_API.value, apiVersion)
        params.putString(AnalyticsLabel.VERSION_SERVER.value, serverVersion)
        logEvent(AnalyticsEvent.VERSION_NUMBERS, params)
        // Update last logged version number
        ixrivikPrefs.updateLastLoggedVersionNumber(appVersion)
    }

    // endregion
}
