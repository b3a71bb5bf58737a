/*
 * Maps calendar appointment operations onto the calendar API and converts between the server's
 * appointment objects and the client's XCCAppointment and CalendarAppointment types through
 * AddressableApiUtils. Reads unwrap the response wrappers and convert each appointment. Creation
 * converts the outgoing appointment first and then converts the server's reply back. Updates send
 * only a patch computed by comparing two appointments. Every call is subscribed on the IO
 * scheduler.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.model.Period
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.ICalendarApiService
import com.ixrivik.android.server.model.CalendarAppointmentObject
import com.ixrivik.android.server.model.GetCalendarAppointmentsResponse
import com.ixrivik.android.server.util.AddressableApiUtils
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.json.patchers.XCCAppointmentPatcher
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CalendarApiService(private val api: ICalendarApiService) : BaseApiService() {
    fun getAllCalendarAppointments(
        oid: String,
        periodToLoad: Period?
    ): Single<List<XCCAppointment>> {
        // Without a period, both bounds are null, so the request carries no date range. With a
        // period, each calendar is formatted as an API date-time string.
        val periodStart =
            if (periodToLoad != null) IxrivikApiDateConverter.getIxrivikApiDateTimeStringFromCalendar(
                periodToLoad.startTime
            ) else null
        val periodEnd =
            if (periodToLoad != null) IxrivikApiDateConverter.getIxrivikApiDateTimeStringFromCalendar(
                periodToLoad.endTime
            ) else null
        // The response's data collection is flattened into single objects, each one is converted,
        // and the results are gathered back into one list in the same order. An empty data
        // collection yields an empty list.
        return api.getAllCalendarAppointments(oid, periodStart, periodEnd)
            .subscribeOn(Schedulers.io())
            .map { responseData: GetCalendarAppointmentsResponse ->
                responseData.data
            }
            .flattenAsObservable { responseData -> responseData.toList() }
            .map { appointmentObject: CalendarAppointmentObject ->
                AddressableApiUtils.convertToXccAppointment(
                    appointmentObject.xccAppointment
                )
            }
            .toList()
    }

    fun getCalendarAppointment(oid: String): Single<CalendarAppointment> {
        return api.getCalendarAppointment(oid)
            .subscribeOn(Schedulers.io())
            .map { appointmentObject: CalendarAppointmentObject ->
                CalendarAppointment(
                    AddressableApiUtils.convertToXccAppointment(
                        appointmentObject.xccAppointment
                    )
                )
            }
    }

    fun createCalendarAppointment(calendarAppointment: CalendarAppointment): Single<CalendarAppointment> {
        val appointment = AddressableApiUtils.convertToAddressableCalendarAppointment(calendarAppointment)
        return api.createCalendarAppointment(appointment)
            .subscribeOn(Schedulers.io())
            .map { appointmentObject: CalendarAppointmentObject ->
                val returnedXccAppointment = AddressableApiUtils.convertToXccAppointment(
                    appointmentObject.xccAppointment
                )
                // The result is built from the server's reply, not from the input, so the caller
                // gets what the server sent back.
                CalendarAppointment(returnedXccAppointment)
            }
    }

    fun updateCalendarAppointment(updatedAppointment: CalendarAppointment, originalAppointment: CalendarAppointment): Completable {
        // An appointment without an oid is sent with an empty string as its id.
        val oid = updatedAppointment.oid ?: ""
        // Argument order matters here: the updated appointment is compared against the original,
        // and only the resulting operations are sent, wrapped in a PatchDocument.
        val patchOperations = XCCAppointmentPatcher().getPatchOperationsForObject(
            updatedAppointment.xccAppointment, originalAppointment.xccAppointment
        )
        return api.updateCalendarAppointment(oid, PatchDocument(patchOperations))
            .subscribeOn(Schedulers.io())
    }

    fun removeCalendarAppointment(oid: String): Completable {
        return api.removeCalendarAppointment(oid).subscribeOn(Schedulers.io())
    }
}
