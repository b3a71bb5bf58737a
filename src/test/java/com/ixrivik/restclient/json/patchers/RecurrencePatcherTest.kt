/*
 * Checks that RecurrencePatcher compares a changed recurrence with its original and emits REPLACE
 * operations only for the properties that differ. The original is an empty recurrence. Each
 * changed one is built from it by copying through Recurrence.Builder and setting fields.
 */
package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.WeekDay
import com.ixrivik.restclient.model.WeekRecurrences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecurrencePatcherTest {

    /**
     * The cast picks the Builder constructor that takes a Calendar, so the original starts from a
     * null start date.
     */
    private val original = Recurrence.Builder(null as java.util.Calendar?).build()

    @Test
    fun onlyTheChangedPropertiesArePatched() {
        val days = WeekRecurrences().apply { setRecurrentOnDay(WeekDay.FRIDAY, true) }
        val changed = Recurrence.Builder(original)
            .withRecurrenceType(RecurrenceType.Weekly)
            .withTerminationType(TerminationType.Count)
            .withCount(3)
            .withWeekRecurrences(days)
            .build()

        val operations = RecurrencePatcher().getPatchOperationsForObject(changed, original)

        // Every operation is a REPLACE, in this order. Enum values appear in lower case ("weekly",
        // "count"), and a week day becomes its own path, here "/friday".
        assertEquals(
            listOf(
                "REPLACE /recurrenceType weekly",
                "REPLACE /recurrenceTerminationType count",
                "REPLACE /recurrenceCount 3",
                "REPLACE /friday true",
            ),
            operations.map { "${it.operator} ${it.path} ${it.value}" }
        )
    }

    @Test
    fun anUnchangedRecurrenceGivesNoOperations() {
        // A plain copy of the original yields an empty list, not operations with unchanged values.
        assertTrue(RecurrencePatcher().getPatchOperationsForObject(Recurrence.Builder(original).build(), original).isEmpty())
    }
}
