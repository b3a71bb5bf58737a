/*
 * Keeps an in-memory list of calendar appointments for the UI and tracks the date range already
 * loaded from the server as a pair of brackets. A view asks getFetchDirection which way to load,
 * then fetchCalendarAppointments builds a Period from that direction and the brackets. It skips
 * the server call when the period lies strictly inside the brackets; otherwise it loads, moves or
 * resets the brackets and appends the results. An Initial fetch must succeed first, because until
 * then the brackets are null, so Past, Future and Refresh yield no period and do nothing. Create,
 * update and delete go to the server first and then patch the same cached list on the main thread
 * before notifying observers.
 */
package com.ixrivik.android.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.feature.calendar.day.dayAsText
import com.ixrivik.android.feature.calendar.day.resetToEndOfDay
import com.ixrivik.android.feature.calendar.day.resetToStartOfDay
import com.ixrivik.android.feature.calendar.model.CalendarFetchDirection
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.model.Period
import com.ixrivik.android.server.service.CalendarApiService
import com.ixrivik.android.util.CalendarAppointmentUtil
import com.ixrivik.android.viewmodel.notifyObserver
import com.ixrivik.restclient.model.Addressable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.Calendar

class CalendarRepo(private val apiService: CalendarApiService, private val calendarUtils: CalendarAppointmentUtil) {

	companion object {
		private const val TAG = "CalendarRepo"
	}

	/**
	 * Start of the earliest and end of the latest loaded time. Both are null until an Initial
	 * fetch succeeds, and Past and Future fetches later move them outward in place.
	 */
	private var pastBracket: Calendar? = null
	private var futureBracket: Calendar? = null

	// UI
	private val _calendarAppointments = MutableLiveData<MutableList<CalendarAppointment>>(mutableListOf())
	/**
	 * Exposes the same mutable list under a read-only type, so observers see in-place edits only
	 * once notifyObserver runs.
	 */
	@Suppress("UNCHECKED_CAST")
	val calendarAppointments: LiveData<List<CalendarAppointment>>
		get() = _calendarAppointments as LiveData<List<CalendarAppointment>>

	// Fetch
	fun fetchCalendarAppointments(direction: CalendarFetchDirection, until: Calendar?, ownerOfCalendar: Addressable): Completable {
		val period: Period? = when (direction) {
			CalendarFetchDirection.Initial -> getInitialPeriod(Calendar.getInstance())
			CalendarFetchDirection.Past ->  getPastPeriod(until)
			CalendarFetchDirection.Future -> getFuturePeriod(until)
			CalendarFetchDirection.Refresh -> getRefreshPeriod()
		}
		// Fetches unless the period is strictly inside the brackets. With null brackets,
		// Calendar.after and before return false, so the check passes. A Refresh period equals the
		// brackets and also passes, because equal times are neither after nor before.
		return if (period != null
			&& (!period.startTime.after(pastBracket) || !period.endTime.before(futureBracket))) {
			Log.i(TAG, "fetchCalendarAppointments()::Continue::$period is NOT between brackets: [${pastBracket?.dayAsText()} - ${futureBracket?.dayAsText()}]")
			return apiService.getAllCalendarAppointments(ownerOfCalendar.oid, period).observeOn(AndroidSchedulers.mainThread())
				.flatMapCompletable { list ->
					when (direction) {
						CalendarFetchDirection.Initial -> {
							// Copies the period's times instead of keeping its calendars, so later
							// in-place bracket moves leave them alone; the cache is cleared
							// because the window is recentred on today.
							pastBracket = Calendar.getInstance().apply { time = period.startTime.time }
							futureBracket = Calendar.getInstance().apply { time = period.endTime.time }
							_calendarAppointments.value?.clear()
						}
						CalendarFetchDirection.Past -> {
							pastBracket?.time = period.startTime.time
						}
						CalendarFetchDirection.Future -> {
							futureBracket?.time = period.endTime.time
						}
						CalendarFetchDirection.Refresh -> {
							pastBracket?.time = period.startTime.time
							futureBracket?.time = period.endTime.time
							_calendarAppointments.value?.clear()
						}
					}
					Log.i(TAG, "fetchCalendarAppointments()::New brackets: [${pastBracket?.dayAsText()} - ${futureBracket?.dayAsText()}]")
					val calendarAppointments = calendarUtils.createFromLoadedXccAppointmentList(
						xccAppointments = list,
						loadedPeriod = period)
					// Appends, so Past and Future extend the cache while Initial and Refresh
					// refill it after their clear above.
					_calendarAppointments.value?.addAll(calendarAppointments)
					_calendarAppointments.notifyObserver()
					Completable.complete()
				}
		} else {
			Log.w(TAG, "fetchCalendarAppointments()::Abort::$period is ALREADY between brackets: [${pastBracket?.dayAsText()} - ${futureBracket?.dayAsText()}]")
			Completable.complete()
		}
	}

