/*
 * Declares the Retrofit endpoints for the user's to-do list: one read, plus two PATCH variants.
 * One variant patches the list as a whole, and the other patches a single entry selected by oid.
 */
package com.ixrivik.android.server.api

import com.ixrivik.android.server.model.GetToDoResponse
import com.ixrivik.restclient.json.PatchDocument

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface IToDoApiService {
    @GET("me/todo")
    fun getToDoList(): Single<GetToDoResponse>

    @PATCH("me/todo")
    fun updateToDo(@Body toDoPatch: PatchDocument): Completable

    @PATCH("me/todo/{oid}")
    fun updateToDo(@Path("oid") oid: String, @Body toDoPatch: PatchDocument): Completable
}
