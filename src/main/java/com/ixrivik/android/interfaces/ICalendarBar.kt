/*
 * Control surface for a calendar bar: a click listener and background colour for its layout,
 * search text, visibility, and a refresh of today's appointments.
 */
package com.ixrivik.android.interfaces

import android.view.View

interface ICalendarBar {
    fun setLayoutOnClickListener(onClickListener: View.OnClickListener)
    fun setLayoutBackgroundColor(color: Int)
    fun setTextSearch(textSearch: String)
    fun updateAppointmentsOfToday()
    fun showCalendarBar(showCalendarbar: Boolean)
}
