// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.model.CalendarDay).
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
