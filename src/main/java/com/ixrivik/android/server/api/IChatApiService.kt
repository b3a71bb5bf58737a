package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.ChatModel
import com.ixrivik.android.server.model.SettingsModel
import com.ixrivik.restclient.model.ChatConcept
import com.ixrivik.restclient.model.ChatContents
import com.ixrivik.restclient.model.ChatForward
import com.ixrivik.restclient.model.SMSMessage

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Reply and forward use communications/chat/{oid}, while messages, typing and concepts use
 * chats/{oid}, and the chat session uses addressables/{oid}/chat. Each oid must therefore match
 * the resource that its path names. Retrofit URL-encodes each {oid} value. The typing signal is a
 * body-less POST that completes without a value, and websocket() returns its token wrapped in
 * SettingsModel.StringData.
 */
@Suppress("UNUSED")
interface IChatApiService {

    /**
     * Forward a chat.
     */
    @POST("communications/chat/{oid}/forward")
    fun forwardChat(
        @Path("oid") oid: String,
        @Body chatContents: ChatForward
    ): Single<ChatModel.ChatContentsData>

    /**
     * Reply to a chat.
     */
    @POST("communications/chat/{oid}/reply")
    fun replyToChatMessage(
        @Path("oid") oid: String,
        @Body chatContents: ChatContents
    ): Single<ChatModel.ChatContentsData>

    /**
     * Sends a new chat to a conference, a group or to any other addressable
     */
    @POST("chats/{oid}/messages")
    fun sendChatMessage(@Path("oid") oid: String, @Body chatContents: ChatContents): Single<ChatModel.ChatContentsData>

    /**
     * Sends an SMS message back to the remote side.
     */
    @POST("communications/sms")
    fun sendSMS(@Body sms: SMSMessage): Completable

    /**
     * Signal that the user is typing in the chat.
     */
    @POST("chats/{oid}/is_typing")
    fun setChatIsTyping(@Path("oid") oid: String): Completable

    /**
     * Produce the chat socket web token.
     */
    @POST("me/websocket")
    fun websocket(): Single<SettingsModel.StringData>

    /**
     * PUT the chat concepts.
     */
    @PUT("chats/{oid}/concept")
    fun putChatConcept(@Path("oid") oid: String, @Body patch: ChatConcept): Completable

    /**
     * Getting all chat content relevant for the current user.
     */
    @GET("addressables/{oid}/chat")
    fun getChatSession(@Path("oid") oid: String): Single<ChatModel.ChatSessionData>

    /**
     * Getting all concepts of a chat.
     */
    @GET("chats/{oid}/concept")
    fun getChatConcept(@Path("oid") oid: String): Single<ChatModel.ChatConceptData>
}
