package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The concept (draft) text of a chat session.
 */
data class ChatConcept(
        @SerializedName("text")
        val text: String?
)
