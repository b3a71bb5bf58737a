/*
 * Holds a calendar repeat rule: its kind, start and end dates, how it ends, count, interval,
 * chosen weekdays, month mode and an optional source appointment. Instances come only from the
 * nested Builder. Builder(firstDate) sets the defaults, the with calls override them, and build()
 * fills a missing lastDate before the private constructor copies every builder field.
 * Builder(recurrence) starts from an existing rule so it can be changed. Equality and hashing use
 * all ten stored fields.
 */
package com.ixrivik.restclient.model

import java.io.Serializable
import java.util.Calendar

class Recurrence private constructor(builder: Builder) : Serializable {
    val recurrenceType: RecurrenceType
    val firstDate: Calendar?
    val lastDate: Calendar?
    var terminationType: TerminationType
    val terminationDate: Calendar?
    val count: Int
    val interval: Int
    /**
     * The builder's WeekRecurrences object is assigned here by reference. A put on it is therefore
     * seen by every Recurrence or Builder that holds the same object.
     */
    val weekRecurrences: WeekRecurrences

    var monthRecurrenceType: MonthRecurrenceType
    val sourceAppointment: XCCAppointment?

    val isRecurrence: Boolean
        get() = recurrenceType != RecurrenceType.NoRecurrence

    init {

        this.recurrenceType = builder.recurrenceType
        this.firstDate = builder.firstDate
        this.lastDate = builder.lastDate
        this.terminationType = builder.terminationType
        this.terminationDate = builder.terminationDate
        this.count = builder.count
        this.interval = builder.interval
        this.weekRecurrences = builder.weekRecurrences
        this.monthRecurrenceType = builder.monthRecurrenceType
        this.sourceAppointment = builder.sourceAppointment
    }

    /**
     * Marks the weekday of firstDate as selected and leaves the other days unchanged. firstDate
     * must be non-null, or the !! throws. A Calendar whose DAY_OF_WEEK is Calendar.TUESDAY passes
     * 3 to getWeekDayFromCalendarInt, and the day it returns is set to true.
     */
    fun setWeekRecurrenceBasedOnFirstDate() {
        val firstDateWeekDay = firstDate!!.get(Calendar.DAY_OF_WEEK)
        val day = WeekRecurrences.getWeekDayFromCalendarInt(firstDateWeekDay)
        weekRecurrences.put(day, true)
    }

    /**
     * A non-repeating rule prints only its type's toString, without the prefix.
     */
    override fun toString(): String =
        if (isRecurrence)
            "Recurrence of type: $recurrenceType"
        else
            RecurrenceType.NoRecurrence.toString()


    /**
     * The javaClass check rejects null and subclasses. The ten fields are then compared pairwise,
     * and the Calendar fields use Calendar.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val recurrence = other as Recurrence?

        return recurrenceType == recurrence!!.recurrenceType && firstDate == recurrence.firstDate && lastDate == recurrence.lastDate && terminationType == recurrence.terminationType && terminationDate == recurrence.terminationDate && count == recurrence.count && interval == recurrence.interval && weekRecurrences == recurrence.weekRecurrences && monthRecurrenceType == recurrence.monthRecurrenceType && sourceAppointment == recurrence.sourceAppointment

    }

    /**
     * Mixes the same fields as equals with the usual multiply-by-31 scheme. Null dates and a null
     * appointment add 0, so objects that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = recurrenceType.hashCode()
        result = 31 * result + (firstDate?.hashCode() ?: 0)
        result = 31 * result + (lastDate?.hashCode() ?: 0)
        result = 31 * result + terminationType.hashCode()
        result = 31 * result + (terminationDate?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + interval
        result = 31 * result + weekRecurrences.hashCode()
        result = 31 * result + monthRecurrenceType.hashCode()
        result = 31 * result + (sourceAppointment?.hashCode() ?: 0)
        return result
    }

    class Builder {
        var recurrenceType: RecurrenceType
        var firstDate: Calendar?
        var lastDate: Calendar?
        var terminationType: TerminationType
        var terminationDate: Calendar?
        var count: Int = 0
        var interval: Int = 0
        var weekRecurrences: WeekRecurrences

        var monthRecurrenceType: MonthRecurrenceType
        var sourceAppointment: XCCAppointment?

        constructor(recurrence: Recurrence) {
            recurrenceType = recurrence.recurrenceType
            firstDate = recurrence.firstDate
            lastDate = recurrence.lastDate
            terminationType = recurrence.terminationType
            terminationDate = recurrence.terminationDate
            count = recurrence.count
            interval = recurrence.interval
            weekRecurrences = recurrence.weekRecurrences
            monthRecurrenceType = recurrence.monthRecurrenceType
            sourceAppointment = recurrence.sourceAppointment
        }

        /**
         * Defaults describe a single non-repeating event: NoRecurrence, ending Forever, count 1,
         * interval 1, no weekdays and DayOfMonth mode. monthRecurrenceType has no with method, so
         * callers set the property directly.
         */
        constructor(firstDate: Calendar?) {
            this.firstDate = firstDate
            recurrenceType = RecurrenceType.NoRecurrence
            lastDate = null
            terminationType = TerminationType.Forever
            terminationDate = null
            count = 1
            interval = 1
            weekRecurrences = WeekRecurrences()
            monthRecurrenceType = MonthRecurrenceType.DayOfMonth
            sourceAppointment = null
        }

        fun withRecurrenceType(recurrenceType: RecurrenceType): Builder {
            this.recurrenceType = recurrenceType
            return this
        }

        fun withFirstDate(firstDate: Calendar?): Builder {
            this.firstDate = firstDate
            return this
        }

        fun withLastDate(lastDate: Calendar?): Builder {
            this.lastDate = lastDate
            return this
        }

        fun withTerminationType(terminationType: TerminationType): Builder {
            this.terminationType = terminationType
            return this
        }

        fun withTerminationDate(terminationDate: Calendar?): Builder {
            this.terminationDate = terminationDate
            return this
        }

        fun withCount(count: Int): Builder {
            this.count = count
            return this
        }

        fun withInterval(interval: Int): Builder {
            this.interval = interval
            return this
        }

        fun withWeekRecurrences(weekRecurrences: WeekRecurrences): Builder {
            this.weekRecurrences = weekRecurrences
            return this
        }

        fun withSourceAppointment(sourceAppointment: XCCAppointment?): Builder {
            this.sourceAppointment = sourceAppointment
            return this
        }

        /**
         * Fills lastDate only when none was given. EndDate copies terminationDate, Count copies
         * firstDate, and Forever leaves it null. For example, Count termination with lastDate null
         * gives lastDate = firstDate. The value is stored on the builder, so later build calls
         * keep it.
         */
        fun build(): Recurrence {
            if (lastDate == null) {
                if (terminationType == TerminationType.EndDate)
                    lastDate = terminationDate
                else if (terminationType == TerminationType.Count)
                    lastDate = firstDate
            }
            return Recurrence(this)
        }
    }

    companion object {

        /**
         * Builds a new instance on each access, with a null firstDate, so calling
         * setWeekRecurrenceBasedOnFirstDate on it throws.
         */
        val noRecurrence: Recurrence
            get() = Recurrence.Builder(null as Calendar?).withRecurrenceType(RecurrenceType.NoRecurrence).build()
    }
}
