/*
 * Checks ChatMessageValidator and PresenceStatusValidator through the error type carried by a
 * ValidationException. errorOf turns "threw" or "did not throw" into a value, so a whole set of
 * cases can be checked one after another.
 */
package com.ixrivik.restclient.validation

import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.validation.ChatMessageValidator.ChatMessageValidationErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ValidatorsTest {

    /**
     * Returns null when the block passes, and the exception's error type when validation fails.
     * Any other exception still escapes.
     */
    private fun errorOf(block: () -> Unit): ValidationException.ValidationErrorType? =
        try {
            block(); null
        } catch (e: ValidationException) {
            e.validationErrorType
        }

    private fun chat(text: String?) = ChatMessage().apply { message = text }

    @Test
    fun aChatMessageNeedsATextOfAllowedLength() {
        val validator = ChatMessageValidator()
        assertEquals(null, errorOf { validator.validate(chat("hello")) })
        assertEquals(ChatMessageValidationErrorType.EMPTY_MESSAGE, errorOf { validator.validate(chat("")) })
        // 4001 characters already count as too long.
        assertEquals(ChatMessageValidationErrorType.MESSAGE_TOO_LONG, errorOf { validator.validate(chat("x".repeat(4001))) })
        // A null message is refused with the base Validator's error type, not a chat-specific one.
        assertEquals(Validator.ValidatorErrorType.NULL_OBJECT, errorOf { validator.validate(null) })
    }

    @Test
    fun aChatMessageWithAnAttachmentMayHaveAnEmptyText() {
        val message = chat("").apply { addAttachment(Attachment("photo.jpg", "", "image/jpeg", 1, "")) }
        // An attachment makes an empty text acceptable.
        assertEquals(null, errorOf { ChatMessageValidator().validate(message) })
    }

    @Test
    fun aPresenceStatusMustBeAnActualStatus() {
        PresenceStatusValidator().validate(PresenceStatus.AVAILABLE)
        try {
            PresenceStatusValidator().validate(PresenceStatus.NO_STATUS)
            // Thrown if validate did not throw. fail() raises an AssertionError, which the catch
            // below does not take.
            fail()
        } catch (e: ValidationException) {
            assertEquals(PresenceStatusValidator.PresenceStatusValidationErrorType.NO_STATUS, e.validationErrorType)
        }
    }
}
