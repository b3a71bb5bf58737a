/*
 * Maps each call strategy to its wire string; toString returns that string and fromString matches
 * it ignoring case, so "CALLBACK" gives FORCED_ON_PBX and unknown or null gives null.
 */
package com.ixrivik.restclient.model

import java.io.Serializable

enum class CallStrategy(private val value: String) : Serializable {
    DIRECT("direct"),
    FORCED_ON_PBX("callBack"),
    THROUGH_IXRIVIK("callThrough"),
    SIP("sip");


    override fun toString(): String {
        return value
    }

    companion object {

        fun fromString(value: String?): CallStrategy? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
