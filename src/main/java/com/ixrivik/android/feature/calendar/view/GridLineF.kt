package com.ixrivik.android.feature.calendar.view

import java.time.LocalDate

/**
 * A line drawn somewhere on the calendar grid.
 *
 * Laid out horizontally from [x1] to [x2] and vertically from [y1] to [y2].
 * Can be marked [isVisible],
 * Can have a [label] - mostly used for timestamps.
 */
class GridLineF(
    var x1: Float = 0f,
    var y1: Float = 0f,
    var x2: Float = 0f,
    var y2: Float = 0f,
    var isVisible: Boolean = true,
    var label: String = "",
    var date: LocalDate? = null,
) {

    /**
     * Coordinates are truncated toward zero, e.g. 12.9 prints as 12.
     */
    override fun toString(): String {
        return "$label - (${x1.toInt()},${y1.toInt()}) - (${x2.toInt()},${y2.toInt()})"
    }

}
