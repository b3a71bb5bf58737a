/*
 * Downloads an attachment's bytes, either full size or as a thumbnail, through the injected API
 * and writes them into the given file. The request runs synchronously inside a Completable
 * subscribed on the IO scheduler, so the blocking call starts only when someone subscribes, and it
 * runs off the caller's thread.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IAttachmentApiService
import com.ixrivik.android.util.FileUtils
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.IOException

class AttachmentApiService(private val api: IAttachmentApiService) : BaseApiService() {


    fun getAttachmentBinary(oid: String, outputFile: File, thumbnail: Boolean): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            try {
                val response: Response<ResponseBody>
                response =
                    if (thumbnail) api.getAttachmentBinaryThumbnail(oid).execute() else api.getAttachmentBinary(
                        oid
                    ).execute()

                // When the body is absent, the write is skipped and the Completable still
                // completes.
                if (response.isSuccessful) {
                    response.body()?.byteStream()?.let {
                        with(FileUtils) { it.saveToFile(outputFile) }
                    }
                    emitter.onComplete()
                } else {
                    // A non-success status becomes an IOException that carries the status code and
                    // the error body text.
                    emitter.onError(IOException("Request failed: ${response.code()} - ${response.errorBody()?.string()}"))
                }
            } catch (ex: IOException) {
                emitter.onError(ex)
            }
        }.subscribeOn(Schedulers.io())
    }
}
