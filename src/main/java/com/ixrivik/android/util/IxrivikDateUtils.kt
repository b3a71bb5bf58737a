/*
 * Turns paging ids and calendars into display text: getDateText parses an id through getDateFromId
 * and formats it, and the two header builders label a calendar relative to today. Both header
 * builders test year and day of year against a today calendar, then move that calendar back one
 * day to test for yesterday, so the yesterday test must run after the today test.
 */
package com.ixrivik.android.util

import android.content.Context

import com.ixrivik.android.R
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.IxrivikCalendarUtil

import java.util.Calendar
import java.util.Date

object IxrivikDateUtils {

    /**
     * Any failure while parsing or formatting is reported through exceptionHandler and turned into
     * "?", so callers always get a string back.
     */
    fun getDateText(pagingId: String, exceptionHandler: ExceptionHandler): String {
        var formattedDate: String

        try {
            formattedDate = DateFormatter.format(getDateFromId(pagingId), "yyyy-MM-dd")

        } catch (e: Exception) {
            exceptionHandler.logAndReport(e)
            formattedDate = "?"
        }
        return formattedDate
    }

    /**
     * Reads the digits before the first underscore, or the whole id if it has none, as seconds and
     * scales them to milliseconds: "1700000000_7" gives 1700000000000. A non-numeric prefix throws
     * NumberFormatException.
     */
    fun getDateFromId(id: String): Date {
        val underscoreIndex = id.indexOf("_")
        val timestampMs = id.substring(0, if (underscoreIndex == -1) id.length else underscoreIndex).toLong() * 1000
        return Date(timestampMs)
    }

    fun createDateHeaderText(context: Context, calendar: Calendar?): String {
        return if (calendar == null) {
            ""
        } else {
            var result: String
            val todayTime = IxrivikCalendarUtil.getCalendarOfToday()
            if (todayTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                    todayTime.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                result = context.getString(R.string.today)
            } else {
                // Moving back one day also rolls the year, so when today is 1 January the
                // yesterday test matches 31 December of the prior year, because YEAR and
                // DAY_OF_YEAR are compared together.
                todayTime.add(Calendar.DAY_OF_YEAR, -1)
                if (todayTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                        todayTime.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                    result = context.getString(R.string.yesterday)
                } else {
                    result = DateFormatter.format(calendar, "dd MMM yyyy")
                    // Removes every dot, such as the one some locales put after an abbreviated
                    // month.
                    result = result.replace(".", "")
                }
            }
            result
        }
    }

    fun createDateTimeHeaderText(context: Context, calendar: Calendar?): String {
        return if (calendar == null) {
            ""
        } else {
            var result: String
            val todayTime = IxrivikCalendarUtil.getCalendarOfToday()
            if (todayTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                    todayTime.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                // A same-day entry shows only its time, and an entry older than yesterday shows
                // day and month with no year.
                result = DateFormatter.format(calendar, "HH:mm")
            } else {
                todayTime.add(Calendar.DAY_OF_YEAR, -1)
                if (todayTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                        todayTime.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                    result = context.getString(R.string.yesterday)
                } else {
                    result = DateFormatter.format(calendar, "dd MMM")
                    result = result.replace(".", "")
                }
            }
            result
        }
    }

    fun createDateContactsText(calendar: Calendar?) = DateFormatter.format(calendar, "EEEE    dd-MM HH:mm")

}
