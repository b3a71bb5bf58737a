/*
 * Maps pager positions to date ranges and back, with position 1024 as the period around today. The
 * base range is the locale's current week for Week, or yesterday through tomorrow for ThreeDays;
 * other positions step by visibleDays from the base start. Today is read from the system clock on
 * every call, so results follow the current date.
 */
package com.ixrivik.android.feature.calendar.viewmodel

import com.ixrivik.android.feature.calendar.model.VisibleDaysPeriod
import com.ixrivik.android.feature.calendar.model.VisiblePeriod

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields

import java.util.Locale

class PeriodProvider(private val visibleDaysPeriod: VisibleDaysPeriod) {

    private fun getBasePeriodStart() = when (visibleDaysPeriod) {
        VisibleDaysPeriod.Week -> {
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            LocalDate.now(ZoneId.systemDefault()).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        }
        VisibleDaysPeriod.ThreeDays -> LocalDate.now(ZoneId.systemDefault()).minusDays(1)
    }
    private fun getBasePeriodEnd() = when (visibleDaysPeriod) {
        VisibleDaysPeriod.Week -> {
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            // The last day of the week is the day right before the locale's first day of the week
            val lastDayOfWeek = DayOfWeek.of(((firstDayOfWeek.value + 5) % DayOfWeek.values().size) + 1)
            LocalDate.now(ZoneId.systemDefault()).with(TemporalAdjusters.nextOrSame(lastDayOfWeek))
        }
        VisibleDaysPeriod.ThreeDays -> LocalDate.now(ZoneId.systemDefault()).plusDays(1)
    }

    fun getPeriodByPosition(position: Int): VisiblePeriod {
        // Each step away from 1024 moves one whole period; away from 1024 the end is start plus
        // visibleDays - 1 rather than the base end.
        val daysToShift = (visibleDaysPeriod.visibleDays * (position - 1024)).toLong()
        return if (daysToShift < 0) {
            VisiblePeriod(
                getBasePeriodStart().plusDays(daysToShift),
                getBasePeriodStart().plusDays(daysToShift + visibleDaysPeriod.visibleDays - 1),
            )
        } else if (daysToShift > 0) {
            VisiblePeriod(
                getBasePeriodStart().plusDays(daysToShift),
                getBasePeriodStart().plusDays(daysToShift + visibleDaysPeriod.visibleDays - 1),
            )
        } else {
            VisiblePeriod(
                getBasePeriodStart(),
                getBasePeriodEnd(),
            )
        }
    }

    fun getPositionByDate(localDate: LocalDate): Int {
        // If visibleDays is 3 for ThreeDays and today is D: D-4 gives delta 5, 5/3 = 1, position
        // 1023; D+5 gives delta -6, position 1026, matching getPeriodByPosition. Integer division
        // truncates toward zero.
        val delta = if (localDate.isBefore(getBasePeriodEnd())) {
            ChronoUnit.DAYS.between(localDate, getBasePeriodEnd())
        } else if (localDate.isAfter(getBasePeriodStart())) {
            -ChronoUnit.DAYS.between(getBasePeriodStart(), localDate)
        } else {
            0L
        }
        return 1024 - (delta / visibleDaysPeriod.visibleDays).toInt()
    }

}
