/*
 * Shows a list of XCCPhoneLine items in a spinner by supplying the two row types that
 * BaseSpinnerArrayAdapter asks for, while view reuse and binding stay in the base class.
 */
package com.ixrivik.android.adapter

import android.content.Context
import com.ixrivik.android.view.viewholder.VHIdentity
import com.ixrivik.android.view.viewholder.VHIdentityDropdown
import com.ixrivik.restclient.model.XCCPhoneLine

class ArrayAdapterIdentity(
    activityContext: Context,
    alIdentity: List<XCCPhoneLine>
) :
    BaseSpinnerArrayAdapter<XCCPhoneLine, VHIdentity, VHIdentityDropdown>(
        activityContext,
        alIdentity
    ) {

    override fun getNewSpinnerMainView(activityContext: Context): VHIdentity {
        return VHIdentity(activityContext)
    }

    /**
     * The base class reaches this through getNewView each time the open list needs a fresh row.
     */
    override fun getNewSpinnerDropDownView(activityContext: Context): VHIdentityDropdown {
        return VHIdentityDropdown(activityContext)
    }

}
