/*
 * Gives access to two ICalendarBar instances, a general one and an inbox one.
 */
package com.ixrivik.android.interfaces

interface CalendarBarOwner {
    fun getOwnerCalendarBar() : ICalendarBar
    fun getOwnerCalendarBarInbox() : ICalendarBar
}
