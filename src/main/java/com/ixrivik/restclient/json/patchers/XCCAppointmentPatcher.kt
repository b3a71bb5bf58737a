package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.model.XCCAppointment
import java.util.Locale

class XCCAppointmentPatcher : BasePatcher<XCCAppointment>() {

    private var apiSupportsNewAllDayImplementation = false

    override fun addPatchOperationsForSingleObject(objectToPatch: XCCAppointment, originalObject: XCCAppointment) {
        replaceIfDifferent("/subject", objectToPatch.subject, originalObject.subject)

        replaceIfDifferent("/allStartDay", objectToPatch.isAllStartDay(), originalObject.isAllStartDay())
        replaceIfDifferent("/allEndDay", objectToPatch.isAllEndDay(), originalObject.isAllEndDay())
        replaceIfDifferent(
            "/starttime",
            objectToPatch.getStartTime(),
            originalObject.getStartTime(),
            patchDateWithoutTimeAndNoTimeZoneCorrections(objectToPatch)
        )
        replaceIfDifferent(
            "/endtime",
            objectToPatch.getEndTime(),
            originalObject.getEndTime(),
            patchDateWithoutTimeAndNoTimeZoneCorrections(objectToPatch)
        )

        replaceIfDifferent("/internal", objectToPatch.isInternal(), originalObject.isInternal())
        replaceIfDifferent(
            "/userStatus",
            objectToPatch.getUserStatus().name.lowercase(Locale.getDefault()), originalObject.getUserStatus().name.lowercase(Locale.getDefault()))

        replaceIfDifferent("/comment", objectToPatch.getComment().getContent(), originalObject.getComment().getContent())

        removeAndAddObjectsWithOid("/participants", objectToPatch.getParticipants(), originalObject.getParticipants())
        removeAndAddObjectsWithOid("/calendars", objectToPatch.getCalendars(), originalObject.getCalendars())

        addPatchOperationsForObject(objectToPatch.getRecurrence(), originalObject.getRecurrence(), RecurrencePatcher())
    }

    private fun patchDateWithoutTimeAndNoTimeZoneCorrections(appointment: XCCAppointment): Boolean {
        return apiSupportsNewAllDayImplementation && appointment.isAllDay
    }
}
