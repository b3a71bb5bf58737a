/*
 * Draws hour labels: setTimestampLines copies the given GridLineF values and requests a redraw,
 * and each value's label is drawn at a fixed left padding. Only label and y1 are read, so
 * isVisible and the x values have no effect here.
 */
package com.ixrivik.android.feature.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.ixrivik.android.R

import java.util.ArrayList

class CalendarHoursView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val timestampsLabelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.calendar_tint)
        textSize = 32f
    }
    private val hourLines = ArrayList<GridLineF>()

    companion object {
        private const val TAG = "CalendarHoursView2"
        private const val TIMESTAMPS_START_PADDING_PX = 48
    }

    fun setTimestampLines(lines: ArrayList<GridLineF>) {
        hourLines.clear()
        hourLines.addAll(lines)
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        if (canvas == null) { return }
        hourLines.forEach {
            with(it) {
                // y1 is used as the text baseline, so the label sits just above the line's y.
                canvas.drawText(label, TIMESTAMPS_START_PADDING_PX.toFloat(), y1, timestampsLabelPaint)
            }
        }
    }
}
