/*
 * Wraps one nullable WallboardStatsItem that is read from the JSON key "object".
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardStats(
        @SerializedName("object")
        val wallboardItem: WallboardStatsItem?
)
