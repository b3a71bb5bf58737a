/*
 * A smooth scroller that brings the target item to the top of the list, at a speed tied to screen
 * density.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SearchFragmentOnViewCreatedClosure2(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This is milliseconds per pixel, so at 500 dpi each pixel takes 2 ms.
        return 1000f / displayMetrics.densityDpi
    }
}
