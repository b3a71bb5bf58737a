/*
 * Shows a user status as highlighted text with no icon.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context

class VHUserStatusDropDown(activityContext: Context) : VHUserStatus(activityContext, false)
