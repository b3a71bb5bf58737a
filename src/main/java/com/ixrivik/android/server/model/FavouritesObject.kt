/*
 * Wraps a FavouritesItem found under the JSON key "object", possibly null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class FavouritesObject(
    @SerializedName("object")
    val favouritesItem: FavouritesItem?
    )
