/*
 * Holds one chat push notification as a serializable value. The companion factory builds it from a
 * push Bundle by handing parsing to ChatNotificationReader. Derived properties turn the session
 * type into an addressable reference and expose the sender and partner names. The two
 * isReferenceToSameChatMessage overloads match the notification either against a stored
 * ChatMessage by client id or against a Communication by time and text.
 */
package com.ixrivik.android.model.notification

import android.os.Bundle
import com.google.gson.JsonParseException
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.android.pushmessages.ChatNotificationReader
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.io.Serializable
import java.util.Calendar

class ChatNotification(
        val chatSessionType: XCCChatSession.ChatSessionType,
        val chatOid: String,
        val sessionOid: String,
        val clientId: String,
        val message: String,
        val date: Calendar,
        val sessionAddressable: PushedAddressable, // the chatsession partner: user, group, phoneline
        /**
         * Differs from sessionAddressable, if it is a incoming group chat,
         * it sender != addressable, therefore we need the chatSender
         */
        val chatSender: PushedAddressable,
        val isIncoming: Boolean,
        val forwarded: Boolean,
        val silent: Boolean = false,
        val phoneline: XCCPhoneLine?,
        val sessionName: String

) : Serializable {

    /**
     * Not part of the constructor, so it stays null unless a caller sets it after construction.
     */
    var attachment: Attachment? = null

    val isGroupChat: Boolean
        get() = chatSessionType == XCCChatSession.ChatSessionType.GROUP

    /**
     * Chooses the reference kind from the session type: a USER session resolves as a PERSON, a
     * GROUP session as an OBJECT, and phone line or unknown sessions give null, so callers must
     * handle a missing reference.
     */
    val sessionAddressableReference: AddressableReference?
        get() {
            return when (chatSessionType) {
                XCCChatSession.ChatSessionType.USER -> sessionAddressable.getAddressableReference(AddressableType.PERSON)
                XCCChatSession.ChatSessionType.GROUP -> sessionAddressable.getAddressableReference(AddressableType.OBJECT)
                XCCChatSession.ChatSessionType.PHONE_LINE, XCCChatSession.ChatSessionType.UNKNOWN -> null
            }
        }

    val chatSenderReference: AddressableReference?
        get() = chatSender.getAddressableReference(AddressableType.PERSON)

    val chatCreatorName: String?
        get() = chatSender.name

    val chatAddressableName: String?
        get() = sessionAddressable.name

    /**
     * Compares only oids; for example, an incoming group chat whose partner is the group and whose
     * sender is a member gives false.
     */
    val isSameSenderAndAddressable: Boolean
        get() = sessionAddressable.oid == chatSender.oid

    /**
     * Checks the given oid against the sender's oid only; the session partner is never consulted.
     */
    fun isChatOfMyself(oid: String?): Boolean {
        return chatSender.oid == oid

    }

    fun isReferenceToSameChatMessage(chatMessage: ChatMessage): Boolean {
        return chatMessage.isReferenceToSameChatMessage(clientId)
    }

    /**
     * Needs both checks to pass: the dates must agree up to the second, and the text must equal
     * either the communication's summary or its content. Timestamps that differ only in
     * milliseconds still match when the text agrees, while a different text never matches.
     */
    fun isReferenceToSameChatMessage(communication: Communication): Boolean {
        val equalsUpToSeconds = IxrivikCalendarUtil.equalsUpToSeconds(communication.date, date)

        val messageEquals = (communication.contentSummary == message || communication.contents.content == message)
        return equalsUpToSeconds && messageEquals
    }

    companion object {

        /**
         * Returns whatever the reader produces, which may be null; malformed JSON in the bundle
         * reaches the caller as JsonParseException.
         */
        @Throws(JsonParseException::class)
        fun getChatNotificationFromPushBundle(pushMessageBundle: Bundle): ChatNotification? {
            return ChatNotificationReader().getChatNotification(pushMessageBundle)
        }
    }
}
