package com.ixrivik.restclient.model

/**
 * A client id together with a forwarded chat session.
 */
data class ChatForward(
    val clientId: String? = null,
    val chatSession: ForwardChatSession? = null)
