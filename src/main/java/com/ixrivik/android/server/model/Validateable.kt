package com.ixrivik.android.server.model

import com.ixrivik.restclient.validation.ValidationException

/**
 * Implementers signal failure by throwing ValidationException, not by returning a result.
 */
interface Validateable {
    /**
     * Validates this item
     *
     * @throws ValidationException Thrown when invalid
     */
    @Throws(ValidationException::class)
    fun validate()
}
