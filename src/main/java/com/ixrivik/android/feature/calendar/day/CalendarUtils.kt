/*
 * Supplies date helpers for the calendar day selector: a strip of days around today, hour labels
 * for a day grid, and the locale's order of weekdays. The shared formatters are used by the
 * Calendar extension functions.
 */
package com.ixrivik.android.feature.calendar.day

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale

object CalendarUtils {

    const val NO_TITLE_PLACEHOLDER = "(No title)"

    val timeFormatter = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    val dayFormatter = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)

    fun getToday(): LocalDate {
        return LocalDate.now()
    }

    /**
     * Past days are reversed into ascending order so the strip reads oldest to newest. For
     * example, pastDays 2 and futureDays 1 give today-2, today-1, today (selected), today+1.
     * Passing 0 for both gives only today.
     */
    fun getCalendarDayItems(pastDays: Long, futureDays: Long): List<DaySelectorItem> {
        val back = getPastDays(pastDays).reversed().map { DaySelectorItem(it) }
        val today = DaySelectorItem(getToday(), selected = true)

        val forward = getFutureDays(futureDays).map { DaySelectorItem(it) }

        return back + today + forward
    }

    private fun getFutureDays(count: Long): List<LocalDate> {
        val result: MutableList<LocalDate> = mutableListOf()
        val today = getToday()
        // The range starts at 1, so today is never included here, and a count of 0 or less gives
        // an empty list.
        for (i in 1..count) {
            result.add(today.plusDays(i))
        }
        return result
    }

    private fun getPastDays(count: Long): List<LocalDate> {
        val result: MutableList<LocalDate> = mutableListOf()
        val today = getToday()
        for (i in 1..count) {
            result.add(today.minusDays(i))
        }
        return result
    }

    fun getHourOfDayAsText(hour: Int, use24hour: Boolean = true): String {
        // Hours 0 and 24 get no label, leaving the day's bounds blank.
        if (hour == 0 || hour == 24) {
            return ""
        }

        return if (use24hour) {
            "$hour:00"
        } else {
            // Worked values: 13 gives "1 PM", 12 gives "12 PM" and 11 gives "11 AM".
            val isPm = hour / 12 > 0
            val hourDisplay = if (hour % 12 == 0) 12 else hour % 12
            val amPm = if (isPm) "PM" else "AM"

            "$hourDisplay $amPm"
        }
    }

    /**
     * DayOfWeek.values() always starts at Monday, so the array is rotated. With Sunday (ordinal 6)
     * as the first day, the result is [SUNDAY] followed by MONDAY through SATURDAY.
     */
    fun getDaysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val daysOfWeek = DayOfWeek.values()
        val ret: Array<DayOfWeek>
        // Order `daysOfWeek` array so that firstDayOfWeek is at the start of the list.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.lastIndex)
            val lhs = daysOfWeek.sliceArray(0..firstDayOfWeek.ordinal - 1)
            ret = rhs + lhs
        } else {
            ret = daysOfWeek
        }

        return ret
    }
}
