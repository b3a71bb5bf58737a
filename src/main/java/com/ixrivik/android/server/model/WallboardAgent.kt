/*
 * Holds a wallboard agent's name and id, and the id may be null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardAgent(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String
)
