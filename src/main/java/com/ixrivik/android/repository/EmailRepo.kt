/*
 * Passes every draft and send operation straight to the email service, with no caching or state,
 * so errors and threading come from the service's streams. Adding, reading and replying or
 * forwarding return the draft as a Communication, and the other calls address a draft by oid.
 */
package com.ixrivik.android.repository

import com.ixrivik.android.server.service.EmailApiService
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.EmailMessage
import io.reactivex.Completable
import io.reactivex.Single

class EmailRepo(private val apiService: EmailApiService) {

	fun addDraft(emailMessage: EmailMessage): Single<Communication>
		= apiService.addDraft(emailMessage)

	fun getDraft(oid: String): Single<Communication>
		= apiService.getDraft(oid)

	/**
	 * Passes both the edited and the original message to the service's patch call.
	 */
	@Throws(Throwable::class)
	fun updateDraft(oid: String, emailMessage: EmailMessage, originalEmailMessage: EmailMessage): Completable
		= apiService.patchDraft(oid, emailMessage, originalEmailMessage)

	fun removeDraft(oid: String): Completable
		= apiService.removeDraft(oid)

	fun replyOrForwardDraft(emailType: EmailApiService.EmailType, oid: String, emailMessage: EmailMessage): Single<Communication>
		= apiService.replyOrForwardDraft(emailType, oid, emailMessage)

	fun sendEmail(oid: String): Completable
		= apiService.sendEmail(oid)
}
