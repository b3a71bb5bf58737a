/*
 * Groups the Gson-mapped chat payloads for concepts, message contents and sessions. Each Data
 * class wraps its payload under the JSON key "object", so a response is parsed into the wrapper
 * first and the payload is then read from its nullable field. The message and session payloads
 * reuse CommunicationModel types for attachments, communications and participant references.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.XCCChat
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * Holds no state and serves only as a namespace for the nested payload types.
 */
class ChatModel {

    data class ChatConceptData(
        @SerializedName("object")
        val chatConceptObject: ChatConceptObject?
    )

    data class ChatConceptObject(
        @SerializedName("text")
        val text: String?
    )

    data class ChatContentsData(
        @SerializedName("object")
        val chatContentsObject: ChatContentsObject?
    )

    /**
     * One chat message: incoming and read are non-null Booleans while forwarded stays nullable,
     * and repliedMessage carries the quoted message as an XCCChat.
     */
    data class ChatContentsObject(
        @SerializedName("contents")
        val contents: String?,
        @SerializedName("reference")
        val reference: CommunicationModel.AttachmentItem?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("incoming")
        val incoming: Boolean,
        @SerializedName("read")
        val read: Boolean,
        @SerializedName("clientId")
        val clientId: String?,
        @SerializedName("communication")
        val communication: CommunicationModel.CommunicationItem?,
        @SerializedName("forwarded")
        val forwarded: Boolean?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.XCCChat,
        @SerializedName("repliedMessage")
        val repliedMessage: XCCChat?,
    )

    data class ChatSessionData(
        @SerializedName("object")
        val chatSessionObject: ChatSessionObject?
    )

    /**
     * A chat session whose objectType defaults to XCCChatSession when Kotlin code leaves it out.
     */
    data class ChatSessionObject(
        @SerializedName("participants")
        val participants: List<CommunicationModel.AddressableReference>?,
        @SerializedName("sessionType")
        val sessionType: String?,
        @SerializedName("commonName")
        val commonName: String?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.XCCChatSession
    )

}
