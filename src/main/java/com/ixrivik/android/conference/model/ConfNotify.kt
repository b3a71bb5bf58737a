/*
 * Describes a notification with a type, text, timeout and error and request codes. The new factory
 * fills in a random six-character id and, when the timeout is zero or negative, picks a default
 * from the type.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.conference.model.enums.ConferenceErrorCodes
import com.ixrivik.android.conference.model.enums.ConferenceRequestCodes
import com.ixrivik.android.conference.util.ConferenceUtils

data class ConfNotify(
    val id: String = "",
    val type: Type = Type.None,
    val text: String = "",
    val timeout: Int = 0,
    val errorCode: ConferenceErrorCodes = ConferenceErrorCodes.NO_ERROR,
    val requestCode: ConferenceRequestCodes = ConferenceRequestCodes.UNKNOWN
) {
    enum class Type {
        Info,
        Error,
        Internal,
        None
    }

    companion object {
        fun new(type: Type,
                text: String,
                timeout: Int = 0,
                errorCode: ConferenceErrorCodes = ConferenceErrorCodes.NO_ERROR,
                requestCode: ConferenceRequestCodes = ConferenceRequestCodes.UNKNOWN): ConfNotify {

            // Example: new(Type.Info, text) gets 3000, new(Type.Error, text, timeout = -1) gets
            // 5000, Internal and None stay 0, and a positive timeout such as 1500 is kept as
            // given.
            var final_timeout = timeout
            if (final_timeout <= 0) {
                final_timeout = if (type == Type.Info) {
                    3_000
                } else if (type == Type.Error) {
                    5_000
                } else {
                    0
                }
            }

            return ConfNotify(
                id = ConferenceUtils.getRandomString(6),
                type = type,
                text = text,
                timeout = final_timeout,
                errorCode = errorCode,
                requestCode = requestCode
            )
        }
    }
}
