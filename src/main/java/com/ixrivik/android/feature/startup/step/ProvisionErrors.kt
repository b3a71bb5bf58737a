/*
 * Converts any throwable into a ProvisionException, keeping existing ones and classifying others
 * by whether a message exists.
 */
package com.ixrivik.android.feature.startup.step

internal fun Throwable.asProvisionException(): ProvisionException {
    return when(this) {
        is ProvisionException -> this
        else -> (message ?: cause?.message)?.let {
            // Uses the message, or else the cause's message. IOException("timeout") becomes
            // Provided with "timeout", and no message gives Unknown.
            ProvisionException(reason = ProvisionError.Provided, it)
        } ?: ProvisionException(reason = ProvisionError.Unknown)
    }
}
