/*
 * Gson wrapper mapping a response's "data" array to full wallboard objects.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetWallboardAllResponse(
        @SerializedName("data")
        val data : List<FullWallboardObject>?
)
