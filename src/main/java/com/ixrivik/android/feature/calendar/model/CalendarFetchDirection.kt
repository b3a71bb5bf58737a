package com.ixrivik.android.feature.calendar.model

/**
 * Direction in which calendar events are fetched
 */
enum class CalendarFetchDirection {
    Initial,
    Past,
    Future,
    Refresh
}
