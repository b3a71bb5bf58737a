/*
 * Pairs a start and an end LocalDate as one value with data-class equality.
 */
package com.ixrivik.android.feature.calendar.model

import java.time.LocalDate

data class VisiblePeriod(
    val start: LocalDate,
    val end: LocalDate,
)
