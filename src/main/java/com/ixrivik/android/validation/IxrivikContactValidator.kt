/*
 * Validates a contact: a name, when given, must not be empty, and a contact that is neither
 * default nor anonymous must carry a valid phone number.
 */
package com.ixrivik.android.validation

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikContact
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.Validator
import com.ixrivik.restclient.validation.ValidatorHelper

class IxrivikContactValidator : Validator<IxrivikContact>() {
    @Throws(ValidationException::class)
    override fun validateObject(ixrivikContact: IxrivikContact) {
        ValidatorHelper.validateStringNotEmptyWhenNotNull(ixrivikContact.name, IxrivikContactValidationErrorType.INVALID_NAME)

        // Default and anonymous contacts need no phone number, so validation ends here for them.
        if (ixrivikContact.isDefault || ixrivikContact.isAnonymous) return

        // For every other contact the number is read with !!, so it must be non-null. An invalid
        // number raises INVALID_PHONE_NUMBER along with the number's text.
        val phoneNumber: PhoneNumber = ixrivikContact.phoneNumber!!
        if (!phoneNumber.isValid()) {
            throw ValidationException(IxrivikContactValidationErrorType.INVALID_PHONE_NUMBER, phoneNumber.toString())
        }
    }

    enum class IxrivikContactValidationErrorType : ValidationException.ValidationErrorType {
        INVALID_NAME, INVALID_PHONE_NUMBER
    }
}
