/*
 * Wraps a FullWallboardItem under the JSON key "object", possibly null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class FullWallboardObject(
    @SerializedName("object")
    val wallboardItem: FullWallboardItem?
)
