/*
 * Holds the grid page size and how many days and hours it shows. Line spacing is recomputed from
 * these on every read, so changes to the mutable fields take effect at once.
 */
package com.ixrivik.android.feature.calendar.model

/**
 * The size of the calendar grid page
 */
data class PageViewport(
    var width: Float = 0.0f,
    var height: Float = 0.0f,
    var visibleDaysPeriod: VisibleDaysPeriod = VisibleDaysPeriod.Week,
    var visibleHours: Int = 1,
) {
    fun isValid(): Boolean =
        width != 0.0f && height != 0.0f

    val distanceBetweenDayLines: Float
        get() = width / visibleDaysPeriod.visibleDays

    val distanceBetweenHourLines: Float
        get() = height / visibleHours
}
