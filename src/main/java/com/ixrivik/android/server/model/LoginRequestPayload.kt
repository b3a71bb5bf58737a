/*
 * Login request body that Gson serializes under the server's JSON key names.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Only username, password and userSpace are required; the other four default to null.
 */
data class LoginRequestPayload(
        @SerializedName("userName")
        val username: String,

        @SerializedName("password")
        val password: String,

        @SerializedName("userSpace")
        val userSpace: String,

        @SerializedName("clientId")
        val clientId: String? = null,

        @SerializedName("database")
        val database: String? = null,

        @SerializedName("hostName")
        val hostname: String? = null,

        @SerializedName("appKey")
        val appKey: String? = null
)
