package com.ixrivik.restclient.model

import java.util.Calendar

/**
 * A day of the week of a weekly recurrence; the label is its property name in the api.
 */
enum class WeekDay(private val label: String, val calendarDay: Int) {
    MONDAY("monday", Calendar.MONDAY),
    TUESDAY("tuesday", Calendar.TUESDAY),
    WEDNESDAY("wednesday", Calendar.WEDNESDAY),
    THURSDAY("thursday", Calendar.THURSDAY),
    FRIDAY("friday", Calendar.FRIDAY),
    SATURDAY("saturday", Calendar.SATURDAY),
    SUNDAY("sunday", Calendar.SUNDAY);

    fun label(): String = label
}
