package com.ixrivik.android.feature.calendar.model

import android.graphics.PointF
import com.ixrivik.android.feature.calendar.view.GridLineF
import java.time.LocalDate

/**
 * Meta data that is required to render the current event view with rulers.
 */
data class EventViewport(
    var startPoint: PointF = PointF(0f, 0f),

    var endPoint: PointF = PointF(0f, 0f),

    var deltaX: Float = 0f,
    var deltaY: Float = 0f,
    var days: MutableList<LocalDate> = mutableListOf(),
    var firstDayX: Float = 0f,

    var hours: MutableList<GridLineF> = mutableListOf(),
    var firstHourY: Float = 0f
)
