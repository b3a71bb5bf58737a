package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Model for a colleague list
 *
 */
data class ColleaguesModel(
    @SerializedName("object") val colleague: AddressableObject
)
