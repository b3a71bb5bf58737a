/*
 * Wraps one nullable WallboardItem that is read from the JSON key "object".
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardObject(
        @SerializedName("object")
        val wallboardItem: WallboardItem?
)
