package com.ixrivik.restclient.validation

/**
 * Base class of the validators of an object of type T.
 *
 * [validate] rejects a missing (null) object, and hands any other to [validateObject],
 * which checks the rules of the subclass.
 */
abstract class Validator<T : Any> {

    enum class ValidatorErrorType : ValidationException.ValidationErrorType {
        NULL_OBJECT
    }

    /**
     * Validates the given object
     *
     * @throws ValidationException Thrown when the object is null or invalid
     */
    @Throws(ValidationException::class)
    fun validate(objectToValidate: T?) {
        if (objectToValidate == null) {
            throw ValidationException(ValidatorErrorType.NULL_OBJECT)
        }
        validateObject(objectToValidate)
    }

    /**
     * Checks the rules of the validator on a non-null object
     *
     * @throws ValidationException Thrown when invalid
     */
    @Throws(ValidationException::class)
    protected abstract fun validateObject(objectToValidate: T)
}
