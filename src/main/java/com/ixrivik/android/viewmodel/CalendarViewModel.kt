/*
 * Passes calendar reads and writes straight to CalendarRepo and adds no state or threading of its
 * own. The UI observes appointments through the repository's LiveData, while fetch, save, update
 * and delete calls return the repository's Completables unchanged for the caller to subscribe to.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.feature.calendar.model.CalendarFetchDirection
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.repository.CalendarRepo
import com.ixrivik.restclient.model.Addressable
import io.reactivex.Completable
import java.util.Calendar

class CalendarViewModel(val repo: CalendarRepo): ViewModel() {


    /**
     * Returns the repository's own LiveData, so observers see whatever the repository posts after
     * fetches.
     */
    fun getCalendarAppointments(): LiveData<List<CalendarAppointment>> {
        return repo.calendarAppointments
    }

    fun fetchCalendarAppointments(direction: CalendarFetchDirection, until: Calendar?, ownerOfCalendar: Addressable): Completable {
        return repo.fetchCalendarAppointments(direction, until, ownerOfCalendar)
    }

    fun fetchCalendarAppointment(oid: String) = repo.fetchCalendarAppointment(oid)

    fun saveNewAppointment(appointment: CalendarAppointment): Completable {
        return repo.saveNewAppointment(appointment)
    }

    /**
     * Passes both the edited and the original appointment, in that order, to the repository.
     */
    fun updateExistingAppointment(update: CalendarAppointment, original: CalendarAppointment): Completable {
        return repo.updateExistingAppointment(update, original)
    }

    fun deleteAppointment(oid: String): Completable {
        return repo.deleteAppointment(oid)
    }

    /**
     * The result type is whatever the repository returns for the two optional dates.
     */
    fun getFetchDirection(startDate: Calendar?, endDate: Calendar?) = repo.getFetchDirection(startDate, endDate)
}
