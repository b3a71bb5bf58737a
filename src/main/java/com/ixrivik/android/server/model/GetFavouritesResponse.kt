/*
 * Response body holding an optional "data" list of FavouritesObject wrappers.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetFavouritesResponse(
    @SerializedName("data")
    val data: List<FavouritesObject>?
)
