/*
 * Converts between density-independent pixels and physical pixels and reports the screen size,
 * reading the context's current display metrics on every call.
 */
package com.ixrivik.android.util.display

import android.content.Context

class DisplayUtil(private val context: Context) {

    /**
     * With a density of 2.0, 48 px gives 24 dp, and pxFromDp turns 24 dp back into 48 px.
     */
    fun dpFromPx(px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    fun pxFromDp(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    val width: Int
        get() = context.resources.displayMetrics.widthPixels

    val height: Int
        get() = context.resources.displayMetrics.heightPixels
}
