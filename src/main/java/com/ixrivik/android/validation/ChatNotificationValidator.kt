/*
 * Validates an incoming chat notification. Its session type, oids, client id, message and date
 * must be set, and its session addressable and sender must pass PushedAddressableValidator. An
 * attachment is checked only when one is present. Every check carries its own
 * ChatNotificationValidationErrorType, so a failure names the field involved.
 */
package com.ixrivik.android.validation

import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.Validator
import com.ixrivik.restclient.validation.ValidatorHelper

class ChatNotificationValidator : Validator<ChatNotification>() {
    enum class ChatNotificationValidationErrorType : ValidationException.ValidationErrorType {
        INVALID_CHAT_SESSION_TYPE, INVALID_CHAT_OID, INVALID_SESSION_OID,
        INVALID_CLIENT_OID, INVALID_CHAT_MESSAGE, INVALID_DATE, INVALID_CHAT_ADDRESSABLE,
        INVALID_CHAT_CREATOR, INVALID_ATTACHMENT_OID, INVALID_ATTACHMENT_NAME
    }

    @Throws(ValidationException::class)
    override fun validateObject(chatNotification: ChatNotification) {
        // Chat and session oids must be non-empty strings, while clientId, message and date only
        // need to be non-null.
        ValidatorHelper.validateEnumNotNull(chatNotification!!.chatSessionType, ChatNotificationValidationErrorType.INVALID_CHAT_SESSION_TYPE)
        ValidatorHelper.validateStringNotNullOrEmpty(chatNotification!!.chatOid, ChatNotificationValidationErrorType.INVALID_CHAT_OID)
        ValidatorHelper.validateStringNotNullOrEmpty(chatNotification!!.sessionOid, ChatNotificationValidationErrorType.INVALID_SESSION_OID)
        ValidatorHelper.validateNotNull(chatNotification!!.clientId, ChatNotificationValidationErrorType.INVALID_CLIENT_OID)
        ValidatorHelper.validateNotNull(chatNotification!!.message, ChatNotificationValidationErrorType.INVALID_CHAT_MESSAGE)
        ValidatorHelper.validateNotNull(chatNotification!!.date, ChatNotificationValidationErrorType.INVALID_DATE)

        // Both addressables go through one shared helper that wraps PushedAddressableValidator.
        // The chat-level error type passed with each call tells a session failure from a sender
        // failure.
        PUSHED_ADDRESSABLE_VALIDATOR.validate(chatNotification!!.sessionAddressable, ChatNotificationValidationErrorType.INVALID_CHAT_ADDRESSABLE)
        PUSHED_ADDRESSABLE_VALIDATOR.validate(chatNotification!!.chatSender, ChatNotificationValidationErrorType.INVALID_CHAT_CREATOR)
        this.validateChatNotificationAttachment(chatNotification!!.attachment)
    }

    @Throws(ValidationException::class)
    private fun validateChatNotificationAttachment(attachment: Attachment?) {
        // A notification without an attachment is valid, because the attachment rules apply only
        // when one exists.
        if (attachment == null) return

        ValidatorHelper.validateStringNotNullOrEmpty(attachment.oid, ChatNotificationValidationErrorType.INVALID_ATTACHMENT_OID)

        val commonName: String? = attachment.commonName
        // The common name only has to be non-null, so an empty name passes, unlike the oid.
        ValidatorHelper.validateNotNull(commonName, ChatNotificationValidationErrorType.INVALID_ATTACHMENT_NAME)
    }

    companion object {
        /**
         * Kept in the companion so that all ChatNotificationValidator instances share one helper.
         */
        private val PUSHED_ADDRESSABLE_VALIDATOR = ValidatorHelper<PushedAddressable>(PushedAddressableValidator())
    }

}
