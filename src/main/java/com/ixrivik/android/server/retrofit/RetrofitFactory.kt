package com.ixrivik.android.server.retrofit

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.preferences.LogPrefs
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.IxrivikConnectParameters

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import com.ixrivik.android.server.model.RetrofitException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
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

    /**
     * Turns every error of an api call into a [RetrofitException] that knows the [Retrofit] it came from,
     * so that it can read the server's error payload.
     */
    class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
        private val rxFactory = RxJava2CallAdapterFactory.create()

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val adapter = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = adapter.responseType()

                override fun adapt(call: Call<Any>): Any {
                    val wrap = { t: Throwable -> if (t is RetrofitException) t else RetrofitException(t, retrofit) }
                    return when (val adapted = adapter.adapt(call)) {
                        is Single<*> -> adapted.onErrorResumeNext { t: Throwable -> Single.error(wrap(t)) }
                        is Completable -> adapted.onErrorResumeNext { t -> Completable.error(wrap(t)) }
                        is Observable<*> -> adapted.onErrorResumeNext { t: Throwable -> Observable.error(wrap(t)) }
                        is Maybe<*> -> adapted.onErrorResumeNext { t: Throwable -> Maybe.error(wrap(t)) }
                        is Flowable<*> -> adapted.onErrorResumeNext { t: Throwable -> Flowable.error(wrap(t)) }
                        else -> adapted
                    }
                }
            }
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
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .build()
    }
}
