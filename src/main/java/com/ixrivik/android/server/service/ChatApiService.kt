/*
 * Wraps the chat endpoints: concept drafts, sending, forwarding and replying to messages, typing
 * signals, session lookup, SMS and the websocket setting. Every method subscribes on the IO
 * scheduler. Methods that return data unwrap the response model and convert its inner object with
 * CommunicationApiUtil. The rest return the API's Completable unchanged.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IChatApiService
import com.ixrivik.android.server.model.ChatModel
import com.ixrivik.android.server.model.SettingsModel
import com.ixrivik.android.server.util.CommunicationApiUtil
import com.ixrivik.restclient.model.ChatConcept
import com.ixrivik.restclient.model.ChatContents
import com.ixrivik.restclient.model.ChatForward
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.SMSMessage
import com.ixrivik.restclient.model.XCCChatSession
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ChatApiService(private val api: IChatApiService) : BaseApiService() {
    fun getChatConcept(oid: String): Single<String?> {
        return api.getChatConcept(oid)
            .subscribeOn(Schedulers.io())
            .map { value: ChatModel.ChatConceptData -> value.chatConceptObject?.text }
    }

    fun putChatConcept(oid: String, chatConcept: ChatConcept): Completable {
        return api.putChatConcept(oid, chatConcept).subscribeOn(Schedulers.io())
    }

    /**
     * Sending and forwarding handle the response the same way. The returned contents object is
     * turned into a ChatMessage, and that converted message is what the caller receives, not its
     * own input.
     */
    fun sendChat(oid: String, chatContents: ChatContents): Single<ChatMessage> {
        return api.sendChatMessage(oid, chatContents)
            .subscribeOn(Schedulers.io())
            .map { communications -> CommunicationApiUtil.convertToChatMessage(communications.chatContentsObject) }
    }

    fun forwardChat(oid: String, chatContents: ChatForward): Single<ChatMessage> {
        return api.forwardChat(oid, chatContents)
            .subscribeOn(Schedulers.io())
            .map { communications -> CommunicationApiUtil.convertToChatMessage(communications.chatContentsObject) }
    }

    fun replyToChatMessage(oid: String, chatContents: ChatContents): Single<ChatMessage> {
        // Same conversion as sendChat, written with an explicit Function type instead of a lambda
        // whose types are inferred.
        return api.replyToChatMessage(oid, chatContents).subscribeOn(Schedulers.io())
            .map(Function<ChatModel.ChatContentsData, ChatMessage> { chatContentsData: ChatModel.ChatContentsData ->
                CommunicationApiUtil.convertToChatMessage(
                    chatContentsData.chatContentsObject
                )
            })
    }

    /**
     * Only signals that the user is typing for the given addressable oid; the result carries no
     * data.
     */
    fun setUserIsTyping(addressableOid: String): Completable {
        return api.setChatIsTyping(addressableOid).subscribeOn(Schedulers.io())
    }

    /**
     * The inner object of the session wrapper is converted into an XCCChatSession.
     */
    fun getChatSession(oid: String): Single<XCCChatSession> {
        return api.getChatSession(oid)
            .subscribeOn(Schedulers.io())
            .map(Function<ChatModel.ChatSessionData, XCCChatSession> { chatSessionModel: ChatModel.ChatSessionData ->
                CommunicationApiUtil.convertToChatSession(
                    chatSessionModel.chatSessionObject
                )
            })
    }

    fun sendSMS(sms: SMSMessage): Completable {
        return api.sendSMS(sms).subscribeOn(Schedulers.io())
    }

    /**
     * The websocket endpoint answers with a string setting wrapper, and only its value is passed
     * on.
     */
    fun webSocket(): Single<String> {
        return api.websocket().subscribeOn(Schedulers.io())
            .map { value: SettingsModel.StringData -> value.value }
    }
}
