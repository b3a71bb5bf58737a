/*
 * Turns an API date string into a Calendar, or returns the caller's fallback when there is nothing
 * to parse.
 */
package com.ixrivik.android.server.util

import com.ixrivik.restclient.util.IxrivikApiDateConverter
import java.text.ParseException
import java.util.Calendar

object ResponseParsingUtils {
    @Throws(ParseException::class)
    fun parseCalendar(
        date: String?,
        fallback: Calendar? = null,
        dateWithoutTimeAndNoTimeZoneCorrection: Boolean = false
    ): Calendar? {
        // Both null and empty input take the fallback path, so the converter only ever receives
        // non-empty text.
        return if (!date.isNullOrEmpty()) {
            IxrivikApiDateConverter.getCalendarFromIxrivikApiString(date, dateWithoutTimeAndNoTimeZoneCorrection)
        } else {
            fallback
        }
    }
}
