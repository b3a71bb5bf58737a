/*
 * Validates a pushed addressable, relaxing the name rule for incomplete addressables while always
 * requiring a non-empty oid.
 */
package com.ixrivik.android.validation

import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.Validator
import com.ixrivik.restclient.validation.ValidatorHelper

class PushedAddressableValidator : Validator<PushedAddressable>() {
    enum class PushedAddressableValidationErrorType : ValidationException.ValidationErrorType {
        INVALID_OID, INVALID_NAME
    }

    @Throws(ValidationException::class)
    override fun validateObject(pushedAddressable: PushedAddressable) {
        // An incomplete addressable may have an empty name as long as it is non-null, while a
        // complete one needs a non-empty name. In both cases the oid check runs afterward.
        if (pushedAddressable.isIncompleteAddressable()) {
            ValidatorHelper.validateNotNull(pushedAddressable.name, PushedAddressableValidationErrorType.INVALID_NAME)
        } else {
            ValidatorHelper.validateStringNotNullOrEmpty(pushedAddressable.name, PushedAddressableValidationErrorType.INVALID_NAME)
        }
        ValidatorHelper.validateStringNotNullOrEmpty(pushedAddressable.oid, PushedAddressableValidationErrorType.INVALID_OID)
    }
}
