/*
 * Checks that an alarm message has a title, a message body, and an alarm reference whose oid and
 * name are non-empty strings, tagging each failed check with its own error type.
 */
package com.ixrivik.android.validation

import com.ixrivik.android.model.AlarmMessage
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.Validator
import com.ixrivik.restclient.validation.ValidatorHelper

class AlarmMessageValidator : Validator<AlarmMessage>() {
    @Throws(ValidationException::class)
    override fun validateObject(alarmMessage: AlarmMessage) {
        ValidatorHelper.validateNotNull(alarmMessage.title, AlarmMessageValidationErrorType.NO_TITLE)
        ValidatorHelper.validateNotNull(alarmMessage.message, AlarmMessageValidationErrorType.NO_MESSAGE)

        val alarmReference = alarmMessage.alarmReference
        ValidatorHelper.validateNotNull(alarmReference, AlarmMessageValidationErrorType.NO_REFERENCE)
        // The reference is checked for null on the line above before its fields are read with !!.
        // Title and message only need to be non-null, while oid and name must also be non-empty.
        ValidatorHelper.validateStringNotNullOrEmpty(alarmReference!!.oid, AlarmMessageValidationErrorType.INVALID_REFERENCE_OID)
        ValidatorHelper.validateStringNotNullOrEmpty(alarmReference!!.name, AlarmMessageValidationErrorType.INVALID_REFERENCE_NAME)
    }

    /**
     * Each constant matches one check above, so a caller can tell which field failed.
     */
    enum class AlarmMessageValidationErrorType : ValidationException.ValidationErrorType {
        NO_TITLE, NO_MESSAGE, NO_REFERENCE, INVALID_REFERENCE_OID, INVALID_REFERENCE_NAME
    }
}
