/*
 * Response body with an optional "data" list of CalendarAppointmentObject entries.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetCalendarAppointmentsResponse(
    @SerializedName("data")
    val data: List<CalendarAppointmentObject>?
)
