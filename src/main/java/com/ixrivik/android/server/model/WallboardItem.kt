/*
 * Describes one object by its nullable oid and its common name, each mapped from the JSON key
 * named in its annotation.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * When built in Kotlin without an objectType argument, the default XCCPhoneLine is used.
 */
data class WallboardItem(
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("commonName")
        val commonName: String,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.XCCPhoneLine
)
