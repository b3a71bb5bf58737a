/*
 * Both paints are set up once from the builder's values. draw then sizes everything from the
 * current bounds: it fills an oval or a rectangle and places the text so that its glyphs sit
 * centred in both directions. Alpha and colour filter are applied to both paints, so the shape and
 * the text change together.
 */
package com.ixrivik.android.util.media

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface

/**
 * A letter avatar: a shape filled with a colour, with a short text (initials) centred on it in white.
 * It takes the size of its bounds; make one with [builder].
 */
class TextDrawable private constructor(
    private val text: String,
    color: Int,
    private val round: Boolean,
    bold: Boolean
) : android.graphics.drawable.Drawable() {

    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        if (round) {
            canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), shapePaint)
        } else {
            canvas.drawRect(r, shapePaint)
        }
        // The text size is half the smaller side: bounds of 100 by 80 give a text size of 40.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        // Ascent is negative, so this lowers the baseline by half the glyph height: a centre of
        // 40, ascent -37 and descent 9 give a baseline of 54.
        val baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Builds [TextDrawable]s; [round] draws an oval, the build functions named Rect a rectangle. */
    class Builder internal constructor() {
        private var round = false

        fun round(): Builder {
            round = true
            return this
        }

        fun buildRect(text: String, color: Int): TextDrawable = buildRectBold(text, color, false)

        fun buildRectBold(text: String, color: Int, bold: Boolean): TextDrawable {
            round = false
            return TextDrawable(text, color, round, bold)
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
