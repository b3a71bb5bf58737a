/*
 * Adapts a list to the two view kinds a spinner needs: getView builds or reuses the collapsed main
 * view, while getDropDownView goes through the base adapter's getView, whose new rows come from
 * getNewView. Subclasses supply only the two view constructors.
 */
package com.ixrivik.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.view.viewholder.BaseViewHolder

abstract class BaseSpinnerArrayAdapter<T, V : BaseViewHolder<T>, V2 : V>(
    context: Context,
    items: List<T>
) : BaseArrayAdapter<T, V>(context, items) {

    protected abstract fun getNewSpinnerMainView(activityContext: Context): V
    protected abstract fun getNewSpinnerDropDownView(activityContext: Context): V2


    /**
     * A non-null convertView is taken to be a main view from an earlier call, and
     * setViewHolderData then fills it again for this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): V {
        return setViewHolderData(
            position,
            getReUsableSpinnerMainView(convertView as V?)
        )
    }

    private fun getReUsableSpinnerMainView(convertView: V?): V {
        return convertView ?: getNewSpinnerMainView(context)
    }

    // The base adapter's rows are built through getNewView, which yields drop-down views
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): V2 {
        // The cast relies on getNewView returning V2.
        return super.getView(position, convertView, parent) as V2
    }

    override protected fun getNewView(position: Int, activityContext: Context): V2 {
        return getNewSpinnerDropDownView(
            activityContext
        )
    }

    /**
     * The first drop-down item gets the padding_0dp dimension as its top margin.
     */
    override fun getTopMarginDimenResForFirstItem(): Int {
        return getTopMarginDimenResForFirstDropDownItem()
    }

    private fun getTopMarginDimenResForFirstDropDownItem(): Int {
        return R.dimen.padding_0dp
    }

}
