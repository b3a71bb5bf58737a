/*
 * Models one calendar entry and builds it from either of two appointment types, each time choosing
 * a display color. By default the color comes from the oid's hash, so the same oid and internal
 * flag always give the same color. randomColor instead draws a non-internal color from a shared
 * Random. Both from factories fill in missing data: an absent subject or oid becomes an empty
 * string.
 */
package com.ixrivik.android.feature.calendar.model

import android.graphics.Color
import androidx.annotation.ColorInt
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.restclient.model.XCCAppointment
import java.util.Random

/**
 * Represents a single calendar event (entry)
 */
data class CalendarEvent (
    /** Unique ID of this event */
    val oid: String,
    /** Title/subject of this event */
    val title: String,
    /** Start of this event */
    val startTime: java.util.Calendar,
    /** End of this event */
    val endTime: java.util.Calendar,
    /** Whether this event is an internal event */
    val isInternal: Boolean,
    /** The color of this event, derived from its oid by default */
    val color: Int = colorByOid(oid, isInternal)
) {
    companion object {
        private val random = Random()

        @ColorInt
        fun randomColor() : Int {
            // Passes false, so the result is always one of the three non-internal colors.
            return colorByCode(random.nextInt(), false)
        }

        @ColorInt
        fun colorByOid(oid: String, isInternal: Boolean): Int {
            val code = oid.hashCode()
            return colorByCode(code, isInternal)
        }

        @ColorInt
        private fun colorByCode(code: Int, isInternal: Boolean): Int {
            // Multiples of 3 are tested first, so code 6 takes this pair even though it is even.
            // Code 4 takes the second pair and 5 the third. Negative codes behave the same way,
            // because Kotlin's % keeps the sign: -6 % 3 is 0.
            return if (code % 3 == 0) {
                when (isInternal) {
                    true -> Color.parseColor("#35b4d8")
                    else -> Color.parseColor("#FF7A79")
                }
            }
            else if (code % 2 == 0) {
                when(isInternal) {
                    true -> Color.parseColor("#579db1")
                    else -> Color.parseColor("#E44E4D")
                }
            }
            else {
                when(isInternal) {
                    true -> Color.parseColor("#7ba1ac")
                    else -> Color.parseColor("#BF6A6A")
                }
            }
        }

        /**
         * A missing start or end time becomes the current time, and each one is read by its own
         * getInstance call.
         */
        fun from(appointment: XCCAppointment): CalendarEvent {
            return CalendarEvent(
                oid = appointment.oid,
                title = appointment.subject ?: "",
                startTime = appointment.startTime ?: java.util.Calendar.getInstance(),
                endTime = appointment.endTime ?: java.util.Calendar.getInstance(),
                isInternal = appointment.isInternal
            )
        }

        fun from(appointment: CalendarAppointment): CalendarEvent {
            // Takes isInternal from the wrapped xccAppointment, not from the outer appointment.
            return CalendarEvent(
                oid = appointment.oid ?: "",
                title = appointment.subject,
                startTime = appointment.startTime,
                endTime = appointment.endTime,
                isInternal = appointment.xccAppointment.isInternal
            )
        }
    }
}
