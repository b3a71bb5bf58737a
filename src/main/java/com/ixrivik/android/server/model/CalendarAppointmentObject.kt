/*
 * Gson wrapper that reads an addressable calendar appointment from the JSON key "object".
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class CalendarAppointmentObject(
    @SerializedName("object") val xccAppointment: AddressableCalendarAppointment?,
)
