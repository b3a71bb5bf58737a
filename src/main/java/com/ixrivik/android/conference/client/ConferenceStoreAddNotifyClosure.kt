/*
 * Turns a captured failure into an error ConfNotify and assigns it to store.notifyLiveData when
 * invoked; the CoroutineScope argument is not used.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfNotify
import com.ixrivik.android.conference.model.enums.ConferenceErrorCodes
import com.ixrivik.android.conference.model.enums.ConferenceRequestCodes
import com.ixrivik.android.network.socket.SignalingException
import kotlinx.coroutines.CoroutineScope

internal class ConferenceStoreAddNotifyClosure(
	private val exception: Throwable,
	private val store: ConferenceStore,
	private val msg: String,
	private val reqCode: ConferenceRequestCodes
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// A SignalingException's errorCode is mapped through ConferenceErrorCodes.from and sent
		// along with the request code; the text uses the exception's toString.
		if (exception is SignalingException) {
			val errorCode = ConferenceErrorCodes.from(exception.errorCode)
			store.notifyLiveData.value = ConfNotify.new(
				ConfNotify.Type.Error,
				"$msg ${exception}",
				errorCode = errorCode,
				requestCode = reqCode
			)
		} else {
			// Any other failure gets only msg plus the exception message; if that message is null,
			// the template writes the text null.
			store.notifyLiveData.value = ConfNotify.new(
				ConfNotify.Type.Error,
				"$msg ${exception.message}"
			)
		}
	}
}
