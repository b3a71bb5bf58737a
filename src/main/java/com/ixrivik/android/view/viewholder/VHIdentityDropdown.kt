package com.ixrivik.android.view.viewholder

import android.content.Context

/**
 * View Holder class intended for populating the drop down menu of the identity Spinner.
 */
class VHIdentityDropdown : VHIdentity {

    /**
     * Reuses VHIdentity's layout, binding and loadData unchanged; only the type differs.
     */
    constructor(activityContext: Context) : super(activityContext)
}
