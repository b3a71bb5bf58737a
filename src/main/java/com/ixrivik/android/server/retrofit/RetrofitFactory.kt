package com.ixrivik.android.server.retrofit

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.preferences.LogPrefs
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.IxrivikConnectParameters

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the [Retrofit] instance the api services are created from: it points at the REST api of the
 * server in the stored connect parameters and sends the stored auth token with every request.
 */
class RetrofitFactory(private val prefs: IxrivikPreferences) {

    companion object {
        private const val TAG = "RetrofitFactory"
        private const val DEFAULT_TENANT = "master"

        /** `https://host[:port]/<rest base>/<api version>/<tenant, or master>/` */
        fun getBaseUrl(params: IxrivikConnectParameters): String {
            val host = if (params.webPort == IxrivikConnectParameters.NO_PORT_NUMBER) {
                params.webHost
            } else {
                "${params.webHost}:${params.webPort}"
            }
            val tenant = params.tenant.takeUnless { it.isNullOrEmpty() } ?: DEFAULT_TENANT
            return "https://$host/${params.restBase}/${params.apiVersion}/$tenant/"
        }

        /** Logs the http traffic when logging is switched on ([LogPrefs]). */
        fun loggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor { message -> Log.d(TAG, message) }.apply {
                level = if (LogPrefs.shouldLog()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }
    }

    /** Adds the `Authorization: ixrivik <token>` header with the stored auth token. */
    class HeaderInterceptor(private val prefs: IxrivikPreferences) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .header("Authorization", "ixrivik " + prefs.authToken)
                .build()
            return chain.proceed(request)
        }
    }

    fun getRetrofit(): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs))
            .addInterceptor(loggingInterceptor())
            .build()

        return Retrofit.Builder()
            .baseUrl(getBaseUrl(prefs.ixrivikConnectParameters))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
