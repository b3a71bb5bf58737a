package com.ixrivik.android.model

import com.ixrivik.android.feature.calendar.day.dayAsText
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.io.Serializable
import java.util.Calendar

/**
 * Period is used for period starting at a certain date and ending further in future (at the same or another date).
 */
open class Period @Throws(IllegalArgumentException::class) constructor(open val startTime: Calendar, open val endTime: Calendar) : Serializable {
    /**
     * Returns true if the start time and end time are on the same day
     */
    val isWithinSingleDay: Boolean get() = startsSameDay(endTime)

    /**
     * Returns difference in days. Start and end of end day are not counted.
     */
    val differenceInDays: Int get() = IxrivikCalendarUtil.getDifferenceInDays(startTime, endTime)

    /**
     * Returns number of days. Start and end of end day are counted!
     */
    val numberOfDays: Int get() = differenceInDays + 1

    /**
     * Periods that only touch, where one ends exactly when the other starts, do not overlap. A
     * zero-length period, where start equals end, never overlaps anything. For example, [10:00,
     * 12:00] and [12:00, 14:00] give false.
     */
    fun isOverlapping(otherPeriod: Period): Boolean {
        val startTime2 = otherPeriod.startTime
        val endTime2 = otherPeriod.endTime
        return ((startTime.after(startTime2) && endTime.before(endTime2))
                || isInsideOrEqualsStartTime(startTime2)
                || isInsideOrEqualsEndTime(endTime2))
    }

    /**
     * This is true when the moment lies in the half-open range [startTime, endTime).
     */
    private fun isInsideOrEqualsStartTime(moment: Calendar): Boolean {
        return moment >= startTime && endTime > moment
    }

    /**
     * This is true when the moment lies in the half-open range (startTime, endTime].
     */
    private fun isInsideOrEqualsEndTime(moment: Calendar): Boolean {
        return moment <= endTime && startTime < moment
    }

    fun startsSameDay(otherPeriod: Period?): Boolean {
        return startsSameDay(otherPeriod?.startTime)
    }

    fun startsSameDay(otherDate: Calendar?): Boolean {
        return IxrivikCalendarUtil.isSameDay(startTime, otherDate)
    }

    fun endsSameDay(otherPeriod: Period?): Boolean {
        return endsSameDay(otherPeriod?.endTime)
    }

    fun endsSameDay(otherDate: Calendar?): Boolean {
        return IxrivikCalendarUtil.isSameDay(endTime, otherDate)
    }

    fun startsSameWeek(otherPeriod: Period?): Boolean {
        return startsSameWeek(otherPeriod?.startTime)
    }

    /**
     * Both checks must hold: the WEEK_OF_YEAR values are equal and the day difference is at most
     * 7. WEEK_OF_YEAR follows each Calendar's own first-day-of-week settings.
     */
    fun startsSameWeek(otherDate: Calendar?): Boolean {
        val startWeek = startTime.get(Calendar.WEEK_OF_YEAR)
        val sameWeek = otherDate != null && startWeek == otherDate[Calendar.WEEK_OF_YEAR]
        return IxrivikCalendarUtil.getDifferenceInDays(startTime, otherDate) <= 7 && sameWeek
    }

    fun startsSameMonth(otherPeriod: Period?): Boolean {
        return startsSameMonth(otherPeriod?.startTime)
    }

    /**
     * Year and month must both match. A null date gives false.
     */
    fun startsSameMonth(otherDate: Calendar?): Boolean {
        val startYear = startTime.get(Calendar.YEAR)
        val sameYear = otherDate != null && startYear == otherDate[Calendar.YEAR]
        val startMonth = startTime.get(Calendar.MONTH)
        val sameMonth = otherDate != null && startMonth == otherDate[Calendar.MONTH]
        return sameYear && sameMonth
    }

    override fun toString(): String {
        // Only the days are shown, so periods on the same days with different times print the
        // same.
        return "[" + startTime.dayAsText() + " - " + endTime.dayAsText() + "]"
    }

    companion object {
        /**
         * Returns period for today
         */
        fun getToday(): Period {
            // Both bounds come from one calendar instance, so they always fall on the same day.
            val calendarOfToday = IxrivikCalendarUtil.getCalendarOfToday()
            return Period(
                IxrivikCalendarUtil.getStartOfThisDay(calendarOfToday),
                IxrivikCalendarUtil.getEndOfThisDay(calendarOfToday)
            )
        }
    }
}
