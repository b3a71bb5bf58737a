/*
 * Holds one calendar appointment that can only be created through the nested Builder, whose
 * defaults fill any field the caller leaves unset. The init block copies every Builder field into
 * the appointment, including the permissions inherited from Entity. Builder(appointment) copies
 * the values back, so an existing appointment can be changed and rebuilt. equals and hashCode
 * first defer to Entity and then cover the same appointment fields; isHasRecurrence and
 * permissions take no part in either. comment is the only field that can be reassigned after
 * construction.
 */
package com.ixrivik.restclient.model

import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.util.Calendar

class XCCAppointment private constructor(builder: Builder) : Entity(builder.oid, IxrivikObjectType.XCCAppointment, builder.commonName) {

    val subject: String?
    val startTime: Calendar?
    val endTime: Calendar?
    val isAllStartDay: Boolean
    val isAllEndDay: Boolean
    val location: String?
    val isInternal: Boolean
    val participants: List<AppointmentParticipant>
    val userStatus: UserStatus
    val calendars: List<XCCCalendar>
    val reminders: List<AppointmentReminder>?
    var comment: Comment
    val recurrence: Recurrence
    val isHasRecurrence: Boolean

    init {
        this.subject = builder.subject
        this.startTime = builder.startTime
        this.endTime = builder.endTime
        this.isAllStartDay = builder.allStartDay
        this.isAllEndDay = builder.allEndDay
        this.location = builder.location
        this.isInternal = builder.isInternal
        this.participants = builder.participants
        this.userStatus = builder.userStatus
        this.calendars = builder.calendars
        this.reminders = builder.reminders
        this.comment = builder.comment
        this.recurrence = builder.recurrence
        // permissions is declared on Entity rather than here, so the Builder's value is written
        // into the inherited property.
        this.permissions = builder.permissions
        this.isHasRecurrence = builder.hasRecurrence
    }

    /**
     * Both flags must be set. For example, a start at midnight but a timed end gives false, so
     * toString prints full timestamps for both ends.
     */
    val isAllDay: Boolean
        get() = isAllStartDay && isAllEndDay

