package com.ixrivik.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ixrivik.android.view.viewholder.BaseViewHolder

/**
 * ArrayAdapter whose rows are [BaseViewHolder] views: it reuses or creates a view holder per row and loads the row's item into it.
 */
abstract class BaseArrayAdapter<T, V : BaseViewHolder<T>>(
    context: Context,
    items: List<T>
) : ArrayAdapter<T>(context, 0, items) {

    protected abstract fun getNewView(position: Int, activityContext: Context): V

    protected abstract fun getTopMarginDimenResForFirstItem(): Int

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): V {
        return setViewHolderData(position, convertView as V? ?: getNewView(position, context))
    }

    protected fun setViewHolderData(position: Int, viewHolder: V): V {
        viewHolder.position = position
        val item = getItem(position)
        viewHolder.item = item
        if (item != null) {
            viewHolder.loadData(item)
        }
        // only the first row gets the top margin
        val topMargin = if (position == 0) context.resources.getDimensionPixelSize(getTopMarginDimenResForFirstItem()) else 0
        viewHolder.setPadding(viewHolder.paddingLeft, topMargin, viewHolder.paddingRight, viewHolder.paddingBottom)
        return viewHolder
    }
}
