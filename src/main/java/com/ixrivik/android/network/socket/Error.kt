/*
 * Holds the error id and message parsed from a failed signaling response.
 */
package com.ixrivik.android.network.socket

import com.google.gson.annotations.SerializedName

data class Error(@SerializedName("id") val id: Int,
                 @SerializedName("message") val message: String)
