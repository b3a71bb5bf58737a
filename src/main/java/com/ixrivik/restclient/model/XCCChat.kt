/*
 * Chat message whose fields Gson maps to JSON keys through SerializedName; message is stored as
 * "contents". The constructor requires a non-null oid, which the !! enforces. date, isIncoming and
 * isRead start as defaults and are filled by assignment or by deserialization.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

class XCCChat(oid: String?, chatSession: XCCChatSession, message: String, reference: Entity?, clientId: String) : IxrivikObject(oid!!, IxrivikObjectType.XCCChat) {
    @SerializedName("date")
    var date: String? = null
    @SerializedName("incoming")
    var isIncoming: Boolean = false
    @SerializedName("read")
    var isRead: Boolean = false

    @SerializedName("chatSession")
    var chatSession: XCCChatSession
    @SerializedName("contents")
    var message: String
    @SerializedName("reference")
    var reference: Entity? = null
    @SerializedName("clientId")
    var clientId: String

    init {
        this.chatSession = chatSession
        this.message = message
        this.reference = reference
        this.clientId = clientId
    }

    override fun toString(): String {
        // The reference's text is shown in preference to the message. Text longer than 100
        // characters becomes its first 98 characters plus "..", so a 150-character message prints
        // as 100 characters. Text of exactly 100 characters is left as is.
        var description: String = reference?.toString() ?: message
        if (description.length > 100) {
            description = description.substring(0, 98) + ".."
        }
        return "XCCChat[" +
                "oid= $oid" +
                ", message=$description" +
                "]"
    }
}
