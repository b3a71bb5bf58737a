/*
 * Draws the calendar grid: day lines, hour lines and event cards with titles, all from data pushed
 * in by three setters, each replacing its list and requesting a redraw. No layout is computed
 * here; coordinates arrive ready in GridLineF values and event blocks, and the paints and rect are
 * reused through every draw pass.
 */
package com.ixrivik.android.feature.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.ixrivik.android.R
import com.ixrivik.android.feature.calendar.model.GridEvent

import kotlin.math.roundToInt

class CalendarGridView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val hourLines = ArrayList<GridLineF>()
    private val dayLines = ArrayList<GridLineF>()
    private val gridPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth =
            STROKE_WIDTH_THICK
        color = context.getColor(R.color.calendar_tint)
    }
    private val gridEvents = ArrayList<GridEvent>()
    private val gridEventCardPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val gridEventLabelPaint = TextPaint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.calendar_text_color)
        textSize = 30f
        textAlign = Paint.Align.CENTER
    }
    private val gridEventRect = Rect()


    companion object {
        private const val TAG = "CalendarGridView3"
        const val STROKE_WIDTH_THICK = 0.5f
    }


    fun setHourLines(lines: List<GridLineF>) {
        // The caller's list is copied, so adding or removing items in it later does not change
        // what is drawn.
        hourLines.clear()
        hourLines.addAll(lines)
        invalidate()
    }

    fun setDayLines(lines: List<GridLineF>) {
        dayLines.clear()
        dayLines.addAll(lines)
        invalidate()
    }

    fun setGridEvents(events: List<GridEvent>) {
        gridEvents.clear()
        gridEvents.addAll(events)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        dayLines.forEach {
            canvas.drawLine(it.x1, it.y1, it.x2, it.y2, gridPaint)
        }
        // Hour lines with isVisible false are skipped; day lines are always drawn.
        hourLines.filter { it.isVisible }.forEach {
            canvas.drawLine(it.x1, it.y1, it.x2, it.y2, gridPaint)
        }
        // Drawn after the lines so the cards cover them; the fill color is set once per event and
        // shared by all of its blocks.
        gridEvents.forEach { gridEvent ->
            gridEventCardPaint.color = gridEvent.color
            gridEvent.blocks.forEach { block ->
                gridEventRect.set(block.left.roundToInt(), block.top.roundToInt(), block.right.roundToInt(), block.bottom.roundToInt())
                canvas.drawRect(gridEventRect, gridEventCardPaint)
                // save/restore keeps the translate below from carrying into the next block's text.
                canvas.save()
                val staticLayout = StaticLayout.Builder.obtain(
                    gridEvent.title, 0, gridEvent.title.length, gridEventLabelPaint, (block.right - block.left).roundToInt()
                ).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
                // The title, wrapped at the block's rounded width, is drawn from the card's
                // horizontal center and top edge.
                canvas.translate(gridEventRect.exactCenterX(), gridEventRect.top.toFloat())
                staticLayout.draw(canvas)
                canvas.restore()
            }
        }
    }

}
