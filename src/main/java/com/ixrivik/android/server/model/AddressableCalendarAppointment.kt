/*
 * Carries one calendar appointment in a single immutable data class, and Gson maps each property
 * to the JSON key named in its SerializedName annotation, so the Kotlin name and the wire name can
 * differ. Examples are starttime for startTime, locationString for location, internal for
 * isInternal, recurrenceInterval for interval, and the bare weekday keys monday through sunday.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.AppointmentReminder
import com.ixrivik.restclient.model.Entity
import com.ixrivik.restclient.model.MonthRecurrenceType
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCCalendar

/**
 * The weekly flags, the month recurrence type, the termination fields, the count and the interval
 * describe one repeat rule alongside isRecurrence. The defaults (objectType "XCCAppointment",
 * false for the four Boolean flags, -1 for recurrenceCount and interval) apply when Kotlin code
 * calls the constructor and leaves those arguments out. Every other parameter has no default, so
 * callers must pass each one, though nullable ones accept null.
 */
data class AddressableCalendarAppointment(
    @SerializedName("oid") val oid: String?,
    @SerializedName("commonName") val commonName: String,
    @SerializedName("objectType") val objectType: String = "XCCAppointment",
    @SerializedName("subject") val subject: String?,
    @SerializedName("starttime") val startTime: String?,
    @SerializedName("endtime") val endTime: String?,
    @SerializedName("allStartDay") val allStartDay: Boolean = false,
    @SerializedName("allEndDay") val allEndDay: Boolean = false,
    @SerializedName("locationString") val location: String?,
    @SerializedName("internal") val isInternal: Boolean = false,
    @SerializedName("userStatus") val userStatus: UserStatus?,
    @SerializedName("participants") val participants: List<AppointmentParticipant>?,
    @SerializedName("calendars") val calendars: List<XCCCalendar>?,
    @SerializedName("reminders") val reminders: List<AppointmentReminder>?,
    @SerializedName("permissions") val permissions: Entity.AccessPermissions?,
    @SerializedName("isRecurrence") val isRecurrence: Boolean?,
    @SerializedName("recurrenceType") val recurrenceType: RecurrenceType?,
    @SerializedName("firstRecurrenceDate") val firstRecurrenceDate: String?,
    @SerializedName("lastRecurrenceDate") val lastRecurrenceDate: String?,
    @SerializedName("recurrenceTerminationType") val recurrenceTerminationType: TerminationType?,
    @SerializedName("recurrenceTerminationDate") val recurrenceTerminationDate: String?,
    @SerializedName("recurrenceCount") val recurrenceCount: Int = -1,
    @SerializedName("recurrenceInterval") val interval: Int = -1,
    @SerializedName("monthRecurrenceType") val monthRecurrenceType: MonthRecurrenceType?,
    @SerializedName("monday") val weekRecurrenceMonday: Boolean?,
    @SerializedName("tuesday") val weekRecurrenceTuesday: Boolean?,
    @SerializedName("wednesday") val weekRecurrenceWednesday: Boolean?,
    @SerializedName("thursday") val weekRecurrenceThursday: Boolean?,
    @SerializedName("friday") val weekRecurrenceFriday: Boolean?,
    @SerializedName("saturday") val weekRecurrenceSaturday: Boolean?,
    @SerializedName("sunday") val weekRecurrenceSunday: Boolean?,
    @SerializedName("comment") val comment: AppointmentComment?
)
