/*
 * Gson wrapper mapping a response's "data" array to wallboard objects, possibly null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetWallboardResponse(
        @SerializedName("data")
        val data : List<WallboardObject>?
)
