/*
 * Builds the patch operations that turn an original appointment into its edited copy by comparing
 * the two field by field with the BasePatcher helpers. Plain values go through replaceIfDifferent,
 * the participant and calendar lists go through removeAndAddObjectsWithOid, and the recurrence
 * goes to a new RecurrencePatcher.
 */
package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.model.XCCAppointment
import java.util.Locale

class XCCAppointmentPatcher : BasePatcher<XCCAppointment>() {

    /**
     * Read only by patchDateWithoutTimeAndNoTimeZoneCorrections and set to false in this class.
     */
    private var apiSupportsNewAllDayImplementation = false

    override fun addPatchOperationsForSingleObject(objectToPatch: XCCAppointment, originalObject: XCCAppointment) {
        replaceIfDifferent("/subject", objectToPatch.subject, originalObject.subject)

        replaceIfDifferent("/allStartDay", objectToPatch.isAllStartDay, originalObject.isAllStartDay)
        replaceIfDifferent("/allEndDay", objectToPatch.isAllEndDay, originalObject.isAllEndDay)
        replaceIfDifferent(
            "/starttime",
            objectToPatch.startTime,
            originalObject.startTime,
            patchDateWithoutTimeAndNoTimeZoneCorrections(objectToPatch)
        )
        replaceIfDifferent(
            "/endtime",
            objectToPatch.endTime,
            originalObject.endTime,
            patchDateWithoutTimeAndNoTimeZoneCorrections(objectToPatch)
        )

        replaceIfDifferent("/internal", objectToPatch.isInternal, originalObject.isInternal)
        // The status enum is sent as its lowercased constant name. Both sides are converted the
        // same way, so only a real status change produces an operation.
        replaceIfDifferent(
            "/userStatus",
            objectToPatch.userStatus.name.lowercase(Locale.getDefault()), originalObject.userStatus.name.lowercase(Locale.getDefault()))

        replaceIfDifferent("/comment", objectToPatch.comment.content, originalObject.comment.content)

        removeAndAddObjectsWithOid("/participants", objectToPatch.participants, originalObject.participants)
        removeAndAddObjectsWithOid("/calendars", objectToPatch.calendars, originalObject.calendars)

        addPatchOperationsForObject(objectToPatch.recurrence, originalObject.recurrence, RecurrencePatcher())
    }

    /**
     * True only when the flag above is set and the appointment is all-day. The same result is
     * passed for both the start time and the end time.
     */
    private fun patchDateWithoutTimeAndNoTimeZoneCorrections(appointment: XCCAppointment): Boolean {
        return apiSupportsNewAllDayImplementation && appointment.isAllDay
    }
}
