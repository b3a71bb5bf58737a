/*
 * Compares two Recurrence objects field by field and emits a replace for each changed value under
 * fixed top-level paths. Week days are checked last, each under its own path, so operations follow
 * the field order here and then the WeekDay order.
 */
package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.WeekDay
import com.ixrivik.restclient.model.WeekRecurrences
import java.util.Locale

/**
 * Patches the recurrence properties one by one, including a property per week day.
 */
class RecurrencePatcher : BasePatcher<Recurrence>() {

    override fun addPatchOperationsForSingleObject(objectToPatch: Recurrence, originalObject: Recurrence) {

        replaceIfDifferent("/firstRecurrenceDate", objectToPatch.firstDate, originalObject.firstDate)
        replaceIfDifferent("/lastRecurrenceDate", objectToPatch.lastDate, originalObject.lastDate)

        // the recurrence type is sent in lower case
        replaceIfDifferent("/recurrenceType", objectToPatch.recurrenceType.label().lowercase(Locale.getDefault()), originalObject.recurrenceType.label().lowercase(Locale.getDefault()))
        replaceIfDifferent("/recurrenceInterval", objectToPatch.interval, originalObject.interval)

        // Termination and month types are compared by their labels as given, without the
        // lower-casing applied to the recurrence type, so only a changed label gives an operation.
        replaceIfDifferent("/recurrenceTerminationType", objectToPatch.terminationType.label(), originalObject.terminationType.label())
        replaceIfDifferent("/recurrenceTerminationDate", objectToPatch.terminationDate, originalObject.terminationDate)

        replaceIfDifferent("/recurrenceCount", objectToPatch.count, originalObject.count)
        replaceIfDifferent("/monthRecurrenceType", objectToPatch.monthRecurrenceType.label(), originalObject.monthRecurrenceType.label())

        appendOperationsForWeekRecurrences(objectToPatch.weekRecurrences, originalObject.weekRecurrences)
    }

    private fun appendOperationsForWeekRecurrences(objectToPatch: WeekRecurrences, originalObject: WeekRecurrences) {
        // Every WeekDay is visited, and both objects must return a non-null value for each day,
        // otherwise the !! throws.
        for (weekDay in WeekDay.values()) {

            val path = "/" + weekDay.label()

            val newValue = objectToPatch[weekDay]!!
            val originalValue = originalObject[weekDay]!!

            replaceIfDifferent(path, newValue, originalValue)
        }
    }
}
