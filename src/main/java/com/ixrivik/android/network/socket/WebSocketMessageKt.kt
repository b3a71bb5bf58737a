/*
 * Converts a JSONObject's top-level entries into a Bundle of string values.
 */
@file:JvmName("WebSocketMessageKt")

package com.ixrivik.android.network.socket

import android.os.Bundle
import org.json.JSONObject

fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    this.keys().forEach { key ->
        bundle.putString(key, this.getString(key))
    }
    return bundle
}
