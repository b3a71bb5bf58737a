// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.ui.MonthScrollListener).
package com.kizitonwose.calendarview.ui

import com.kizitonwose.calendarview.model.CalendarMonth

typealias MonthScrollListener = (CalendarMonth) -> Unit
