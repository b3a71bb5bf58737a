/*
 * Carries SIP credentials and a server string that can be "host" or "host:port". The server string
 * is split on demand into hostname and port.
 */
package com.ixrivik.restclient.model

import com.bosphere.filelogger.FL
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SIPInfo(
        @field:SerializedName("userName") val userName: String,
        @field:SerializedName("password") val password: String,
        @field:SerializedName("sipserver") private val sipServer: String?
) : Serializable {

    /**
     * Returns null when the server is null or blank. With a colon it returns the untrimmed text
     * before the first colon, so "host:5060" gives "host". Without a colon it returns the trimmed
     * string.
     */
    fun getHostname(): String? {
        if (sipServer != null)
            if (sipServer.trim { it <= ' ' }.isNotEmpty())
                if (sipServer.contains(":")) {
                    val ss = sipServer.split(":").toTypedArray()
                    return if (ss.isNotEmpty()) ss[0] else null
                } else {
                    return sipServer.trim { it <= ' ' }
                }
        return null
    }

    /**
     * For "host:5061" it returns 5061. It returns defaultValue when there is no colon, or when
     * parsing fails, as with "host:abc", in which case an error is logged.
     */
    fun getPortNumber(defaultValue: Int): Int {
        if (sipServer != null)
            if (sipServer.trim { it <= ' ' }.isNotEmpty())
                if (sipServer.contains(":"))
                    try {
                        val ss = sipServer.split(":").toTypedArray()
                        return if (ss.size > 1) ss[1].trim { it <= ' ' }.toInt() else defaultValue
                    } catch (e: Exception) {
                        FL.e("SIPInfo", "Error trying to retrieve port: " + e.message)
                    }
        return defaultValue
    }
}
