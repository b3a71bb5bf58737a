/*
 * Turns an event's start and end Calendar into one rectangle per viewport day it touches, in the
 * viewport's pixel coordinates. The constructor copies the geometry from EventViewport once and
 * finds the first and last visible hour lines. getBlocks then checks the event against each day
 * and hands off to one of four builders. Each builder takes the column edges from getXs. It takes
 * the vertical edges either from getY or from the viewport's start and end points, when the time
 * lies outside the visible hours. A day the event misses, or whose part falls wholly outside the
 * visible hours, yields no block.
 */
package com.ixrivik.android.feature.calendar.model

import android.graphics.PointF
import com.ixrivik.android.feature.calendar.day.dayAsText
import com.ixrivik.android.feature.calendar.day.isAfterDayExc
import com.ixrivik.android.feature.calendar.day.isBeforeDayExc
import com.ixrivik.android.feature.calendar.day.isSameDay
import com.ixrivik.android.feature.calendar.view.GridLineF
import com.ixrivik.android.util.logging.Log
import java.time.LocalDate
import java.util.Calendar

/**
 * Generates the [GridBlock] per [CalendarEvent]
 */
class GridBlockGenerator(
    viewport: EventViewport,
) {
    private val startPoint: PointF = viewport.startPoint
    private val endPoint = viewport.endPoint
    private val deltaX = viewport.deltaX
    private val deltaY = viewport.deltaY
    private val days = viewport.days
    private val firstDayX = viewport.firstDayX
    private val hours: List<GridLineF> = viewport.hours
    private val firstHourY = viewport.firstHourY

    /**
     * The code compares these positions directly with HOUR_OF_DAY values, so position i in hours
     * is treated as hour i; indexOfFirst and indexOfLast give -1 when no line is visible.
     */
    private val firstVisibleHour = hours.indexOfFirst { it.isVisible }
    private val lastVisibleHour = hours.indexOfLast { it.isVisible }

    fun getBlocks(startDate: Calendar, endDate: Calendar): List<GridBlock> {
        val lines = mutableListOf<GridBlock>()
        // Calendar months are zero-based, hence monthValue - 1; only year, month and day are set,
        // so the time fields keep the current time of day.
        days.forEach { day ->
            Calendar.getInstance()
                .apply { set(day.year, day.monthValue - 1, day.dayOfMonth) }
                .also { dayStart ->
                    val line = when {
                        // With Mon 22:00 to Wed 01:00, Monday takes the till-end-of-day branch,
                        // Tuesday the all-day branch and Wednesday the from-start-of-day branch;
                        // days outside the span fall to else and add nothing.
                        startDate.isBeforeDayExc(dayStart) && endDate.isAfterDayExc(dayStart) -> getAllDayEvent(
                            day
                        )

                        startDate.isBeforeDayExc(dayStart) && endDate.isSameDay(dayStart) -> getFromStartOfDayEvent(
                            day,
                            endDate
                        )

                        startDate.isSameDay(dayStart) && endDate.isAfterDayExc(dayStart) -> getTillEndOfDayEvent(
                            day,
                            startDate
                        )

                        startDate.isSameDay(dayStart) && endDate.isSameDay(dayStart) -> getSameDayEvent(
                            day,
                            startDate,
                            endDate
                        )

                        else -> null
                    }
                    line?.let { lines.add(it) }
                }
        }
        return lines
    }

    /**
     * Event for all the day
     */
    private fun getAllDayEvent(
        day: LocalDate
    ): GridBlock {
        Log.i(TAG, "getAllDayEvent()::$day")
        // Visible hours are not checked here: the block always spans the full height from
        // startPoint to endPoint.
        val (startX, endX) = getXs(day)

        val startY = startPoint.y
        val endY = endPoint.y

        return GridBlock(startX, startY, endX, endY)
    }

    /**
     * Event from zero hours of current day till the given end time
     */
    private fun getFromStartOfDayEvent(day: LocalDate, endDate: Calendar): GridBlock? {
        Log.i(TAG, "getFromStartOfDayEvent()::$day, - ${endDate.dayAsText()}]")
        val (startX, endX) = getXs(day)

        with(endDate) {
            val h = get(Calendar.HOUR_OF_DAY)
            val m = get(Calendar.MINUTE)

            return when {
                // With visible hours 8 to 20, an end at 06:30 gives no block, 22:10 fills the
                // whole column and 14:30 ends at getY(14, 30).
                h < firstVisibleHour -> null
                h > lastVisibleHour -> {
                    val startY = startPoint.y
                    val endY = endPoint.y
                    GridBlock(startX, startY, endX, endY)
                }

                else -> {
                    val startY = startPoint.y
                    val endY = getY(h, m)
                    GridBlock(startX, startY, endX, endY)
                }
            }
        }
    }

    /**
     * Event from start time and till the end of the current day
     */
    private fun getTillEndOfDayEvent(day: LocalDate, startDate: Calendar): GridBlock? {
        Log.i(TAG, "getTillEndOfDayEvent()::$day, [${startDate.dayAsText()} -")
        val (startX, endX) = getXs(day)

        with(startDate) {
            val h = get(Calendar.HOUR_OF_DAY)
            val m = get(Calendar.MINUTE)

            // This mirrors the from-start case: a start after the last visible hour hides the
            // block, and a start before the first visible hour fills the column.
            return if (h > lastVisibleHour) {
                null

            } else if (h < firstVisibleHour) {
                val startY = startPoint.y
                val endY = endPoint.y
                GridBlock(startX, startY, endX, endY)

            } else {
                val startY = getY(h, m)
                val endY = endPoint.y
                GridBlock(startX, startY, endX, endY)
            }
        }
    }

    /**
     * Event within the same day: from startTime till endTime
     */
    private fun getSameDayEvent(day: LocalDate, startDate: Calendar, endDate: Calendar): GridBlock? {
        Log.i(TAG, "getSameDayEvent()::$day, [${startDate.dayAsText()} - ${endDate.dayAsText()}]")
        val (startX, endX) = getXs(day)

        val startH = startDate.get(Calendar.HOUR_OF_DAY)
        val startM = startDate.get(Calendar.MINUTE)
        val endH = endDate.get(Calendar.HOUR_OF_DAY)
        val endM = endDate.get(Calendar.MINUTE)

        val startY: Float
        val endY: Float
        // Branch order matters: the null check comes after both early-start cases, so 06:00 to
        // 07:00 (with visible hours 8 to 20) still reaches it and is dropped, while 06:00 to 10:15
        // runs from the top to getY(10, 15).
        if (startH < firstVisibleHour && lastVisibleHour < endH) {
            startY = startPoint.y
            endY = endPoint.y

        } else if (startH < firstVisibleHour && firstVisibleHour <= endH && endH <= lastVisibleHour) {
            startY = startPoint.y
            endY = getY(endH, endM)

        } else if (endH < firstVisibleHour || lastVisibleHour < startH) {
            return null

        } else if (firstVisibleHour <= startH && lastVisibleHour < endH) {
            startY = getY(startH, startM)
            endY = endPoint.y

        } else {
            startY = getY(startH, startM)
            endY = getY(endH, endM)
        }

        val block = GridBlock(startX, startY, endX, endY)
        Log.i(
            TAG,
            "getSameDayEvent()::[${startDate.dayAsText()} - ${endDate.dayAsText()}]::$block"
        )

        return block
    }

    private fun getXs(day: LocalDate): Pair<Float, Float> {
        // day always comes from days in getBlocks, so it is found; if a date repeats, the first
        // index is used.
        val index = days.indexOf(day)
        val startX = firstDayX + index * deltaX
        // The padding leaves a gap before the next day's column.
        val endX = startX + deltaX - EVENT_RIGHT_PADDING_PX
        return Pair(startX, endX)
    }

    /**
     * With firstHourY 100, deltaY 60 and first visible hour 8, 10:30 gives 100 + 2 * 60 + 30 / 60
     * * 60 = 250.
     */
    private fun getY(hour: Int, minute: Int): Float =
        firstHourY + (hour - firstVisibleHour) * deltaY + minute / MINUTES_PER_HOUR * deltaY


    override fun toString(): String {
        return "GridBlockGenerator(startPoint=$startPoint, endPoint=$endPoint, \n> deltaX=$deltaX, deltaY=$deltaY, \n> days=${
            days.joinToString()
        }, firstDayX=$firstDayX, \n>hours=${hours.indices.joinToString()}, firstHourY=$firstHourY)"
    }

    companion object {
        private const val TAG = "GridBlockGenerator"

        private const val EVENT_RIGHT_PADDING_PX = 8
        /**
         * A float, so minute / MINUTES_PER_HOUR keeps its fraction instead of truncating to zero.
         */
        private const val MINUTES_PER_HOUR = 60f
    }
}
