package com.ixrivik.restclient.validation

/**
 * Thrown when an object fails validation. It carries the [ValidationErrorType] that tells which rule
 * failed, optionally with extra information that is added to the message.
 */
class ValidationException @JvmOverloads constructor(
        val validationErrorType: ValidationErrorType,
        extraInfo: Array<String>? = null
) : Exception(createMessage(validationErrorType, extraInfo)) {

    constructor(validationErrorType: ValidationErrorType, extraInfo: String) : this(validationErrorType, arrayOf(extraInfo))

    /**
     * Marks the (enum) values that name a validation error.
     */
    interface ValidationErrorType

    companion object {
        private fun createMessage(validationErrorType: ValidationErrorType, extraInfo: Array<String>?): String {
            val message = "Validation failed: " + validationErrorType.javaClass.simpleName + "." + validationErrorType
            return if (extraInfo.isNullOrEmpty()) {
                message
            } else {
                message + " (" + extraInfo.joinToString(", ") + ")"
            }
        }
    }
}
