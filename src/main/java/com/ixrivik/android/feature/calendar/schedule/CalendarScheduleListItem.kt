/*
 * Defines the schedule list's two row kinds: month-header text rows and event rows whose oid comes
 * from the event.
 */
package com.ixrivik.android.feature.calendar.schedule

import com.ixrivik.android.feature.calendar.model.CalendarEvent

sealed class CalendarScheduleListItem(val oid: String) {

    data class HeaderItem(val text: String) : CalendarScheduleListItem("")

    data class ContentItem(val event: CalendarEvent) : CalendarScheduleListItem(event.oid)
}
