/*
 * Uploads an attachment to a tenant-scoped REST endpoint and reports the result through an
 * ApiCallback. uploadFile builds the URL from the preferences and checks connectivity. It then
 * launches a coroutine on the shared scope that decodes the Base64 contents, POSTs the raw bytes
 * with auth and file-name headers, and reads the response body. A 200 status gives an Attachment
 * parsed from the body, while other statuses, I/O failures and a missing connection end in
 * onError. Callbacks from the coroutine run on Default dispatcher threads, but the no-connection
 * error is reported synchronously on the caller's thread.
 */
package com.ixrivik.android.apicall

import android.content.Context
import android.util.Base64

import com.bosphere.filelogger.FL
import com.ixrivik.android.model.NoNetworkConnectionErrorResponse
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.Network
import com.ixrivik.restclient.RestLink
import com.ixrivik.restclient.RestResponse
import com.ixrivik.restclient.core.ClientErrorCode
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.core.HTTPMethod
import com.ixrivik.restclient.json.readers.AttachmentReader
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.response.ClientErrorResponse
import com.ixrivik.restclient.model.response.ErrorResponse

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FileUploader : KoinComponent {
    val network: Network by inject()
    /**
     * Parent job of every upload coroutine, shared by all calls through this object.
     */
    private var job: CompletableJob = Job()
    private var coroutineScope: CoroutineScope = CoroutineScope(job + Dispatchers.Default)

    /**
     * Same upload as uploadFile, but aimed at the chat concept attachment path, with __OID__
     * replaced by oid.
     */
    fun uploadFileChatConcept(
        context: Context,
        oid: String,
        attachment: Attachment,
        mime: String,
        callback: ApiCallback<Attachment>,
        prefs: IxrivikPreferences
    ) {
        uploadFile(
            context,
            oid,
            attachment,
            mime,
            callback,
            prefs,
            "/chats/__OID__/concept/attachment"
        )
    }

    fun uploadFile(
        context: Context,
        oid: String,
        attachment: Attachment,
        mime: String,
        callback: ApiCallback<Attachment>,
        prefs: IxrivikPreferences,
        urlBase: String = "/communications/email/draft/__OID__/attachment"
    ) {
        // The placeholder is replaced by oid, so oid "42" with the default base gives
        // "/communications/email/draft/42/attachment" before getURL adds host and tenant.
        val urlString: String = getURL(urlBase.replace("__OID__", oid), prefs)
        // Built outside the coroutine and its try, so a MalformedURLException here is thrown to
        // the caller rather than passed to the callback.
        val url = URL(urlString)

        if (network.hasConnection(true)) {
            coroutineScope.launch {
                val buffer: ByteArrayOutputStream = ByteArrayOutputStream()
                try {
                    val conn = url.openConnection() as HttpURLConnection
                    // Only the last "/"-separated segment of commonName becomes the file name, and
                    // a name without "/" is used whole.
                    val split = attachment.commonName.split("/")
                    conn.requestMethod = "POST"
                    conn.doInput = true
                    conn.doOutput = true
                    conn.setRequestProperty("Authorization", "ixrivik " + prefs.authToken)
                    conn.setRequestProperty("Content-Type", mime)
                    conn.setRequestProperty(
                        "Content-Disposition",
                        "attachment; filename=\"" + split.last() + "\""
                    )


                    conn.connect()


                    // The body is the decoded binary, not the Base64 text.
                    val binfile = Base64.decode(attachment.contentsB64String, Base64.DEFAULT)
                    conn.outputStream.write(binfile)

                    // HttpURLConnection throws IOException here for status 400 and above, so those
                    // responses reach the catch blocks rather than the else branch.
                    val inputStream = conn.inputStream
                    val data = ByteArray(1024)

                    // Copies the body in chunks of up to 1024 bytes until read returns -1 at end
                    // of stream.
                    var count = inputStream.read(data)
                    while (count != -1) {
                        buffer.write(data, 0, count)
                        count = inputStream.read(data)
                    }

                    conn.disconnect()

                    if (conn.responseCode == 200) {
                        val response = buffer.toString()
                        FL.i("NETWORK", "Reponse uploadFile is: $response")
                        // The text is cut at the first NUL character before parsing, and a body
                        // without one is parsed whole.
                        callback.onSuccess(AttachmentReader().getObject(response.substringBefore("\u0000")))
                    } else {
                        FL.i("NETWORK", "Error Reponse uploadFile is: ${conn.responseMessage}")
                        // Carries the body text and the HTTP status and message, with no link.
                        callback.onError(
                            RestResponse(
                                null,
                                buffer.toString(),
                                ErrorResponse(conn.responseCode, conn.responseMessage)
                            )
                        )
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    // Both catch paths report GET_INPUT_STREAM_IO_EXCEPTION with the exception
                    // message.
                    reportUploadFailure(callback, e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    reportUploadFailure(callback, e)
                }
            }
        } else {
            // No coroutine is started, and the error names the upload link with an empty href.
            val link = HATEOASLink(
                HATEOASRelation.self,
                "",
                HTTPMethod.POST,
                RestLink.UPLOAD_FILE
            )
            callback.onError(
                createNewRestResponse(
                    link,
                    NoNetworkConnectionErrorResponse(context, link, 0)
                )
            )
        }
    }


    private fun reportUploadFailure(callback: ApiCallback<Attachment>, e: Exception) {
        val link = HATEOASLink(HATEOASRelation.self, "", HTTPMethod.POST, RestLink.UPLOAD_FILE)
        callback.onError(createNewRestResponse(link, ClientErrorResponse(ClientErrorCode.GET_INPUT_STREAM_IO_EXCEPTION, e.message)))
    }

    private fun getURL(urlSuffix: String, prefs: IxrivikPreferences): String {
        val host = prefs.webHost
        var tenant = prefs.tenant
        // An empty tenant falls back to "master".
        if (tenant.isEmpty())
            tenant = "master"
        return "https://$host/api/v1/$tenant/$urlSuffix"
    }

    private fun createNewRestResponse(
        link: HATEOASLink,
        newErrorResponse: ClientErrorResponse
    ): RestResponse {
        // The error response gets an empty body.
        return createNewRestResponse(link, "", newErrorResponse)
    }

    private fun createNewRestResponse(
        link: HATEOASLink,
        responseBody: String,
        newErrorResponse: ClientErrorResponse
    ): RestResponse {
        // The cast relies on ClientErrorResponse being an ErrorResponse.
        return RestResponse(link, responseBody, newErrorResponse as ErrorResponse)
    }
}
