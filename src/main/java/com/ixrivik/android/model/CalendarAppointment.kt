/*
 * Wraps an XCCAppointment for calendar display and keeps two periods: the appointment's original
 * start and end, and a virtual period that setVirtualPeriod can replace. The overridden startTime
 * and endTime, and through them date and isPeriodValid, follow the virtual period. The start and
 * end texts format the original times. Most other properties read straight through to the wrapped
 * appointment, with a null subject or location replaced by an empty string.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.AppointmentParticipant
import com.ixrivik.restclient.model.Entity
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.IxrivikCalendarUtil

import java.util.Calendar

import org.koin.core.component.KoinComponent

class CalendarAppointment(appointment: XCCAppointment) : XCCAppointmentPeriod(appointment) {

    private val originalAppointmentPeriod: Period
    private var virtualPeriod: Period

    init {
        // Both times must be non-null here, or construction throws a NullPointerException. The
        // virtual period starts out as this same Period object.
        originalAppointmentPeriod = Period(appointment.startTime!!, appointment.endTime!!)
        virtualPeriod = originalAppointmentPeriod
    }

    /**
     * Reads the superclass startTime and bypasses this class's override, so the result does not
     * follow setVirtualPeriod.
     */
    fun getStartTimeOriginalAppointment(): Calendar {
        return super.startTime
    }

    fun getEndTimeOriginalAppointment(): Calendar {
        return super.endTime
    }

    val oid: String? get() {
        return xccAppointment.oid
    }

    val commonName: String? get() {
        return xccAppointment.commonName
    }

    val subject: String get() {
        if (xccAppointment.subject == null) return ""
        else return xccAppointment.subject!!
    }

    val isAllDay: Boolean get() {
        return xccAppointment.isAllDay
    }

    val date: Calendar
        get() = startTime

    /**
     * Gives the time-only text when startsSameDay holds for the original period, and the
     * day-and-month text otherwise. getEndText does the same for the end using endsSameDay.
     */
    fun getStartText(): String {
        return if (startsSameDay(originalAppointmentPeriod)) startTimeText else startDateText
    }

    fun getEndText(): String {
        return if (endsSameDay(originalAppointmentPeriod)) endTimeText else endDateText
    }

    private val startTimeText: String
        get() {
            val formatterHourMinutes = "HH:mm"
            return DateFormatter.format(getStartTimeOriginalAppointment(), formatterHourMinutes)
        }

    private val endTimeText: String
        get() {
            val formatterHourMinutes = "HH:mm"
            return DateFormatter.format(getEndTimeOriginalAppointment(), formatterHourMinutes)
        }

    private val startDateText: String
        get() {
            val formatterDayMonth = "d MMMM"
            return DateFormatter.format(getStartTimeOriginalAppointment(), formatterDayMonth)
        }

    private val endDateText: String
        get() {
            val formatterDayMonth = "d MMMM"
            return DateFormatter.format(getEndTimeOriginalAppointment(), formatterDayMonth)
        }

    val participants: List<AppointmentParticipant>
        get() = xccAppointment.participants

    val status: UserStatus
        get() = xccAppointment.userStatus

    val note: String?
        get() = xccAppointment.comment.content

    val recurrence: Recurrence
        get() = xccAppointment.recurrence

    val location: String
        get() = xccAppointment.location ?: ""

    /**
     * Takes today's calendar from the utility on every read, independent of this appointment's own
     * times.
     */
    val notificationTime: Calendar
        get() = IxrivikCalendarUtil.getCalendarOfToday()

    val permissions: Entity.AccessPermissions
        get() = xccAppointment.permissions

    /**
     * Only the overridden start and end times change. The original period, and with it the start
     * and end texts, stay as built.
     */
    fun setVirtualPeriod(startTime: Calendar, endTime: Calendar) {
        virtualPeriod = Period(startTime, endTime)
    }

    override val startTime: Calendar
        get() = virtualPeriod.startTime

    override val endTime: Calendar
        get() = virtualPeriod.endTime

    /**
     * Start must be strictly before end, so equal virtual times count as invalid.
     */
    val isPeriodValid: Boolean
        get() = startTime.before(endTime)

    override fun toString(): String {
        return super.toString() + " Original appointment: " + xccAppointment
    }

    companion object : KoinComponent {

        /**
         * Builds a placeholder appointment for the given range, with its oid set to an empty
         * string, and wraps it like any other appointment.
         */
        fun newEmptyAppointment(startDate: Calendar, endDate: Calendar): CalendarAppointment {
            val emptyAppointment = XCCAppointment.Builder(startDate, endDate).setOid("").build()
            return CalendarAppointment(emptyAppointment)
        }
    }
}
