/*
 * Holds an error response parsed from JSON: a numeric errorCode plus optional message and info
 * text.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class ErrorPayload(
    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("info")
    val info: String? = null
)
