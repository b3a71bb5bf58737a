package com.ixrivik.restclient.util

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object IxrivikCalendarUtil {

    @JvmField
    val TIMEZONE_IXRIVIK = TimeZone.getTimeZone("Europe/Amsterdam")
    val TIMEZONE_UTC = TimeZone.getTimeZone("UTC")
    /** device timezone */
    @JvmField
    val TIMEZONE_LOCAL = TimeZone.getDefault()

    /** Gets a new calendar whose date and timezone are a copy from the argument
     * @param cal Calendar we want to get a new instance from
     * @return a new calendar with the same select date */
    fun getNewInstanceWithSameDate(cal: Calendar): Calendar {
        // The current time only gives a calendar in the right locale. It is overwritten on the
        // next line.
        val newCal = getCalendarOfToday()
        newCal.time = cal.time
        setTimeZone(newCal, cal.timeZone)
        return newCal
    }

    /** @return a new calendar with the current date and time in TIMEZONE_LOCAL */
    @JvmStatic
    fun getCalendarOfToday(): Calendar {
        return getCalendarOfToday(TIMEZONE_LOCAL)
    }

    @JvmStatic
    fun getCalendarOfToday(timeZone: TimeZone): Calendar {
        val cal = Calendar.getInstance(MyLocale.LOCALE)
        setTimeZone(cal, timeZone)
        return cal
    }

    /**
     * To prevent getting incorrect time zone, we should get time in millis first
     * @param cal Calendar we want to update
     * @param timeZone new timeZone we want to set to the calendar
     */
    fun setTimeZone(cal: Calendar, timeZone: TimeZone) {
        // Reading timeInMillis resolves pending set() calls in the old zone first. Without it,
        // fields set but not yet computed would be read in the new zone, and the instant would
        // shift.
        cal.timeInMillis
        cal.timeZone = timeZone
    }

    /**
     * @param hour Variable to set in calendar
     * @param minute Variable to set in calendar
     * @return a calendar with todays date and the given time (other variables will be zeroed out)
     */
    @JvmStatic
    fun getCalendarOfTodayWithTime(hour: Int, minute: Int): Calendar {
        return getCalendarOfTodayWithTime(hour, minute, 0)
    }

    /**
     * @param hour Variable to set in calendar
     * @param minute Variable to set in calendar
     * @param second Variable to set in calendar
     * @return a calendar with todays date and the given time (milliseconds zeroed out)
     */
    private fun getCalendarOfTodayWithTime(hour: Int, minute: Int, second: Int): Calendar {
        return getCalendarOfTodayWithTime(hour, minute, second, 0)
    }

    /**
     * @param hour Variable to set in calendar
     * @param minute Variable to set in calendar
     * @param second Variable to set in calendar
     * @param milliSeconds Variable to set in calendar
     * @return a calendar with todays date and the given time
     */
    private fun getCalendarOfTodayWithTime(hour: Int, minute: Int, second: Int, milliSeconds: Int): Calendar {
        val cal = getCalendarOfToday()
        // Calendar.getInstance is lenient, so out-of-range values roll over. An hour of 25 gives
        // 01:00 the next day.
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, second)
        cal.set(Calendar.MILLISECOND, milliSeconds)
        return cal
    }

    /**
     * @param millis Time in milliseconds
     * @return a calendar set to the given time
     */
    fun getCalendarWithTimeInMillis(millis: Long): Calendar {
        return getCalendarWithTimeInMillis(millis, TIMEZONE_LOCAL)
    }

    /**
     * @param millis Time in milliseconds
     * @return a calendar set to the given time
     */
    private fun getCalendarWithTimeInMillis(millis: Long, timeZone: TimeZone): Calendar {
        val cal = getCalendarOfToday(timeZone)
        cal.timeInMillis = millis
        return cal
    }

    /**
     * @param startTime start of the difference
     * @param endTime end of the difference
     * @return difference between start and end
     */
    @JvmStatic
    fun getDifferenceInDays(startTime: Calendar, endTime: Calendar?): Int {
        var result = 0
        if (endTime != null) {
            val difference = getDifferenceInMillis(startTime, endTime)
            // toDays truncates toward zero, so 47 hours gives 1 and -47 hours gives -1. A null end
            // gives 0.
            result = TimeUnit.MILLISECONDS.toDays(difference).toInt()
        }
        return result
    }

    /**
     * @param startTime start of the difference
     * @param endTime end of the difference
     * @return difference between start and end
     */
    fun getDifferenceInHours(startTime: Calendar, endTime: Calendar): Int {
        val difference = getDifferenceInMillis(startTime, endTime)
        return TimeUnit.MILLISECONDS.toHours(difference).toInt()
    }

    /**
     * @param startTime start of the difference
     * @param endTime end of the difference
     * @return difference between start and end
     */
    @JvmStatic
    fun getDifferenceInMinutes(startTime: Calendar, endTime: Calendar): Int {
        val difference = getDifferenceInMillis(startTime, endTime)
        return TimeUnit.MILLISECONDS.toMinutes(difference).toInt()
    }

    /**
     * @param startTime start of the difference
     * @param endTime end of the difference
     * @return difference between start and end
     */
    fun getDifferenceInSeconds(startTime: Calendar, endTime: Calendar): Int {
        val difference = getDifferenceInMillis(startTime, endTime)
        // toInt keeps only the low 32 bits, so differences beyond about 68 years of seconds do not
        // fit.
        return TimeUnit.MILLISECONDS.toSeconds(difference).toInt()
    }

    /**
     * @param startTime start of the difference
     * @param endTime end of the difference
     * @return difference between start and end
     */
    fun getDifferenceInMillis(startTime: Calendar, endTime: Calendar): Long {
        val startTimeToUse = getNewInstanceWithSameDate(startTime)
        val endTimeToUse = getNewInstanceWithSameDate(endTime)
        startTimeToUse.timeZone = TIMEZONE_UTC
        endTimeToUse.timeZone = TIMEZONE_UTC
        // Epoch millis do not depend on the zone, so this is elapsed time. A day with a DST shift
        // counts as 23 or 25 hours.
        val startMillis = startTimeToUse.time.time
        val endMillis = endTimeToUse.time.time
        return endMillis - startMillis
    }

    @JvmStatic
    fun isSameDay(date: Calendar, otherDate: Calendar?): Boolean {
        var result = false
        if (otherDate != null) {
            // Each calendar's fields are read in its own zone. Two calendars in different zones
            // are compared by their own local dates.
            val sameYear = date.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR)
            val sameDay = date.get(Calendar.DAY_OF_YEAR) == otherDate.get(Calendar.DAY_OF_YEAR)
            result = sameDay && sameYear
        }
        return result
    }

    /**
     * @param calendarToAssert date to compare with what its start of the day
     * @return true if argument is start of day, false if not
     */
    @JvmStatic
    fun isStartOfDay(calendarToAssert: Calendar): Boolean {
        val startOfDay = getStartOfThisDay(calendarToAssert)
        // The minute-precision comparison means anything from 00:00:00.000 to 00:00:59.999 counts
        // as start of day.
        return compareCalendarsUpToMinutes(startOfDay, calendarToAssert)
    }

    /**
     * @param calendarToAssert date to compare with what its end of the day
     * @return true if argument is end of day, false if not
     */
    @JvmStatic
    fun isEndOfDay(calendarToAssert: Calendar): Boolean {
        val endOfDay = getEndOfThisDay(calendarToAssert)
        // Likewise, anything from 23:59:00.000 on counts as end of day.
        return compareCalendarsUpToMinutes(endOfDay, calendarToAssert)
    }

    /**
     * Compares the dates up to minutes, so seconds and milliseconds are ignored
     */
    private fun compareCalendarsUpToMinutes(originalCalendar: Calendar, calendarToCompareWith: Calendar): Boolean {
        val originalCalendarUpToMinutes = DateFormatter.format(originalCalendar, "yyyy-MM-dd HH:mm")
        val calendarToCompareWithUpToMinutes = DateFormatter.format(calendarToCompareWith, "yyyy-MM-dd HH:mm")
        return originalCalendarUpToMinutes == calendarToCompareWithUpToMinutes
    }

    /**
     * @param dayToAdd date to convert in start of day
     * @return a copy of the given calendar with the time to the start of the date (00:00)
     */
    fun getStartOfThisDay(dayToAdd: Calendar): Calendar {
        val calendar = getNewInstanceWithSameDate(dayToAdd)
        return resetToStartOfDay(calendar)
    }

    /**
     * @param dayToAdd date to convert in end of day
     * @return a copy of the given calendar with the time to the end of the date (23:59:59.999)
     */
    fun getEndOfThisDay(dayToAdd: Calendar): Calendar {
        val calendar = getNewInstanceWithSameDate(dayToAdd)
        return resetToEndOfDay(calendar)
    }

    /**
     * Sets the time to the start of the calendar's day
     * @param cal The calendar to use
     * @return The calendar with the time set to 00:00 (midnight)
     */
    private fun resetToStartOfDay(cal: Calendar): Calendar {
        cal.set(Calendar.MILLISECOND, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.HOUR, 0)
        // HOUR_OF_DAY is set last, so Calendar resolves the hour from this 24-hour field rather
        // than HOUR with AM_PM.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        return cal
    }

    /**
     * Sets the time to the end of the calendar's day
     * @param cal The calendar to use
     * @return The calendar with the time set to 23:59:59.999
     */
    private fun resetToEndOfDay(cal: Calendar): Calendar {
        cal.set(Calendar.MILLISECOND, 999)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.HOUR, 11)
        // Setting HOUR_OF_DAY last makes 23 win over HOUR 11, whatever the current AM_PM is.
        cal.set(Calendar.HOUR_OF_DAY, 23)
        return cal
    }

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK value (1 is Sunday, 2 is Monday, etc...)
     * @return day of week text long, such as 'Monday', 'Tuesday', etc
     */
    @JvmStatic
    fun getDayOfWeekTextLong(dayOfWeek: Int): String {
        val symbols = DateFormatSymbols.getInstance(MyLocale.localeForTranslationAndSigns)
        // Expects Calendar.SUNDAY..Calendar.SATURDAY (1..7), since weekdays is indexed by those
        // constants. Other values throw ArrayIndexOutOfBoundsException.
        return symbols.weekdays[dayOfWeek]
    }

    /**
     * Expects a Calendar.MONTH value, so January is 0.
     */
    fun getMonthTextLong(monthNumber: Int): String {
        val symbols = DateFormatSymbols.getInstance(MyLocale.localeForTranslationAndSigns)
        return symbols.months[monthNumber]
    }

    /**
     * Checks if dates are at most one second apart, so milliseconds don't matter
     * @param thatCal the other date to compare with
     * @return true if equal, false if not
     */
    @JvmStatic
    fun equalsUpToSeconds(cal: Calendar?, thatCal: Calendar): Boolean {
        // The range is inclusive, so 1000 ms apart counts as equal and 1001 ms does not. A null
        // first argument always gives false.
        return if (cal == null) false else cal.timeInMillis - thatCal.timeInMillis in (-1 * 1000L)..1000L
    }
}
