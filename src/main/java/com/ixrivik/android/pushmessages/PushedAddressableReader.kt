/*
 * Parses a JSON-encoded addressable out of push payloads held in a Bundle, PersistableBundle or
 * WorkManager Data. The key depends on the caller: "addressable", "callee", "creator" or an id
 * passed in. All overloads funnel into one private method, which normalises the field name and
 * falls back to an incomplete addressable when the key is absent.
 */
package com.ixrivik.android.pushmessages

import android.os.Bundle
import android.os.PersistableBundle

import androidx.work.Data

import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.restclient.json.GsonIxrivik

class PushedAddressableReader {

    fun getPushedAddressable(bundle: Bundle): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString("addressable", null))
    }

    fun getPushedCallee(bundle: Bundle): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString("callee", null))
    }

    /**
     * The key is chosen by the caller, so one PersistableBundle can hold several addressables
     * under different ids.
     */
    fun getPushedAddressable(bundle: PersistableBundle, id: String): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString(id, null))
    }

    fun getPushedAddressable(bundle: Data): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString("addressable"))
    }

    fun getPushedCallee(bundle: Data): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString("callee"))
    }

    fun getChatSender(bundle: Bundle): PushedAddressable {
        return getPushedAddressableOrDefault(bundle.getString("creator", null))
    }

    /**
     * The rename is a plain text replace over the whole JSON string, so every occurrence of
     * "commonName" changes, including inside values. For example, {"commonName":"A"} becomes
     * {"name":"A"} before Gson parses it. Malformed JSON is not caught and reaches the caller.
     */
    private fun getPushedAddressableOrDefault(json: String?): PushedAddressable {
        // Some pushes send "commonName" where the model expects "name"
        var json = json
        if (json != null && json.contains("commonName")) {
            json = json.replace("commonName", "name")
        }

        // Without a pushed addressable, fall back to an incomplete one
        return if (json != null) {
            GsonIxrivik.fromJson(json, PushedAddressable::class.java)
        } else {
            PushedAddressable.createIncompleteAddressable()
        }
    }
}
