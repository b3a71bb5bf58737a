/*
 * Shows a wallboard exactly as VHWallboard does.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context

class VHWallboardDrowpdown(activityContext: Context) : VHWallboard(activityContext)
