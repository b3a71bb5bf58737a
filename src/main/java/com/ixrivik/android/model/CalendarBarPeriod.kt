/*
 * Maps an appointment's start and end times onto 15-minute slot indexes of a working-day bar. Each
 * time is first clamped to the day bounds from WorkingDayListener, which default to today at 7:30
 * and 18:30. It is then converted by counting whole hours from the start-of-day hour and adding
 * quarter-hour offsets measured from the half hour. Start indexes round down and end indexes round
 * up, so partial slots count as covered.
 */
package com.ixrivik.android.model

import com.ixrivik.android.enums.Round
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.util.IxrivikCalendarUtil

import java.util.Calendar

class CalendarBarPeriod(appointment: XCCAppointment,
                        private val workingDayListener: WorkingDayListener) : XCCAppointmentPeriod(appointment) {

    /**
     * getUnitIndex hard-codes four units per hour, so the two only agree while this value stays
     * 15.
     */
    private val numberMinutesInUnit = 15

    fun getStartUnitIndex(): Int {
        return getUnitIndex(startTime, Round.Down)
    }

    /**
     * Example: an end of 10:05 rounds up to index 11, so 10 is returned. With slot 0 at 7:30, slot
     * 10 covers 10:00 to 10:15. A clamped end of 18:30 gives 44 - 1 = 43.
     */
    fun getEndUnitIndex(): Int {
        // The last covered unit is the one before the rounded-up end unit.
        val index = getUnitIndex(endTime, Round.Up) - 1
        return index
    }

    private fun getUnitIndex(time: Calendar, round: Round): Int {
        val newTime = correctTimeWhenOutsideRange(time)
        val hour = newTime?.get(Calendar.HOUR_OF_DAY) ?: 0
        val minute = newTime?.get(Calendar.MINUTE) ?: 0
        Log.d(this, "Tijden: uur = $hour, minuut = $minute")
        return getUnitIndex(hour, minute, round)
    }

    /**
     * The start and end times we receive from the appointment can be outside the range of the day.
     * In that case we set the time to the start or end time of the day.
     */
    private fun correctTimeWhenOutsideRange(time: Calendar?): Calendar? {
        var newTime = time
        if (newTime != null) {
            var startOfDayTime = workingDayListener.startOfDayTime
            if (startOfDayTime == null) {
                startOfDayTime = IxrivikCalendarUtil.getCalendarOfTodayWithTime(7, 30)
            }
            var endOfDayTime = workingDayListener.endOfDayTime
            if (endOfDayTime == null) {
                endOfDayTime = IxrivikCalendarUtil.getCalendarOfTodayWithTime(18, 30)
            }

            // The comparison uses full date and time. With the default bounds, which are today's,
            // a time on an earlier day is clamped to the start and a time on a later day to the
            // end.
            if (newTime.before(startOfDayTime)) {
                Log.d(this, "Correctie tijden START_OF_DAY_TIME: " + startOfDayTime!!.time)
                newTime = startOfDayTime

            } else if (newTime.after(endOfDayTime)) {
                Log.d(this, "Correctie tijden END_OF_DAY_TIME: " + endOfDayTime!!.time)
                newTime = endOfDayTime
            }
        }

        return newTime
    }

    private fun getUnitIndex(hour: Int, minute: Int, round: Round): Int {
        val extraUnits = getExtraUnitsForMinutes(minute, round)

        var startOfDay: Calendar? = workingDayListener.startOfDayTime

        if (startOfDay == null) {
            startOfDay = IxrivikCalendarUtil.getCalendarOfTodayWithTime(7, 30)
        }

        // Only the hour of the start of day counts and its minutes are ignored, so index 0 sits at
        // the half hour after that hour. Example: a start of 9:10 rounded down gives (9 - 7) * 4 +
        // floor(-20 / 15) = 8 - 2 = 6, which is the 9:00 slot.
        val amountOfHours = hour - startOfDay!!.get(Calendar.HOUR_OF_DAY)

        val index = amountOfHours * 4 + extraUnits

        return index
    }

    private fun getExtraUnitsForMinutes(minutes: Int, round: Round): Int {
        // Units are counted from the half hour on.
        val delta = (minutes - 30).toDouble() / numberMinutesInUnit
        var result = 0.0
        when (round) {
            Round.Down -> result = Math.floor(delta)
            Round.Up -> result = Math.ceil(delta)
        }
        return result.toInt()
    }

    interface WorkingDayListener {
        var startOfDayTime: Calendar?
        var endOfDayTime: Calendar?
    }


}
