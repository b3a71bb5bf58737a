/*
 * Adds Calendar helpers that format through CalendarUtils' shared formatters and compare two
 * calendars by whole day. The comparisons look only at year and day-of-year, ignoring the time.
 * Other helpers move a calendar to the bounds of its day or onto a LocalDate.
 */
package com.ixrivik.android.feature.calendar.day

import java.time.LocalDate
import java.util.Calendar

fun Calendar.dayAsText(): String {
    return CalendarUtils.dayFormatter.format(this.time)
}

fun Calendar.timeAsText(): String {
    return CalendarUtils.timeFormatter.format(this.time)
}

fun Calendar.isSameDay(other: Calendar): Boolean {
    return this[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == other[Calendar.YEAR]
}

/**
 * True for an earlier year, or for the same year with a smaller day-of-year. Day 365 of one year
 * is therefore before day 1 of the next, through the year check.
 */
fun Calendar.isBeforeDayExc(other: Calendar): Boolean {
    return this[Calendar.DAY_OF_YEAR] < other[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == other[Calendar.YEAR] || this[Calendar.YEAR] < other[Calendar.YEAR]
}

fun Calendar.isAfterDayExc(other: Calendar): Boolean {
    return this[Calendar.DAY_OF_YEAR] > other[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == other[Calendar.YEAR] || this[Calendar.YEAR] > other[Calendar.YEAR]
}

fun Calendar.resetToStartOfDay() {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
}

/**
 * Sets the last millisecond of the day, so an inclusive range from the start of the day covers the
 * whole day.
 */
fun Calendar.resetToEndOfDay() {
    this[Calendar.HOUR_OF_DAY] = 23
    this[Calendar.MINUTE] = 59
    this[Calendar.SECOND] = 59
    this[Calendar.MILLISECOND] = 999
}

/**
 * Only the date changes and the time fields stay as they were. DAY_OF_YEAR is set last so that
 * Calendar resolves the date from year and day-of-year rather than from the month fields.
 */
fun Calendar.fromLocalDate(date: LocalDate) {
    this[Calendar.YEAR] = date.year
    this[Calendar.DAY_OF_YEAR] = date.dayOfYear
}
