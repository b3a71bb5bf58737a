/*
 * Builds a one-line, human-readable description of a Recurrence for display. getLabel joins three
 * pieces in reading order: a frequency phrase from the type and interval, an optional "on …"
 * phrase derived from the first date, and a termination phrase. It then upper-cases the first
 * character of the joined text. Non-recurring values get a fixed resource string instead. Every
 * piece comes from Android string resources through the supplied Context, and a piece that does
 * not apply comes back as the empty NO_TEXT constant. The Koin-injected StringFormatter handles
 * weekday lists and capitalisation.
 */
package com.ixrivik.android.util.display

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.util.conversion.NumberFormatter
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.restclient.model.MonthRecurrenceType
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.WeekRecurrences
import com.ixrivik.restclient.util.AddSpaceBetweenAppendedStringsBuilder
import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecurrenceLabelUtil: KoinComponent {
    /**
     * Resolved lazily from the Koin container on first access, so a StringFormatter binding must
     * be registered before getLabel runs.
     */
    val stringFormatter: StringFormatter by inject()

    fun getLabel(context: Context, recurrence: Recurrence): String {
        var text = ""
        if (recurrence.isRecurrence) {
            val recurrenceType = recurrence.recurrenceType
            val interval = recurrence.interval
            val weekRecurrences = recurrence.weekRecurrences
            val monthRecurrenceType = recurrence.monthRecurrenceType
            val firstDate = recurrence.firstDate
            val terminationType = recurrence.terminationType
            val terminationDate = recurrence.terminationDate
            val count = recurrence.count

            // The builder starts from the empty text and receives the pieces in order; empty
            // pieces, such as the termination text for Forever, are still passed to it.
            val stringBuilder = AddSpaceBetweenAppendedStringsBuilder(text)
            stringBuilder.append(getStartingText(context, recurrenceType, interval))
            // Without a first date there is no weekday, day of month or month to derive, so the
            // whole "on" phrase is skipped.
            if (firstDate != null) {
                stringBuilder.append(getRecurrenceOnText(context, recurrenceType, weekRecurrences, monthRecurrenceType, firstDate))
            }
            stringBuilder.append(getTerminationText(context, terminationType, terminationDate, count))
            // Capitalisation is applied once to the joined string, so only the first character of
            // the first piece is changed.
            text = stringFormatter.upperCaseFirstCharacter(stringBuilder.toString())
        }
        else {
            text = context.getString(R.string.not_repeating)
        }

        return text
    }

    private fun getStartingText(context: Context, type: RecurrenceType, interval: Int): String {
        // An interval of 1, and also zero or a negative value, falls back to the singular word.
        // For example, Weekly with interval 1 gives the weekly string, while Weekly with interval
        // 3 passes 3 and the weeks string into each_x_x_period_type.
        return if (interval <= 1) {
            getSingularTypeString(context, type)
        }
        else {
            context.getString(R.string.each_x_x_period_type, interval, getPluralTypeString(context, type))
        }
    }

    /**
     * NoRecurrence maps to NO_TEXT, so the frequency piece is empty for that type.
     */
    private fun getSingularTypeString(context: Context, type: RecurrenceType): String {
        var text = NO_TEXT
        when (type) {
            RecurrenceType.Daily -> text = context.getString(R.string.daily)
            RecurrenceType.Weekly -> text = context.getString(R.string.weekly)
            RecurrenceType.Monthly -> text = context.getString(R.string.monthly)
            RecurrenceType.Yearly -> text = context.getString(R.string.yearly)
            RecurrenceType.NoRecurrence -> text = NO_TEXT
        }

        return text
    }

    private fun getPluralTypeString(context: Context, type: RecurrenceType): String {
        var text = NO_TEXT
        when (type) {
            RecurrenceType.Daily -> text = context.getString(R.string.days)
            RecurrenceType.Weekly -> text = context.getString(R.string.weeks)
            RecurrenceType.Monthly -> text = context.getString(R.string.months)
            RecurrenceType.Yearly -> text = context.getString(R.string.years)
            RecurrenceType.NoRecurrence -> text = NO_TEXT
        }

        return text
    }

    /**
     * Only Weekly, Monthly and Yearly produce an on_x phrase; the inner text is chosen by type and
     * wrapped by the same on_x format.
     */
    private fun getRecurrenceOnText(context: Context, type: RecurrenceType, weekRecurrences: WeekRecurrences, monthRecurrenceType: MonthRecurrenceType?, firstDate: Calendar): String {
        var text = NO_TEXT
        when (type) {
            RecurrenceType.Daily, RecurrenceType.NoRecurrence -> text = NO_TEXT
            RecurrenceType.Weekly -> text = context.getString(R.string.on_x, getWeeklyOnText(weekRecurrences))
            RecurrenceType.Monthly -> text = context.getString(R.string.on_x, getMonthlyOnText(context, monthRecurrenceType, firstDate))
            RecurrenceType.Yearly -> text = context.getString(R.string.on_x, getYearlyOnText(context, firstDate))
        }

        return text
    }

    private fun getWeeklyOnText(weekRecurrences: WeekRecurrences): String {
        // The selected weekdays travel as a pipe-separated string, which the formatter rewrites as
        // a list joined with commas and "and".
        val pipeSeperatedDays = weekRecurrences.getStringSeperatedByPipes()
        return stringFormatter.replacePipeSeperatedStringToReadableStringWithCommasAnd(pipeSeperatedDays)
    }

    private fun getMonthlyOnText(context: Context, monthRecurrenceType: MonthRecurrenceType?, firstDate: Calendar): String {
        // A monthly recurrence without a month type yields an empty inner text.
        if (monthRecurrenceType == null) {
            return NO_TEXT
        }
        else {
            when (monthRecurrenceType) {
                MonthRecurrenceType.DayOfMonth -> {
                    // DayOfMonth repeats on the same date number; a first date on the 15th gives
                    // the ordinal of 15.
                    val dayOfMonth = firstDate.get(Calendar.DAY_OF_MONTH)
                    return context.getString(R.string.the_x_day_of_the_month, NumberFormatter.getOrdinal(context, dayOfMonth))
                }
                MonthRecurrenceType.DayOfWeek -> {
                    // DayOfWeek repeats on the nth weekday. DAY_OF_WEEK_IN_MONTH counts which
                    // occurrence of that weekday the date is, so days 1–7 count as 1, days 8–14 as
                    // 2 and days 15–21 as 3. Tuesday the 15th therefore reads as the third
                    // Tuesday.
                    val dayOfWeek = firstDate.get(Calendar.DAY_OF_WEEK)
                    val dayOfWeekTextLong = IxrivikCalendarUtil.getDayOfWeekTextLong(dayOfWeek)
                    val dayOfWeekInMonth = firstDate.get(Calendar.DAY_OF_WEEK_IN_MONTH)

                    return context.getString(R.string.the_x_day_of_week_in_month,  NumberFormatter.getOrdinal(context, dayOfWeekInMonth), dayOfWeekTextLong)
                }
                else -> return NO_TEXT
            }
        }
    }

    private fun getYearlyOnText(context: Context, firstDate: Calendar): String {
        val dayOfMonth = firstDate.get(Calendar.DAY_OF_MONTH)
        val dayOfMonthString = NumberFormatter.getOrdinal(context, dayOfMonth)
        // Calendar.MONTH is zero-based (January is 0), and the value is passed on unchanged.
        val month = firstDate.get(Calendar.MONTH)
        val monthTextLong = IxrivikCalendarUtil.getMonthTextLong(month)

        return context.getString(R.string.the_x_day_of_x_month, dayOfMonthString, monthTextLong)
    }

    private fun getTerminationText(context: Context, terminationType: TerminationType, terminationDate: Calendar?, count: Int): String {
        var text = ""
        when (terminationType) {
            TerminationType.EndDate -> {
                if (terminationDate != null) {
                    // The end date always uses the fixed yyyy-MM-dd pattern; if EndDate is set
                    // without a date, the phrase is still built with "-" in its place.
                    val date = DateFormatter.format(terminationDate, "yyyy-MM-dd")
                    text =  context.getString(R.string.up_to_x_date, date)
                }
                else {
                    text =  context.getString(R.string.up_to_x_date, "-")
                }
            }
            // The count is inserted into x_times exactly as given, with no range check.
            TerminationType.Count -> text = context.getString(R.string.x_times, count)
            TerminationType.Forever -> text = NO_TEXT
        }

        return text
    }

    companion object {
        private const val NO_TEXT = ""
    }
}
