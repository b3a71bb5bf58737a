/*
 * Sets an incoming communication's read state on the server and reports the result on the Android
 * main thread through an ApiCallback. A patch document holding one replace operation on
 * "/displayed" goes to the communication API service. Failures are turned into a RestResponse, so
 * callers see the same error shape everywhere. Each request's subscription is kept in a
 * CompositeDisposable owned by the instance.
 */
package com.ixrivik.android.util.communication

import com.ixrivik.android.apicall.ApiCallback
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.restclient.RestResponse
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.core.HTTPMethod
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.json.PatchDocument.PatchOperation
import com.ixrivik.restclient.json.PatchDocument.PatchOperator
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.response.ErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunicationStatusUtil : KoinComponent {
    /**
     * Adds exactly one REPLACE operation. For example, isRead=false gives "replace /displayed with
     * false".
     */
    private fun addIsReadOperation(
        alPatchOperation: MutableList<PatchOperation>,
        isRead: Boolean
    ) {
        alPatchOperation.add(
            PatchOperation(
                PatchOperator.REPLACE,
                "/displayed",
                isRead
            )
        )
    }

    private val compositeDisposable = CompositeDisposable()
    private val communicationApiService: CommunicationApiService by inject()

    /**
     * Java callers get overloads that default isRead to true and use a callback that does nothing.
     */
    @JvmOverloads
    fun markCommunicationAsRead(
        communication: Communication,
        isRead: Boolean = true,
        apiCallback: ApiCallback<Void?> = object : ApiCallback<Void?> {
            override fun onError(restResponse: RestResponse) {}
            override fun onSuccess(result: Void?) {}
        }
    ) {
        // Outgoing communications return here before any request is made, and neither callback
        // method is called.
        if (!communication.isIncoming) {
            return
        }
        val alPatchOperation: MutableList<PatchOperation> = ArrayList()
        addIsReadOperation(alPatchOperation, isRead)
        val patchDocument = PatchDocument(alPatchOperation)

        compositeDisposable.add(
            communicationApiService.patchCommunication(communication.oid, patchDocument)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The PATCH response carries no body, so success always hands over null.
                    apiCallback.onSuccess(null)
                }, {
                    // Builds a self link from the failing URL with method PATCH. A missing URL
                    // becomes "". Missing payload fields become -1 or "", so onError always gets a
                    // non-null ErrorResponse.
                    val retrofitException = it.asRetrofitException()
                    val restResponse = RestResponse(
                        HATEOASLink(
                            HATEOASRelation.self,
                            retrofitException.url ?: "",
                            HTTPMethod.PATCH,
                            null
                        ),
                        "",
                        ErrorResponse(
                            retrofitException.errorPayload?.errorCode ?: -1,
                            retrofitException.errorPayload?.message ?: "",
                            retrofitException.errorPayload?.info ?: ""
                        )
                    )
                    apiCallback.onError(restResponse)
                })
        )
    }
}
