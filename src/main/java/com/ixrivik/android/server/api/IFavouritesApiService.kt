package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.GetFavouritesResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The paths use the spelling "favorites", unlike the member names, and the path string is what the
 * server receives. Adding and removing are both addressed by oid.
 */
@Suppress("UNUSED")
interface IFavouritesApiService {

    /**
     * Get all favourites.
     */
    @GET("me/favorites")
    fun getFavourites(): Single<GetFavouritesResponse>

    /**
     * Add an addressable to the favourites list.
     */
    @PUT("me/favorites/{oid}")
    fun addFavourite(@Path("oid") oid: String): Completable

    /**
     * Remove an addressable from the favourites.
     */
    @DELETE("me/favorites/{oid}")
    fun removeFavourite(@Path("oid") oid: String): Completable

}
