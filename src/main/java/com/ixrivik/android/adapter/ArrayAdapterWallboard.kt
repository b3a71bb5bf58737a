/*
 * Shows IxrivikWallboard items in a spinner, using VHWallboard for the selected item and
 * VHWallboardDrowpdown for each open-list row, with everything else coming from
 * BaseSpinnerArrayAdapter.
 */
package com.ixrivik.android.adapter

import android.content.Context
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.view.viewholder.VHWallboard
import com.ixrivik.android.view.viewholder.VHWallboardDrowpdown

class ArrayAdapterWallboard(
    activityContext: Context,
    alIdentity: List<IxrivikWallboard>
) :
    BaseSpinnerArrayAdapter<IxrivikWallboard, VHWallboard, VHWallboardDrowpdown>(
        activityContext,
        alIdentity
    ) {

    /**
     * Each call makes a new view; the base getView handles recycled ones.
     */
    override fun getNewSpinnerMainView(activityContext: Context): VHWallboard =
        VHWallboard(activityContext)

    override fun getNewSpinnerDropDownView(activityContext: Context): VHWallboardDrowpdown =
        VHWallboardDrowpdown(activityContext)
}
