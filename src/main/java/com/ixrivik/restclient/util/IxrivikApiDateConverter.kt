package com.ixrivik.restclient.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object IxrivikApiDateConverter {

    private const val IXRIVIK_API_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val IXRIVIK_API_DATE_TIME_NO_SECONDS = "yyyy-MM-dd HH:mm"
    private const val IXRIVIK_API_DATE_NO_TIME = "yyyy-MM-dd"

    @JvmStatic
    @Throws(ParseException::class)
    fun getCalendarFromIxrivikApiString(dateString: String?, isDateWithoutTime: Boolean): Calendar {
        return if (isDateWithoutTime) getCalendarFromIxrivikApiDateString(dateString, correctTimeZone = false)
            else getCalendarFromIxrivikApiDateTimeString(dateString)
    }

    /**
     * NOTE: Ixrivik DateTime in JSON interpret it as one in UTC, so we should get a calendar in UTC and then change the timezone to TIMEZONE_LOCAL
     * @param dateTimeString in format yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getCalendarFromIxrivikApiDateTimeString(dateTimeString: String?): Calendar {
        // Formats are tried from most to least precise, because SimpleDateFormat.parse reads only
        // a prefix and ignores trailing text. The date-only pattern tried first would accept a
        // full date-time and drop the time.
        var calendarWithUTCTimeZone: Calendar
        try {
            calendarWithUTCTimeZone = getCalendarWithUTCTimeZoneFromDateTimeString(dateTimeString, IXRIVIK_API_DATE_TIME)
        } catch (e: Exception) {
            try {
                calendarWithUTCTimeZone = getCalendarWithUTCTimeZoneFromDateTimeString(dateTimeString, IXRIVIK_API_DATE_TIME_NO_SECONDS)
            } catch (e1: Exception) {
                // If all three patterns fail, the exception from this last attempt propagates. A
                // null string fails every attempt.
                calendarWithUTCTimeZone = getCalendarWithUTCTimeZoneFromDateTimeString(dateTimeString, IXRIVIK_API_DATE_NO_TIME)
            }
        }
        // The instant is unchanged and only the fields are re-read in the device zone. For
        // example, "2020-01-01 10:00:00" is 10:00 UTC, so HOUR_OF_DAY reads 12 on a UTC+2 device.
        IxrivikCalendarUtil.setTimeZone(calendarWithUTCTimeZone, IxrivikCalendarUtil.TIMEZONE_LOCAL)
        return calendarWithUTCTimeZone
    }

    /**
     * The date is parsed as one in UTC
     * @param correctTimeZone when true, the timezone of the calendar is changed from UTC to TIMEZONE_LOCAL
     * @param dateString in format yyyy-MM-dd
     */
    @Throws(ParseException::class)
    fun getCalendarFromIxrivikApiDateString(dateString: String?, correctTimeZone: Boolean): Calendar {
        // A date-only string yields midnight UTC of that date. Left in UTC, its YEAR and
        // DAY_OF_YEAR match the string on any device.
        val calendarWithUTCTimeZone = getCalendarWithUTCTimeZoneFromDateTimeString(dateString, IXRIVIK_API_DATE_NO_TIME)
        if (correctTimeZone) {
            IxrivikCalendarUtil.setTimeZone(calendarWithUTCTimeZone, IxrivikCalendarUtil.TIMEZONE_LOCAL)
        }
        return calendarWithUTCTimeZone
    }

    @Throws(ParseException::class)
    fun getCalendarWithUTCTimeZoneFromDateTimeString(dateTimeString: String?, template: String?): Calendar {

        val calendar = Calendar.getInstance(MyLocale.LOCALE)
        calendar.timeZone = IxrivikCalendarUtil.TIMEZONE_UTC
        // The formatter shares the calendar's UTC zone, so the text is read as UTC wall time.
        val dateFormat = SimpleDateFormat(template, MyLocale.LOCALE)
        dateFormat.timeZone = calendar.timeZone

        val dateTimeDate: Date = dateFormat.parse(dateTimeString)
        calendar.time = dateTimeDate
        return calendar
    }

    /** @param dateWithoutTimeAndNoTimeZoneCorrection when true, only the date is formatted without converting the timezone,
     * otherwise the date and time are formatted in UTC
     * @return IxrivikDate in format yyyy-MM-dd, or yyyy-MM-dd HH:mm:ss
     */
    @JvmStatic
    fun getIxrivikApiDateTimeString(calendar: Calendar, dateWithoutTimeAndNoTimeZoneCorrection: Boolean): String {
        // Date-only mode formats in the calendar's own zone. A calendar from the date-only parse
        // is still in UTC, so it formats back to the same string.
        return if (dateWithoutTimeAndNoTimeZoneCorrection) getIxrivikApiDateStringFromCalendar(calendar, correctTimeZone = false)
            else getIxrivikApiDateTimeStringFromCalendar(calendar)
    }

    @JvmStatic
    fun getIxrivikApiDateTimeStringFromCalendar(calendar: Calendar): String {
        return getDateTimeStringWithUtcTimezoneFromCalendar(calendar, IXRIVIK_API_DATE_TIME, true)
    }

    /** @return IxrivikDate in format yyyy-MM-dd */
    private fun getIxrivikApiDateStringFromCalendar(calendar: Calendar, correctTimeZone: Boolean): String {
        return getDateTimeStringWithUtcTimezoneFromCalendar(calendar, IXRIVIK_API_DATE_NO_TIME, correctTimeZone)
    }

    private fun getDateTimeStringWithUtcTimezoneFromCalendar(calendar: Calendar, template: String, correctTimeZone: Boolean): String {
        // The work is done on a copy, so the caller's calendar keeps its zone.
        val calendarToUse = IxrivikCalendarUtil.getNewInstanceWithSameDate(calendar)
        if (correctTimeZone) {
            // When this is false, the text is written in whatever zone the calendar already has.
            calendarToUse.timeZone = IxrivikCalendarUtil.TIMEZONE_UTC
        }
        return getDateTimeStringFromCalendar(calendarToUse, template)
    }

    private fun getDateTimeStringFromCalendar(calendar: Calendar, template: String): String {

        val dateFormat = SimpleDateFormat(template, MyLocale.LOCALE)
        dateFormat.timeZone = calendar.timeZone
        dateFormat.calendar = calendar
        return dateFormat.format(calendar.time)
    }
}
