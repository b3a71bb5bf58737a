/*
 * Shows UserStatus items in a spinner and passes the hasIcon flag only to the closed-spinner row,
 * so drop-down rows are built the same way whatever the flag is.
 */
package com.ixrivik.android.adapter

import android.content.Context
import com.ixrivik.android.view.viewholder.VHUserStatus
import com.ixrivik.android.view.viewholder.VHUserStatusDropDown
import com.ixrivik.restclient.model.UserStatus

class ArrayAdapterUserStatus(
    activityContext: Context,
    alUserStatus: List<UserStatus>,
    private var hasIcon: Boolean = true
) :
    BaseSpinnerArrayAdapter<UserStatus, VHUserStatus, VHUserStatusDropDown>(
        activityContext,
        alUserStatus
    ) {

    /**
     * Runs only when getView has no view to reuse, so hasIcon takes effect when the row is
     * created.
     */
    override fun getNewSpinnerMainView(activityContext: Context): VHUserStatus =
        VHUserStatus(activityContext, hasIcon)

    override fun getNewSpinnerDropDownView(activityContext: Context): VHUserStatusDropDown =
        VHUserStatusDropDown(activityContext)
}
