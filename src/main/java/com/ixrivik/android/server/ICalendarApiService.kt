/*
 * Declares Retrofit endpoints that create, read, patch and delete calendar appointments by oid,
 * and list the appointments of an addressable. Each call returns an RxJava Single holding the
 * parsed body, or a Completable when only success or failure matters.
 */
package com.ixrivik.android.server

import com.ixrivik.android.server.model.AddressableCalendarAppointment
import com.ixrivik.android.server.model.CalendarAppointmentObject
import com.ixrivik.android.server.model.GetCalendarAppointmentsResponse
import com.ixrivik.restclient.json.PatchDocument

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Unless the caller passes a limit, the list query sends limit=5001. Retrofit leaves a null query
 * value out of the URL, so after and before are sent only when they are given.
 */
@Suppress("UNUSED")
interface ICalendarApiService {

    /**
     * Create a calendar appointment.
     */
    @POST("appointments")
    fun createCalendarAppointment(@Body appointment: AddressableCalendarAppointment): Single<CalendarAppointmentObject>

    /**
     * Remove the calendar appointment object.
     */
    @DELETE("appointments/{oid}")
    fun removeCalendarAppointment(@Path("oid") oid: String): Completable

    /**
     * Get calendar appointment object.
     */
    @GET("appointments/{oid}")
    fun getCalendarAppointment(@Path("oid") oid: String): Single<CalendarAppointmentObject>

    /**
     * Get the calendar appointments of the addressable object.
     */
    @GET("addressables/{oid}/calendar")
    fun getAllCalendarAppointments(
        @Path("oid") oid: String,
        @Query("after") after: String? = null,
        @Query("before") before: String? = null,
        @Query("limit") limit: Int = 5001
    ): Single<GetCalendarAppointmentsResponse>

    /**
     * Patch calendar appointment object.
     */
    @PATCH("appointments/{oid}")
    fun updateCalendarAppointment(@Path("oid") oid: String, @Body patch: PatchDocument): Completable
}
