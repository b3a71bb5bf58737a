/*
 * Contract for turning a push message bundle into a typed result, which may be null and may throw
 * ValidationException.
 */
package com.ixrivik.android.pushmessages

import android.os.Bundle

import com.ixrivik.restclient.validation.ValidationException

interface PushMessageReaderAndValidator<T> {
    @Throws(ValidationException::class)
    fun readAndValidatePushMessage(pushMessageBundle: Bundle): T?
}
