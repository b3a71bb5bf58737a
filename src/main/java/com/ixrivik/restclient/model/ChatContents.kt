package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The contents of a chat message to send: its text, an optional attachment, and the clientId
 * the client gave the message.
 */
class ChatContents {
    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("attachment")
    var attachment: Attachment? = null
}
