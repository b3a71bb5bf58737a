/*
 * Checks IxrivikApiDateConverter's parsing and formatting of API date strings. It tries full,
 * minute-precision and date-only forms in turn, reads them as UTC and writes them back in the same
 * form. Expected instants are computed with java.time in UTC.
 */
package com.ixrivik.restclient.util

import java.text.ParseException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class IxrivikApiDateConverterTest {

    private fun utcMillis(dateTime: String) = LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun apiDateTimesAreReadAsUtcAndShownInLocalTime() {
        val calendar = IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString("2024-07-01 10:15:30")
        // "2024-07-01 10:15:30" is read as that instant in UTC.
        assertEquals(utcMillis("2024-07-01T10:15:30"), calendar.timeInMillis)
        // The calendar then shows it in the local time zone.
        assertEquals(IxrivikCalendarUtil.TIMEZONE_LOCAL, calendar.timeZone)
        // Formatting the calendar gives back the same string, so the formatter writes UTC too.
        assertEquals("2024-07-01 10:15:30", IxrivikApiDateConverter.getIxrivikApiDateTimeStringFromCalendar(calendar))
    }

    @Test
    fun shorterFormsAreTriedInTurn() {
        assertEquals(utcMillis("2024-01-31T23:30:00"),
            IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString("2024-01-31 23:30").timeInMillis)
        // Missing parts count as zero: "2024-01-31 23:30" gets seconds 0, and a bare date gives
        // midnight UTC.
        assertEquals(utcMillis("2024-01-31T00:00:00"),
            IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString("2024-01-31").timeInMillis)
    }

    @Test
    fun aDateWithoutTimeKeepsItsDay() {
        val calendar = IxrivikApiDateConverter.getCalendarFromIxrivikApiString("2024-03-05", true)
        // For a date without a time only the day of the month is compared, here 5, not the
        // instant.
        assertEquals(LocalDate.of(2024, 3, 5).dayOfMonth, calendar.get(Calendar.DAY_OF_MONTH))
        assertEquals("2024-03-05", IxrivikApiDateConverter.getIxrivikApiDateTimeString(calendar, true))
    }

    @Test(expected = ParseException::class)
    fun anythingElseIsAParseError() {
        // A string that fits none of the forms throws ParseException.
        IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString("yesterday")
    }
}
