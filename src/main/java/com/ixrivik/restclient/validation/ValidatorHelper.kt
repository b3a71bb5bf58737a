package com.ixrivik.restclient.validation

import com.ixrivik.restclient.validation.ValidationException.ValidationErrorType

/**
 * Validates a nested object with its [Validator], reporting a failure with the error type of the
 * enclosing object; its companion holds the checks the validators share.
 */
class ValidatorHelper<T : Any>(private val validator: Validator<T>) {

    /**
     * Validates the given object with the validator of this helper
     *
     * @throws ValidationException with the given validationErrorType (caused by the one of the validator)
     * when the object is null or invalid
     */
    @Throws(ValidationException::class)
    fun validate(objectToValidate: T?, validationErrorType: ValidationErrorType) {
        try {
            validator.validate(objectToValidate)
        } catch (e: ValidationException) {
            val exception = ValidationException(validationErrorType, e.message ?: e.validationErrorType.toString())
            exception.initCause(e)
            throw exception
        }
    }

    companion object {

        @JvmStatic
        @Throws(ValidationException::class)
        fun validateNotNull(value: Any?, validationErrorType: ValidationErrorType) {
            if (value == null) {
                throw ValidationException(validationErrorType, "value is null")
            }
        }

        @JvmStatic
        @Throws(ValidationException::class)
        fun validateStringNotNullOrEmpty(value: String?, validationErrorType: ValidationErrorType) {
            validateNotNull(value, validationErrorType)
            validateStringNotEmptyWhenNotNull(value, validationErrorType)
        }

        @JvmStatic
        @Throws(ValidationException::class)
        fun validateStringNotEmptyWhenNotNull(value: String?, validationErrorType: ValidationErrorType) {
            if (value != null && value.isEmpty()) {
                throw ValidationException(validationErrorType, "value is empty")
            }
        }

        @JvmStatic
        @Throws(ValidationException::class)
        fun <E : Enum<E>> validateEnumNotNull(value: E?, validationErrorType: ValidationErrorType) {
            validateNotNull(value, validationErrorType)
        }
    }
}
