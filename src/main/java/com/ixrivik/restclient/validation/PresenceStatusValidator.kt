package com.ixrivik.restclient.validation

import com.ixrivik.restclient.model.PresenceStatus

/**
 * A presence status must hold an actual status: NO_STATUS, which the server never sends, is rejected.
 */
class PresenceStatusValidator : Validator<PresenceStatus>() {
    enum class PresenceStatusValidationErrorType : ValidationException.ValidationErrorType {
        NO_STATUS
    }

    @Throws(ValidationException::class)
    override fun validateObject(presenceStatus: PresenceStatus) {
        if (presenceStatus == PresenceStatus.NO_STATUS) {
            throw ValidationException(PresenceStatusValidationErrorType.NO_STATUS)
        }
    }
}