	/**
	 * Reads straight from the server; the cached list is neither consulted nor updated.
	 */
	fun fetchCalendarAppointment(oid: String): Single<CalendarAppointment> {
		return apiService.getCalendarAppointment(oid)
	}

	// Save
	fun saveNewAppointment(appointment: CalendarAppointment): Completable {
		// Caches the appointment the server returned, not the argument.
		return apiService.createCalendarAppointment(appointment)
			.observeOn(AndroidSchedulers.mainThread())
			.flatMapCompletable { savedAppointment ->
				_calendarAppointments.value?.add(savedAppointment)
				_calendarAppointments.notifyObserver()
				Completable.complete()
			}
	}

	/**
	 * Changes the cache only after the server update completes; defer makes the index lookup run
	 * at that moment. A missing oid or a null list gives -1, which ends the chain with an
	 * IOException even though the server change went through.
	 */
	fun updateExistingAppointment(update: CalendarAppointment, original: CalendarAppointment): Completable {
		return apiService.updateCalendarAppointment(update, original)
			.observeOn(AndroidSchedulers.mainThread())
			.andThen(Completable.defer {
				// Find index to replace
				val index = _calendarAppointments.value?.indexOfFirst { it.oid == original.oid } ?: -1
				if (index < 0) {
					Completable.error(IOException("Failed to find cached appointment, oid=${original.oid}"))
				} else {
					// Replace
					_calendarAppointments.value?.set(index, update)
					_calendarAppointments.notifyObserver()
					Completable.complete()
				}
			})
	}

	// Delete
	fun deleteAppointment(oid: String): Completable {
		// Removes every cached entry with this oid. If none matched, or the list is null, the
		// chain errors after the server removal has already succeeded.
		return apiService.removeCalendarAppointment(oid)
			.observeOn(AndroidSchedulers.mainThread())
			.andThen(Completable.defer {
				// Delete from cache
				val removed = _calendarAppointments.value?.removeAll { it.oid == oid } ?: false
				if (removed.not()) {
					Completable.error(IOException("Failed to find cached appointment, oid=$oid"))
				} else {
					_calendarAppointments.notifyObserver()
					Completable.complete()
				}
			})
	}

	// Fetch calculator
	fun getFetchDirection(startDate: Calendar?, endDate: Calendar?): CalendarFetchDirection? {
		// Returns null until both brackets exist. Past wins when the start precedes the past
		// bracket, even if the end also passes the future bracket.
		if ((pastBracket == null) or (futureBracket == null)) return null
		return when {
			(startDate != null) && (startDate.before(pastBracket)) -> CalendarFetchDirection.Past
			(endDate != null) && (endDate.after(futureBracket)) -> CalendarFetchDirection.Future
			else -> null
		}
	}

	private fun getInitialPeriod(forDay: Calendar): Period {
		// For a day D this covers the start of D minus 30 days to the end of D plus 30 days, 61
		// calendar days in all.
		val pastBracket = Calendar.getInstance().apply { time = forDay.time }.also { it.resetToStartOfDay(); it.add(Calendar.DAY_OF_YEAR, -30) }
		val futureBracket = Calendar.getInstance().apply { time = forDay.time }.also { it.resetToEndOfDay(); it.add(Calendar.DAY_OF_YEAR, +30) }
		return Period(pastBracket, futureBracket)
	}

	private fun getPastPeriod(forDay: Calendar?): Period? {
		val source = pastBracket ?: return null
		// Null when forDay is later than the bracket, since that day is already loaded. Otherwise
		// the new start is 30 days before forDay's start of day, or, with no forDay, 30 days
		// before the bracket: a bracket on 31 May gives 1 May.
		val pastBracket = if (forDay?.after(source) == true) return null
			else if (forDay != null) Calendar.getInstance()
				.apply { time = forDay.time }
				.also { it.resetToStartOfDay(); it.add(Calendar.DAY_OF_YEAR, -30) }
			else Calendar.getInstance()
				.apply { time = source.time }
				.also { it.add(Calendar.DAY_OF_YEAR, -30) }
		return Period(pastBracket, source)
	}

	private fun getFuturePeriod(forDay: Calendar?): Period? {
		val source = futureBracket ?: return null
		// Mirrors getPastPeriod: null when forDay precedes the bracket, otherwise the end moves 30
		// days past forDay's end of day or past the bracket, and the period starts at the old
		// bracket.
		if (forDay?.before(source) == true) return null
		val futureBracket = forDay?.let { Calendar.getInstance().apply { time = it.time }.also { it.resetToEndOfDay(); it.add(Calendar.DAY_OF_YEAR, +30) } }
			?: Calendar.getInstance().apply { time = source.time }.also { it.add(Calendar.DAY_OF_YEAR, +30) }
		return Period(source, futureBracket)
	}

	private fun getRefreshPeriod(): Period? {
		// Re-fetches exactly the loaded range; null before an Initial fetch.
		val pastBracket = pastBracket ?: return null
		val futureBracket = futureBracket ?: return null
		return Period(pastBracket, futureBracket)
	}

}