    /**
     * Picks a date-only pattern for all-day appointments and a date-time pattern otherwise, then
     * joins the parts as "oid: start - end / recurrence".
     */
    override fun toString(): String {
        val start = if (isAllDay)
            DateFormatter.format(
                startTime,
                "yyyy-MM-dd"
            )
        else
            DateFormatter.format(
                startTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        val end = if (isAllDay)
            DateFormatter.format(endTime, "yyyy-MM-dd")
        else
            DateFormatter.format(endTime, "yyyy-MM-dd HH:mm:ss")
        return "$oid: $start - $end / $recurrence"
    }

    override fun equals(obj: Any?): Boolean {
        // The appointment fields are compared only after Entity's own comparison succeeds, and the
        // cast below assumes obj is an XCCAppointment at that point.
        val beginResult = super.equals(obj)

        if (!beginResult) {
            return false
        }

        val other = obj as XCCAppointment
        return Objects.equals(startTime, other.startTime) && Objects.equals(endTime, other.endTime) && Objects.equals(subject, other.subject) && Objects.equals(isAllStartDay, other.isAllStartDay)
                && Objects.equals(isAllEndDay, other.isAllEndDay) && Objects.equals(location, other.location) && Objects.equals(isInternal, other.isInternal) && Objects.equals(userStatus, other.userStatus)
                && Objects.equals(participants, other.participants) && Objects.equals(calendars, other.calendars) && Objects.equals(reminders, other.reminders) && Objects.equals(comment, other.comment) && Objects.equals(recurrence, other.recurrence)
    }

    /**
     * Starts from Entity's hash and folds in each field by multiplying by 31 and adding. A null
     * nullable field and a false flag each add 0, and a true flag adds 1. The fields are the ones
     * equals compares, so equal appointments hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + if (subject != null) subject.hashCode() else 0
        result = 31 * result + if (startTime != null) startTime.hashCode() else 0
        result = 31 * result + if (endTime != null) endTime.hashCode() else 0
        result = 31 * result + if (isAllStartDay) 1 else 0
        result = 31 * result + if (isAllEndDay) 1 else 0
        result = 31 * result + if (location != null) location.hashCode() else 0
        result = 31 * result + if (isInternal) 1 else 0
        result = 31 * result + userStatus.hashCode()
        result = 31 * result + participants.hashCode()
        result = 31 * result + calendars.hashCode()
        result = 31 * result + if (reminders != null) reminders.hashCode() else 0
        result = 31 * result + comment.hashCode()
        result = 31 * result + recurrence.hashCode()
        return result
    }

    /**
     * Defaults: empty oid, commonName, subject and location; internal; AT_APPOINTMENT; empty
     * lists; no recurrence; no all-day flags.
     */
    class Builder {

        var oid: String = ""
        var commonName: String = ""
        var permissions = Entity.DEFAULT_ACCESS_PERMISSIONS
        var startTime: Calendar? = null
        var endTime: Calendar? = null
        var subject: String? = ""
        var allStartDay: Boolean = false
        var allEndDay: Boolean = false
        var location: String? = ""
        var isInternal = true
        var participants: List<AppointmentParticipant> = ArrayList()
        var userStatus: UserStatus = UserStatus.AT_APPOINTMENT
        var calendars: List<XCCCalendar> = ArrayList()
        var reminders: List<AppointmentReminder>? = ArrayList()
        var comment: Comment = Comment()
        var recurrence: Recurrence = Recurrence.noRecurrence
        var hasRecurrence: Boolean = false

        /**
         * Copies every field for editing. The lists are assigned by reference, so the builder and
         * the source appointment share the same list objects.
         */
        constructor(appointment: XCCAppointment) {
            this.oid = appointment.oid
            this.commonName = appointment.commonName
            this.permissions = appointment.permissions
            this.startTime = appointment.startTime
            this.endTime = appointment.endTime
            this.subject = appointment.subject
            this.allStartDay = appointment.isAllStartDay
            this.allEndDay = appointment.isAllEndDay
            this.location = appointment.location
            this.isInternal = appointment.isInternal
            this.userStatus = appointment.userStatus
            this.participants = appointment.participants
            this.calendars = appointment.calendars
            this.reminders = appointment.reminders
            this.comment = appointment.comment
            this.recurrence = appointment.recurrence
            this.hasRecurrence = appointment.isHasRecurrence
        }

        /**
         * Sets only the two times, and every other field keeps its default.
         */
        constructor(startTime: Calendar?, endTime: Calendar?) {
            this.startTime = startTime
            this.endTime = endTime
        }

        fun setOid(oid: String): Builder {
            this.oid = oid
            return this
        }

        fun setCommonName(commonName: String): Builder {
            this.commonName = commonName
            return this
        }

        fun setStartTime(startTime: Calendar?): Builder {
            this.startTime = startTime
            return this
        }

        fun setEndTime(endTime: Calendar?): Builder {
            this.endTime = endTime
            return this
        }

        fun setSubject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        fun setAllStartDay(allStartDay: Boolean): Builder {
            this.allStartDay = allStartDay
            return this
        }

        fun setAllEndDay(allEndDay: Boolean): Builder {
            this.allEndDay = allEndDay
            return this
        }

        /**
         * Sets both ends to the same value, which is what isAllDay checks.
         */
        fun setAllDay(allDay: Boolean): Builder {
            setAllStartDay(allDay)
            setAllEndDay(allDay)
            return this
        }

        /**
         * Both times must already be set, because a null start or end makes the !! throw a
         * NullPointerException. Call this after setStartTime and setEndTime.
         */
        fun setAllDayBasedOnStartAndEndTimes(): Builder {
            setAllStartDay(IxrivikCalendarUtil.isStartOfDay(startTime!!))
            setAllEndDay(IxrivikCalendarUtil.isEndOfDay(endTime!!))

            return this
        }

        fun setLocation(location: String?): Builder {
            this.location = location
            return this
        }

        fun setInternal(internal: Boolean): Builder {
            this.isInternal = internal
            return this
        }

        /**
         * A null argument is ignored, so the previous status, AT_APPOINTMENT by default, is kept.
         */
        fun setUserStatus(userStatus: UserStatus?): Builder {
            if (userStatus != null) {
                this.userStatus = userStatus
            }
            return this
        }

        fun setParticipants(participants: List<AppointmentParticipant>): Builder {
            this.participants = participants
            return this
        }

        fun setCalendars(calendars: List<XCCCalendar>): Builder {
            this.calendars = calendars
            return this
        }

        fun setReminders(reminders: List<AppointmentReminder>?): Builder {
            this.reminders = reminders
            return this
        }

        fun setComment(comment: Comment): Builder {
            this.comment = comment
            return this
        }

        fun setRecurrence(recurrence: Recurrence): Builder {
            this.recurrence = recurrence
            return this
        }

        /**
         * Sets only the flag and leaves the recurrence value as it is.
         */
        fun setHasReccurence(hasReccurence: Boolean): Builder {
            this.hasRecurrence = hasReccurence
            return this
        }

        /**
         * Each call creates a new appointment from the builder's current state, so the builder can
         * be changed and reused.
         */
        fun build(): XCCAppointment {
            return XCCAppointment(this)
        }
    }
}
