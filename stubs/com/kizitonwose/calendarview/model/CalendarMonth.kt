// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.model.CalendarMonth): what the month
// scroll listener receives.
package com.kizitonwose.calendarview.model

import java.time.YearMonth

/**
 * This stub holds only yearMonth, while the library's CalendarMonth also carries the month's
 * weekDays.
 */
data class CalendarMonth(val yearMonth: YearMonth)
