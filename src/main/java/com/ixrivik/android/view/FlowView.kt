/*
 * onMeasure and onLayout walk the visible children in the same order with the same wrapping rule,
 * so the rows that are measured are the rows that are laid out; each child's size includes its
 * margins. The add and remove methods wrap the ViewGroup calls and report the new child count
 * afterwards; views added through plain addView don't notify the listener. The layout-params
 * overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A view group that lays its child views out in rows, starting a new row when the next child doesn't fit,
 * and reports its number of child views to a listener whenever a child is added or removed.
 */
open class FlowView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private var childCountChangedListener: ((Int) -> Unit)? = null

    fun init(childCountChangedListener: (Int) -> Unit) {
        this.childCountChangedListener = childCountChangedListener
    }

    fun addChildView(view: View) {
        addView(view)
        childCountChangedListener?.invoke(childCount)
    }

    fun removeChildView(view: View) {
        removeView(view)
        childCountChangedListener?.invoke(childCount)
    }

    fun removeAllChildViews() {
        removeAllViews()
        childCountChangedListener?.invoke(childCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit, the children never wrap and all of them sit in one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var usedHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the full width, not the space left in its row;
            // wrapping is decided afterwards.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // A new row starts only if the current one already holds something, so a child wider
            // than maxWidth gets a row of its own with no empty row before it. With maxWidth 100
            // and widths 40, 50 and 30, the first row holds 40 and 50 (90), and 30 starts a second
            // row.
            if (rowWidth > 0 && rowWidth + childWidth > maxWidth) {
                usedWidth = maxOf(usedWidth, rowWidth)
                usedHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
        // The loop never closes the last row, so its width and height are added here.
        usedWidth = maxOf(usedWidth, rowWidth)
        usedHeight += rowHeight

        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // Same rule as in onMeasure: x past the left padding means the row is not empty.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams): Boolean = p is MarginLayoutParams
}
