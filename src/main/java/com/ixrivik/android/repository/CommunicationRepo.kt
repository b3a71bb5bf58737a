/*
 * Wraps the communication service. Reads pass straight through, and each status change is sent as
 * a patch document holding one REPLACE operation on a single field, so only that field is
 * addressed on the server.
 */
package com.ixrivik.android.repository

import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Communication
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

class CommunicationRepo(private val apiService: CommunicationApiService) {

	fun getCommunication(oid: String): Single<Communication> {
		return apiService.getCommunication(oid)
	}

	fun updateRetrievedStatus(oid: String): Completable {
		// Always sets retrieved to true; nothing here sets it back to false.
		val retrievedOperation = PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/retrieved", true)
		val patchDocument = PatchDocument(ArrayList<PatchDocument.PatchOperation>().apply { add(retrievedOperation) })
		return apiService.patchCommunication(oid, patchDocument)
	}

	fun updateReadStatus(oid: String, isRead: Boolean): Completable {
		// isRead is written to the /displayed field.
		val displayedOperation = PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/displayed", isRead)
		val patchDocument = PatchDocument(ArrayList<PatchDocument.PatchOperation>().apply { add(displayedOperation) })
		return apiService.patchCommunication(oid, patchDocument)
	}

	fun updateFlaggedStatus(oid: String, flagged: Boolean): Completable {
		// Same shape as updateReadStatus, but this one targets /flagged.
		val displayedOperation = PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/flagged", flagged)
		val patchDocument = PatchDocument(ArrayList<PatchDocument.PatchOperation>().apply { add(displayedOperation) })
		return apiService.patchCommunication(oid, patchDocument)
	}

}
