/*
 * Declares streamed Retrofit downloads of an attachment's binary content or its thumbnail as raw
 * ResponseBody calls.
 */
package com.ixrivik.android.server.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

@Suppress("UNUSED")
interface IAttachmentApiService {

    /**
     *  Gets the attachments binary content stream.
     */
    @Streaming
    @GET("attachments/{oid}/binary")
    fun getAttachmentBinary(@Path("oid") oid: String): Call<ResponseBody>

    /**
     * Get attachments binary thumbnail.
     */
    @Streaming
    @GET("attachments/{oid}/binary?only_thumbnail")
    fun getAttachmentBinaryThumbnail(@Path("oid") oid: String): Call<ResponseBody>

}
