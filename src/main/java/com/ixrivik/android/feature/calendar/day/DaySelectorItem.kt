/*
 * Holds one day in the selector and its mutable selection flag. Equality and the hash use only the
 * date, so two items for the same day match whatever their selected value.
 */
package com.ixrivik.android.feature.calendar.day

import java.time.LocalDate

data class DaySelectorItem(val date: LocalDate, var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DaySelectorItem

        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }
}
