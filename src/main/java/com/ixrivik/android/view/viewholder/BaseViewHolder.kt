/*
 * Base class for list-row views: each is a LinearLayout that holds one item of type T and its list
 * position, and subclasses draw the item in loadData.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseViewHolder<T> : LinearLayout {

    companion object {
        private const val NOT_PRESENT_IN_LIST_VIEW = -1
    }

    /**
     * Stays -1 until the owner assigns the row's index. Subclasses print it when rendering.
     */
    var position = NOT_PRESENT_IN_LIST_VIEW

    var item: T? = null

    internal constructor(activityContext: Context) : super(activityContext)

    internal constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    abstract fun loadData(item: T)

    protected fun getString(resId: Int): String {
        return context.getString(resId)
    }

    interface ArrayAdapterListener<T, V : BaseViewHolder<T>> {
        fun isFirstItem(viewHolder: V): Boolean

        fun isLastItem(viewHolder: V): Boolean

        fun getNextItem(viewHolder: V): T?

        fun getPreviousItem(viewHolder: V): T?
    }
}
