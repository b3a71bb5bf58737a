/*
 * Binds a JSON object's id, name and two integer thresholds to immutable properties through Gson
 * key annotations.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardEntry(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("threshold1")
        val threshold1: Int,
        @SerializedName("threshold2")
        val threshold2: Int
)
