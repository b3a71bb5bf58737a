package com.ixrivik.android.feature.calendar.model

import java.util.Calendar

/**
 * Rendering [CalendarEvent] for the grid
 */
data class GridEvent(
    val oid: String = "",
    val title: String = "",
    val color: Int = CalendarEvent.randomColor(),
    val blocks: List<GridBlock> = emptyList(),
    val startDate: Calendar? = null,
    val endDate: Calendar? = null,
)
