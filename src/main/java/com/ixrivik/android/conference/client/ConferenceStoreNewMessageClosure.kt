/*
 * A function object that passes the captured ConferenceMessage to ConferenceChat.newMessage when
 * invoked with a chat.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferenceChat
import com.ixrivik.android.conference.model.ConferenceMessage

internal class ConferenceStoreNewMessageClosure(private val message: ConferenceMessage) : (ConferenceChat) -> Unit {
	override fun invoke(chat: ConferenceChat) {
		chat.newMessage(message)
	}
}
