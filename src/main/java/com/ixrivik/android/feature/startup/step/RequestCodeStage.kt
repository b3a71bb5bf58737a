/*
 * Asks the server to send a login code by posting the phone number to the "send" provisioning
 * endpoint. A failure is recorded in analytics and passed on to the subscriber. On success the
 * number is stored in preferences, where LoginWithCodeStage reads it, and a success event is
 * logged. Rollback does nothing.
 */
package com.ixrivik.android.feature.startup.step

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import io.reactivex.Completable
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RequestCodeStage(
    private val request: LoginProvisionRequest,
) : Stage<StageData.RequestCodeStageData>, KoinComponent {

    private val prefs: IxrivikPreferences by inject()
    private val ixrivikAnalytics: IxrivikAnalytics by inject()

    override fun execute(data: StageData.RequestCodeStageData): Completable {
        val phoneNumber = data.phoneNumber
        val json = getJsonBody(phoneNumber).toString()

        return request.provisioningPost("send", json)
            .doOnError {
                ixrivikAnalytics.logEvent(AnalyticsEvent.CODE_REQUEST_FAILED_PROVISIONING)
            }.flatMapCompletable {
                // Saved only after success, so a failed request leaves the previously stored
                // number in place.
                prefs.myMobileNumber = phoneNumber

                ixrivikAnalytics.logEvent(AnalyticsEvent.CODE_REQUEST_SUCCESS_PROVISIONING)

                Completable.complete()
            }
    }

    override fun rollback(): Completable {
        return Completable.complete()
    }

    private fun getJsonBody(phoneNumber: String): JSONObject {
        return JSONObject().apply {
            put("phoneNumber", phoneNumber)
        }
    }
}
