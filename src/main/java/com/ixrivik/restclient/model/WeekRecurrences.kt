package com.ixrivik.restclient.model

import java.util.EnumMap

/**
 * The days of the week on which a weekly recurrence takes place; every day starts off.
 */
class WeekRecurrences : EnumMap<WeekDay, Boolean>(WeekDay::class.java) {

    init {
        WeekDay.values().forEach { put(it, false) }
    }

    fun setRecurrentOnDay(day: WeekDay, recurrent: Boolean) {
        put(day, recurrent)
    }

    /**
     * The labels of the recurrent days, separated by pipes, e.g. "monday|friday".
     */
    fun getStringSeperatedByPipes(): String =
        WeekDay.values().filter { this[it] == true }.joinToString("|") { it.label() }

    companion object {
        fun getWeekDayFromCalendarInt(calendarDay: Int): WeekDay =
            WeekDay.values().first { it.calendarDay == calendarDay }
    }
}
