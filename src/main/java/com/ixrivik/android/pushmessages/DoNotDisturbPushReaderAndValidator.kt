/*
 * Reads the "dnd" entry of a push bundle into a DoNotDisturb and accepts only the exact strings
 * "true" and "false".
 */
package com.ixrivik.android.pushmessages

import android.os.Bundle
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.validation.ValidationException

class DoNotDisturbPushReaderAndValidator : PushMessageReaderAndValidator<DoNotDisturb> {
    enum class DoNotDisturbValidationErrorType : ValidationException.ValidationErrorType {
        NO_DND_STATUS,
        INVALID_DND_STATUS
    }

    @Throws(ValidationException::class)
    override fun readAndValidatePushMessage(pushMessageBundle: Bundle): DoNotDisturb {
        val doNotDisturbString: String? = pushMessageBundle.getString("dnd")
        val doNotDisturb: DoNotDisturb
        // A missing key raises NO_DND_STATUS. Any other string, including "TRUE" or "", raises
        // INVALID_DND_STATUS.
        if (doNotDisturbString == null) {
            throw ValidationException(DoNotDisturbValidationErrorType.NO_DND_STATUS)
        } else if (doNotDisturbString == "true" || doNotDisturbString == "false") {
            doNotDisturb = DoNotDisturb(doNotDisturbString.toBoolean())
        } else {
            throw ValidationException(DoNotDisturbValidationErrorType.INVALID_DND_STATUS)
        }
        return doNotDisturb
    }
}
