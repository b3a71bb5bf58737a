package com.ixrivik.android.feature.calendar.model

/**
 * Visible days in the calendar's UI grid
 */
enum class VisibleDaysPeriod(val visibleDays: Int) {
    /**
     * visibleDays divides the page width into day columns.
     */
    Week(7),
    ThreeDays(3),
}
