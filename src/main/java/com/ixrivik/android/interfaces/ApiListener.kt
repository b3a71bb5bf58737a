/*
 * Generic API-call listener with a progress signal, errors given either as a RestResponse or as a
 * RetrofitException, and success with a nullable result of the type parameter.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.restclient.RestResponse

interface ApiListener<ResponseObject> {
    fun inProgress()
    fun onError(restResponse: RestResponse)
    fun onError(retrofitException: RetrofitException)
    fun onSuccess(responseObject: ResponseObject?)
}
