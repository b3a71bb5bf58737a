package com.ixrivik.restclient.model

/**
 * A single chat message. Besides its contents it keeps the chat status reported by the server
 * and the clientId of its client instance. Its communication type is CHAT.
 */
class ChatMessage @JvmOverloads constructor(
        oid: String = "",
        commonName: String = "") : Communication(oid, Communication.CommunicationType.CHAT, commonName) {
    var clientId: String = ""
    var chatStatus: ChatStatus = DEFAULT_CHAT_STATUS

    fun hasClientId(): Boolean {
        return clientId.isNotEmpty()
    }

    /**
     * An empty clientId never matches, even when the argument is also empty.
     */
    fun isReferenceToSameChatMessage(clientId: String): Boolean {
        return hasClientId() && clientId == this.clientId
    }

    var message: String?
        get() = contents.content
        set(message) {
            // Builds a new Comment, so oid becomes null, contentType text/plain, and a null
            // message "".
            contents = Comment(message)
        }

    fun isMessageTooLong(): Boolean {
        // A null message counts as length 0; 4000 characters pass, 4001 are too long.
        return (message?.length ?: 0) > MAX_MESSAGE_LENGTH
    }

    override fun toString(): String {
        return "ChatMessage{" +
                "chatMessage=" + message +
                ", chatStatus=" + chatStatus +
                ", clientId='" + clientId + '\'' +
                '}'
    }

    enum class ChatStatus {
        SENDING,
        RECEIVED_SERVER,
        RECEIVED_ALL_PARTICIPANTS,
        READ_ALL_PARTICIPANTS
    }

    companion object {

        /**
         * New messages start as RECEIVED_SERVER, not SENDING.
         */
        private val DEFAULT_CHAT_STATUS: ChatStatus = ChatStatus.RECEIVED_SERVER
        private const val MAX_MESSAGE_LENGTH = 4000
    }
}
