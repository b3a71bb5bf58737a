/*
 * Reads the "phoneLine" JSON from a push Bundle into an XCCPhoneLine, returning null when the key
 * is absent rather than a default.
 */
package com.ixrivik.android.pushmessages

import android.os.Bundle

import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.model.XCCPhoneLine

class PushedPhoneLineReader {

    fun getPushedPhoneline(bundle: Bundle): XCCPhoneLine? {
        val json = bundle.getString("phoneLine", null)
        return if (json != null) GsonIxrivik.fromJson(json, XCCPhoneLine::class.java) else null
    }

}
