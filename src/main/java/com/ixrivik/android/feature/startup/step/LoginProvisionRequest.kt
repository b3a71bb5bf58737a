/*
 * Sends a JSON POST to a provisioning endpoint and returns the result as a Single. A successful
 * response's body becomes a JSONObject, and every failure becomes a ProvisionException with a
 * ProvisionError kind. The URL joins the preference base, a fixed path and the caller's suffix.
 * Each instance builds one OkHttp client and reuses it. The request and call are prepared when
 * `provisioningPost` is called, but the blocking execute runs only on subscription, on the Rx io
 * scheduler.
 */
package com.ixrivik.android.feature.startup.step

import com.ixrivik.android.preferences.IxrivikPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * `connectTimeOut` is taken in milliseconds and only bounds connection setup, since no read or
 * write timeout is set.
 */
internal class LoginProvisionRequest(connectTimeOut: Long) : KoinComponent {

    private val prefs: IxrivikPreferences by inject()

    private val client =
        OkHttpClient().newBuilder()
            .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Will send a request to the provisioning server. Responses will be a JSONObject or provision error
     */
    fun provisioningPost(suffix: String, bodyJson: String): Single<JSONObject> {
        // The three strings are joined as they are, with no separator added, so any slash must
        // come from the base or the suffix.
        val provisionServiceRequest =
            "${prefs.provisioningBase}$COMMUNITY_IXRIVIK_SUFFIX$suffix"

        val rBody = bodyJson.toRequestBody(JSON)
        val request = Request.Builder().url(provisionServiceRequest).post(rBody).build()
        val call = client.newCall(request)
        return Single.create<JSONObject> { emitter ->
            try {
                // `use` closes the response on every branch once its body has been read.
                call.execute().use { response ->
                    when {
                        response.isSuccessful -> {
                            val body = response.body?.string()
                            // A missing or empty body on success yields an empty JSONObject,
                            // because parsing an empty string would throw.
                            val json = if (body?.isNotEmpty() == true) {
                                // A body that is not a JSON object throws a JSONException here,
                                // which the IOException handler does not catch; `Single.create`
                                // passes it on as an error.
                                JSONObject(body)
                            } else {
                                JSONObject()
                            }

                            emitter.onSuccess(json)
                        }

                        // Any 404 maps to PhoneNumberNotFound, whatever its body holds.
                        response.code == 404 -> emitter.onError(ProvisionException(ProvisionError.PhoneNumberNotFound))

                        else -> {
                            // A failed response with no body ends as Unknown through the elvis
                            // branch below.
                            response.body?.string()?.let { responseString ->
                                val json = JSONObject(responseString)
                                when {
                                    // When both keys are present, `errorMessage` wins over
                                    // `message`.
                                    json.has("errorMessage") -> {
                                        emitter.onError(
                                            ProvisionException(
                                                ProvisionError.Provided,
                                                json.getString("errorMessage"),
                                            ),
                                        )
                                    }

                                    json.has("message") -> {
                                        emitter.onError(
                                            ProvisionException(
                                                ProvisionError.Provided,
                                                json.getString("message"),
                                            ),
                                        )
                                    }

                                    else -> {
                                        emitter.onError(ProvisionException(ProvisionError.Unknown))
                                    }
                                }
                            } ?: emitter.onError(ProvisionException(ProvisionError.Unknown))
                        }
                    }
                }
            } catch (e: IOException) {
                // Network failures such as a connect timeout arrive here. With a message they
                // become Provided carrying that text, and without one they become
                // ServerConnection.
                emitter.onError(
                    e.message?.let { message ->
                        ProvisionException(ProvisionError.Provided, message)
                    } ?: ProvisionException(ProvisionError.ServerConnection),
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Sent as the request body's content type.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * Inserted between the base and the caller's suffix.
         */
        private const val COMMUNITY_IXRIVIK_SUFFIX = "/provisioning-service/api/v1/sms-code/"
    }
}
