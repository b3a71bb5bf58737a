/*
 * Verifies an entered login code by posting the phone number, code and device id to the "login"
 * provisioning endpoint, then stores the server's answer in preferences. A failed request is
 * logged and recorded in analytics. On success the number, username, renewal token, expiry and
 * connect parameters are saved before the stage completes. Rollback does nothing.
 */
package com.ixrivik.android.feature.startup.step

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.IxrivikConnectParameters
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import io.reactivex.Completable
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoginWithCodeStage(
    private val request: LoginProvisionRequest
) : Stage<StageData.LoginWithCodeStageData>, KoinComponent {

    private val prefs: IxrivikPreferences by inject()
    private val ixrivikAnalytics: IxrivikAnalytics by inject()

    override fun execute(data: StageData.LoginWithCodeStageData): Completable {
        // RequestCodeStage writes this preference after a successful code request.
        val myMobileNumber = prefs.myMobileNumber
        val code = data.code
        // The device id is sent under the key "userSpace" by getJsonBody.
        val uniqueDeviceId = prefs.uniqueDeviceId

        val json = getJsonBody(myMobileNumber, code, uniqueDeviceId).toString()
        return request.provisioningPost("login", json)
            .doOnError {
                // doOnError only observes the failure, so the error still reaches the subscriber.
                Log.e("LoginWithCodeStage", "LoginWithCodeStage()::Failed: ${it.message}")
                ixrivikAnalytics.logEvent(AnalyticsEvent.CODE_VERIFICATION_FAILED_PROVISIONING)
            }
            .flatMapCompletable { response: JSONObject ->
                prefs.myMobileNumber = myMobileNumber
                // The phone number is also used as the username.
                prefs.saveUserName(myMobileNumber)

                // Any exception thrown here fails the returned Completable after the number and
                // username are already saved. It skips the failure analytics event, because
                // doOnError sits upstream of flatMapCompletable.
                parseJsonResponse(response)

                ixrivikAnalytics.logEvent(AnalyticsEvent.CODE_VERIFICATION_SUCCESS_PROVISIONING)
                Completable.complete()
            }
    }

    override fun rollback(): Completable {
        return Completable.complete()
    }

    private fun getJsonBody(
        phoneNumber: String,
        code: String,
        userSpace: String
    ): JSONObject {
        return JSONObject().apply {
            put("phoneNumber", phoneNumber)
            put("code", code)
            put("userSpace", userSpace)
        }
    }

    /**
     * Missing keys fall back to defaults: no authentication gives a null token, the tenant
     * defaults to "master" and the host to DEFAULT_HOST. For example, {"authentication":"t"}
     * yields DEFAULT_HOST, "master" and token "t". The renewal token and expiry are written only
     * when present, so earlier stored values otherwise remain.
     */
    private fun parseJsonResponse(responseJson: JSONObject) {
        val authentication = if(responseJson.has("authentication")) {
            responseJson.getString("authentication")
        } else {
            null
        }
        val tenant = if(responseJson.has("tenant")) {
            responseJson.getString("tenant")
        } else {
            "master"
        }

        var host = IxrivikPreferences.DEFAULT_HOST
        if(responseJson.has("host")) {
            host = responseJson.getString("host")
        }

        if(responseJson.has("renewalToken")) {

            val renewalToken = responseJson.getString("renewalToken")

            prefs.saveRenewalToken(renewalToken)
        }

        if(responseJson.has("validUntil")) {
            val validUntil = IxrivikApiDateConverter.getCalendarFromIxrivikApiString(responseJson.getString("validUntil"), false)

            prefs.authTokenValidUntil = validUntil
        }
        // This replaces the whole connect parameters object on each login.
        prefs.ixrivikConnectParameters = IxrivikConnectParameters(host, tenant = tenant, authToken = authentication)
    }
}
