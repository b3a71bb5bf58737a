/*
 * Declares the Retrofit endpoints for wallboards. The endpoints list the user's own wallboards or
 * all wallboards, add or remove one from the user's set, and fetch a wallboard's full data or its
 * statistics.
 */
package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.FullWallboardObject
import com.ixrivik.android.server.model.GetWallboardAllResponse
import com.ixrivik.android.server.model.GetWallboardResponse
import com.ixrivik.android.server.model.WallboardStats

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IWallboardApiService {
    /**
     * Retrofit leaves out null query values, so getMyWallboard() requests
     * me/wallboards?order_by=mru with no name filter; getWallboards behaves the same way.
     */
    @GET("me/wallboards")
    fun getMyWallboard(
        @Query("name") name: String? = null,
        @Query("order_by") orderBy: String = "mru"
    ): Single<GetWallboardResponse>

    @GET("wallboards")
    fun getWallboards(
        @Query("name") name: String? = null,
        @Query("order_by") orderBy: String = "mru"
    ): Single<GetWallboardAllResponse>

    /**
     * Remove and add share the path me/wallboards/{oid} and differ only in the HTTP method, DELETE
     * or PUT.
     */
    @DELETE("me/wallboards/{oid}")
    fun removeWallboard(@Path("oid") oid: String): Completable

    @PUT("me/wallboards/{oid}")
    fun addWallboard(@Path("oid") oid: String): Completable

    @GET("wallboards/{oid}")
    fun getFullWallboard(@Path("oid") oid: String): Single<FullWallboardObject>

    @GET("wallboards/{oid}/stats")
    fun getWallboardStatistics(@Path("oid") oid: String): Single<WallboardStats>
}
