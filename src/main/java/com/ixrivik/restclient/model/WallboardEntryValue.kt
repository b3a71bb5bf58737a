package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The current value of the wallboard entry with the given id.
 */
data class WallboardEntryValue(
        @SerializedName("id")
        val id: String,
        @SerializedName("value")
        val value: Int
)
