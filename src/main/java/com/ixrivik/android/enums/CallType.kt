/*
 * Lists kinds of call and message log entry, each holding a key: toString resolves display text
 * through JavaRes, while toSerialised returns the raw key.
 */
package com.ixrivik.android.enums

import com.ixrivik.restclient.util.JavaRes

enum class CallType(private val stringId: String) {
    All("all"),
    CallLog("callLog"),
    XCCUserChat("chat"),
    VideoLog("video"),
    XCCMessage("message"),
    SMSMessage("sms");

    override fun toString(): String {
        return JavaRes.getString(stringId)
    }

    fun toSerialised(): String {
        return stringId
    }
}
