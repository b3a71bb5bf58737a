/*
 * Turns a telecom call's handle URI into a bare phone number string.
 */
package com.ixrivik.android.util.call

import android.telecom.Call

object CallUtils {
    fun getPhoneCallNumber(call: Call?): String {
        val uri = call?.details?.handle
        // A null call or handle gives "null"; the scheme and encoded plus are removed.
        return uri.toString().replace("tel:%2B", "").replace("tel:", "").trim()
    }
}
