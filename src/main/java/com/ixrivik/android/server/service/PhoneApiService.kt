/*
 * Wraps each call of the injected phone API so that subscription runs on RxJava's io scheduler,
 * and converts two of the responses into app model types. Every method returns a cold Completable
 * or Single, so no request is made until a caller subscribes.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IPhoneApiService
import com.ixrivik.android.server.util.SettingsUtil
import com.ixrivik.restclient.model.Caller
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PhoneApiService(
        private val api: IPhoneApiService
) : BaseApiService() {

    fun callBackDialer(value: String): Completable {
        return api
                .callBackDialer(value)
                .subscribeOn(Schedulers.io())

    }

    fun callThroughDialer(value: String): Single<PhoneNumber> {
        return api
                .callThroughDialer(value)
                .subscribeOn(Schedulers.io())
                .map { PhoneNumber(it.value) }
    }

    fun transfer(): Completable {
        return api
                .transfer()
                .subscribeOn(Schedulers.io())
    }

    fun transferSelected(channelId1: String, channelId2: String): Completable {
        return api
                .transferSIP(channelId1, channelId2)
                .subscribeOn(Schedulers.io())
    }

    fun getCallsInfo(): Single<List<Caller>> {
        // Each element of data is unwrapped to its runningCall and converted one by one, and
        // toList gathers the results in order. An empty data array therefore yields an empty list.
        return api
                .getRunningCalls()
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .flattenAsObservable { it.toList() }
                .map { SettingsUtil.convertToCaller(it.runningCall) }
                .toList()
    }


}
