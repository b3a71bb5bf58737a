/*
 * Turns a loaded list of XCCAppointment objects into CalendarAppointment objects ready for a
 * day-based calendar view. Appointments without a start time are dropped. Each appointment
 * spanning several days is replaced by one virtual appointment per day, clipped to the loaded
 * Period. The result is sorted by start time. Only createFromLoadedXccAppointmentList is public;
 * the private helpers run in that fixed order on one mutable list.
 */
package com.ixrivik.android.util

import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.model.Period
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.util.Calendar
import java.util.Collections

class CalendarAppointmentUtil {

    @Suppress("LoopToCallChain")
    fun createFromLoadedXccAppointmentList(
            xccAppointments: List<XCCAppointment>,
            loadedPeriod: Period
    ): List<CalendarAppointment> {
        val calendarAppointments = createCalendarAppointmentListFrom(xccAppointments)
        Log.d(this, "# Appointments: " + calendarAppointments.size)
        // Mutates calendarAppointments in place, so the size logged next can be larger than the
        // one logged before.
        addAppointmentsSpanningSeveralDays(calendarAppointments, loadedPeriod)
        Log.d(this, "# Appointments after spanning several days: " + calendarAppointments.size)
        return sortAppointments(calendarAppointments)
    }

    private fun createCalendarAppointmentListFrom(
            xccAppointments: List<XCCAppointment>
    ): ArrayList<CalendarAppointment> {
        val calendarAppointments = arrayListOf<CalendarAppointment>()

        for (appointment in xccAppointments) {
            // Appointments with a null startTime are skipped entirely rather than failing later
            // when sorting by start time.
            if (appointment.startTime != null) {
                val calendarAppointment = CalendarAppointment(appointment)
                calendarAppointments.add(calendarAppointment)
            }
        }

        return calendarAppointments
    }

    private fun addAppointmentsSpanningSeveralDays(
            appointments: MutableList<CalendarAppointment>,
            loadedPeriod: Period
    ) {
        // Originals and replacements are collected separately and applied after the loop, because
        // changing appointments while the for-loop iterates it would throw
        // ConcurrentModificationException.
        val appointmentsToRemove = mutableListOf<CalendarAppointment>()
        val appointmentsToAdd = mutableListOf<CalendarAppointment>()

        for (appointment in appointments) {
            if (!appointment.isWithinSingleDay) { // = several days
                Log.d(this, ">>> Appointment not within a single day: $appointment")
                appointmentsToRemove.add(appointment) // = remove the appointment that spans several days
                Log.d(this, "Remove this appointment because it has the wrong end time: $appointment")
                val xccAppointment = appointment.xccAppointment

                // The first piece starts at the appointment's own start, or at midnight of the
                // loaded period's first day if the appointment began earlier.
                var virtualStartTime = getFirstVirtualStartTime(appointment, loadedPeriod.startTime)
                val finalEndTime = getFinalEndTime(appointment, loadedPeriod.endTime)

                val loadedPeriodNumberOfDays = loadedPeriod.numberOfDays
                // The loop is capped at the loaded period's day count. Example: Mon 22:00 to Wed
                // 10:00 in a Mon–Sun period. When i=1 the piece is Mon 22:00 to end of Mon. When
                // i=2 it is Tue 00:00 to end of Tue. When i=3 the remaining Wed 00:00–10:00 period
                // fits in one day, so it ends at 10:00 and the loop breaks, giving 3 pieces.
                for (i in 1..loadedPeriodNumberOfDays) {
                    if (i != 1) { // = is not first day (first day already has correct start time)
                        virtualStartTime = IxrivikCalendarUtil.getStartOfThisDay(virtualStartTime) // = start at midnight
                        virtualStartTime.add(Calendar.DAY_OF_YEAR, 1) // = is next day
                    }

                    val thisPeriod = Period(virtualStartTime, finalEndTime)
                    // Only the last piece ends at finalEndTime; every earlier piece ends at the
                    // end of its own day.
                    val virtualEndTime = if (thisPeriod.isWithinSingleDay) {
                        finalEndTime
                    } else {
                        // = end at 23.59.59
                        IxrivikCalendarUtil.getEndOfThisDay(virtualStartTime)
                    }

                    // Create new appointment with correct properties and add to list
                    val appointmentToAdd = CalendarAppointment(
                            XCCAppointment.Builder(xccAppointment).build()  // create independent object?
                    )
                    appointmentToAdd.setVirtualPeriod(virtualStartTime, virtualEndTime)
                    appointmentsToAdd.add(appointmentToAdd)
                    Log.v(this, "Appointment to add: $appointmentToAdd")

                    // Stops once the remaining span fits in a single day, or when the loaded
                    // period's days run out.
                    if (thisPeriod.isWithinSingleDay || i == loadedPeriodNumberOfDays) break
                }
            }
        }

        // The originals are removed and the pieces appended at the end. The list is out of order
        // until sortAppointments runs.
        appointments.removeAll(appointmentsToRemove)
        appointments.addAll(appointmentsToAdd)
    }

    private fun getFirstVirtualStartTime(
            appointment: CalendarAppointment,
            loadedPeriodStartTime: Calendar
    ): Calendar {
        val originalStartTime = appointment.getStartTimeOriginalAppointment()

        // Uses Calendar.before, so an appointment starting exactly at the loaded start keeps its
        // own start time.
        return when {
            originalStartTime.before(loadedPeriodStartTime) -> {
                IxrivikCalendarUtil.getStartOfThisDay(loadedPeriodStartTime)
            }
            else -> {
                IxrivikCalendarUtil.getNewInstanceWithSameDate(originalStartTime)
            }
        }
    }

    private fun getFinalEndTime(appointment: CalendarAppointment, loadedPeriodEndTime: Calendar): Calendar {
        val originalEndTime = appointment.getEndTimeOriginalAppointment()

        // The mirror of getFirstVirtualStartTime: an end past the loaded period is cut to the end
        // of the loaded period's last day.
        return when {
            originalEndTime.after(loadedPeriodEndTime) -> {
                IxrivikCalendarUtil.getEndOfThisDay(loadedPeriodEndTime)
            }
            else -> {
                IxrivikCalendarUtil.getNewInstanceWithSameDate(originalEndTime)
            }
        }
    }

    /**
     * Sorts the given list in place by ascending startTime and returns that same list.
     * Collections.sort is stable, so appointments with equal start times keep their relative
     * order.
     */
    private fun sortAppointments(appointments: MutableList<CalendarAppointment>): MutableList<CalendarAppointment> {
        if (!appointments.isEmpty()) {
            Collections.sort(appointments, object : Comparator<CalendarAppointment> {
                override fun compare(calendarAppointment: CalendarAppointment, other: CalendarAppointment)
                        : Int = calendarAppointment.startTime.compareTo(other.startTime)
            })
        }

        return appointments
    }

    companion object {
        /** Orders appointments by their start time. */
        @JvmStatic
        fun compare(calendarAppointment: CalendarAppointment, other: CalendarAppointment): Int =
            calendarAppointment.startTime.compareTo(other.startTime)
    }
}
