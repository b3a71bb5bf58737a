/*
 * Formats and parses dates with SimpleDateFormat patterns in the locale from
 * MyLocale.localeForTranslationAndSigns, which is the JVM default locale. A new SimpleDateFormat
 * is built on every call, so no formatter instance is shared between threads. The constants are
 * pattern strings for callers to pass in. Some hold the same pattern, for example
 * DATE_WITH_TIME_SHORT_DASHES_BACKWARDS and DATE_BACKWARDS_AND_TIME_NO_SS.
 */
package com.ixrivik.restclient.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateFormatter {

    private const val DATE_DAY_MONTH = "dd-MM"
    const val TIME_SHORT = "HH:mm"
    private const val TIME_WITH_SECONDS = "HH:mm:ss"
    const val TIME_WITH_MILLISECONDS = "HH:mm:ss:SSS"
    const val DATE_WITH_TIME_WITH_SECONDS_DASHES_BACKWARDS = "yyyy-MM-dd HH:mm:ss"
    const val DATE_WITH_TIME_SHORT_DASHES_BACKWARDS = "yyyy-MM-dd HH:mm"
    /**
     * MMM is a short month name, MMMM a full one and EEEE a full day name, all rendered in the
     * formatting locale.
     */
    const val DATE_SPACES_WITH_DOUBLEDIGIT_DAY_AND_SHORT_MONTH_TEXT = "dd MMM"
    const val DATE_SPACES_WITH_DOUBLEDIGIT_DAY_AND_SHORT_MONTH_TEXT_AND_YEAR = "dd MMM yyyy"
    const val DATE_SPACES_WITH_TRUNCATED_DAY_AND_MONTH_TEXT = "d MMMM"
    const val DATE_BACKWARDS_AND_TIME_NO_SS = "yyyy-MM-dd HH:mm"
    const val DATE_BACKWARDS_AND_TIME = "yyyy-MM-dd HH:mm:ss"
    const val DATE_BACKWARDS_NO_SEPERATORS = "yyyyMMdd"
    const val DATE_DASHES_BACKWARDS = "yyyy-MM-dd"
    const val MONTH_TEXT = "MMMM"
    private const val DAY_OF_WEEK_LONG = "EEEE"
    const val DAY_OF_WEEK_SHORT = "EEE"
    const val DATE_DAY_WITH_HOUR_WITH_DATE = "EEEE    dd-MM HH:mm"


    @JvmStatic
    fun format(calendarToFormat: Calendar?, dateFormatTemplate: String): String {
        // A null Calendar becomes a null Date, and SimpleDateFormat.format then fails with an
        // exception.
        return format(calendarToFormat?.time, dateFormatTemplate)
    }

    @JvmStatic
    fun format(dateToFormat: Date?, dateFormatTemplate: String): String {
        val inputFormatter = SimpleDateFormat(dateFormatTemplate, MyLocale.localeForTranslationAndSigns)
        return inputFormatter.format(dateToFormat)
    }

    @Throws(ParseException::class)
    fun parseDate(input: String, dateFormatTemplate: String): Date {
        val inputFormatter = SimpleDateFormat(dateFormatTemplate, MyLocale.localeForTranslationAndSigns)
        // parse reads from the start of input and may ignore trailing text. The formatter is
        // lenient by default, so out-of-range fields roll over instead of failing. ParseException
        // is thrown only when no date can be read at the start.
        return inputFormatter.parse(input)
    }
}
