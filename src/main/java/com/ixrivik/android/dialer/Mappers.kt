/*
 * Converts telecom Call objects into the app's GsmCall model, mapping state constants to a status
 * and using the handle's number part, or a localized anonymous label, as the display name.
 */
package com.ixrivik.android.dialer

import android.content.Context
import android.telecom.Call
import com.ixrivik.android.R

fun Call.toGsmCall(context: Context): GsmCall {
    return GsmCall(
        status = state.toGsmCallStatus(),
        displayName = details?.handle?.schemeSpecificPart
            ?: context.getString(R.string.anonymous)
    )
}

/**
 * Only the ringing state counts, so an incoming call that has been answered returns false.
 */
fun Call.isIncoming(): Boolean = state == Call.STATE_RINGING

private fun Int.toGsmCallStatus(): GsmCall.Status = when (this) {
    Call.STATE_DIALING -> GsmCall.Status.DIALING
    Call.STATE_RINGING -> GsmCall.Status.RINGING
    Call.STATE_ACTIVE -> GsmCall.Status.ACTIVE
    Call.STATE_CONNECTING -> GsmCall.Status.CONNECTING
    // Every other state, such as holding, maps to UNKNOWN.
    Call.STATE_DISCONNECTED -> GsmCall.Status.DISCONNECTED
    else -> GsmCall.Status.UNKNOWN
}
