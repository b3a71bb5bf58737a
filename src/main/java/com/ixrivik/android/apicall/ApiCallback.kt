package com.ixrivik.android.apicall

import com.ixrivik.restclient.RestResponse

/**
 * Receives the outcome of an upload: FileUploader calls it on a background thread, except the
 * no-network error, which arrives on the caller's thread.
 */
interface ApiCallback<ResponseObject> {
    /**
     * The method to call when an rest api call was successfully executed.
     * Will call only if NO error happened.
     *
     * @param responseObject
     * The returned object from the api call.
     */
    fun onSuccess(responseObject: ResponseObject)

    /**
     * The method to call when an error happened, e.g. when there is no network connection
     * or the statuscode of the http response is not 200.
     *
     * @param restResponse
     * The rest api response object.
     * */
    fun onError(restResponse: RestResponse)
}
