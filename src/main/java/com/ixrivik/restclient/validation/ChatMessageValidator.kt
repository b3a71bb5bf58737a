package com.ixrivik.restclient.validation

import com.ixrivik.restclient.model.ChatMessage

/**
 * A chat message needs a text, which may only be empty when the message holds an attachment,
 * and which may not be longer than a chat message allows.
 */
class ChatMessageValidator : Validator<ChatMessage>() {
    enum class ChatMessageValidationErrorType : ValidationException.ValidationErrorType {
        NO_MESSAGE, EMPTY_MESSAGE, MESSAGE_TOO_LONG
    }

    @Throws(ValidationException::class)
    override fun validateObject(chatMessage: ChatMessage) {
        val message: String? = chatMessage.message
        ValidatorHelper.validateNotNull(message, ChatMessageValidationErrorType.NO_MESSAGE)

        if (!chatMessage.hasAttachment && !chatMessage.hasInlineAttachment) {
            ValidatorHelper.validateStringNotNullOrEmpty(message, ChatMessageValidationErrorType.EMPTY_MESSAGE)
        }

        if (chatMessage.isMessageTooLong()) {
            throw ValidationException(ChatMessageValidationErrorType.MESSAGE_TOO_LONG, "length " + message!!.length)
        }
    }
}
