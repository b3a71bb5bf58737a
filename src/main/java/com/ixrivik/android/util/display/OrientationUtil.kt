/*
 * Locks an activity to portrait and decides whether the device counts as a tablet or Chromebook,
 * judging by physical screen size from display metrics or by the build's device name.
 */
package com.ixrivik.android.util.display

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.DisplayMetrics
import com.ixrivik.android.util.logging.Log

class OrientationUtil {

    /**
     * The whole device name must match, so it has to end in _cheets or start with cheets_.
     */
    private var arcDevicePattern = ".+_cheets|cheets_.+"

    fun lockScreenOrientationToPortrait(activity: Activity) {
        // Any exception is logged instead of passing to the caller, and the activity keeps its
        // current orientation.
        try {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            Log.e("OrientationUtil", "Cannot set to portrait: ${e.localizedMessage}")
        }
    }

    fun isTabletOrChromebook(context: Activity): Boolean {
        val display = context.windowManager.defaultDisplay
        val metrics = DisplayMetrics()

        display.getMetrics(metrics)

        // Inches are pixels divided by density dpi: 1200 x 1920 px at 240 dpi gives 5 x 8 inches,
        // a diagonal of about 9.43, which passes the 7-inch threshold.
        val widthInches = metrics.widthPixels / metrics.densityDpi.toDouble()
        val heightInches = metrics.heightPixels / metrics.densityDpi.toDouble()

        val diagonalInches = Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0))

        val deviceId = Build.DEVICE

        // Android apps on Chrome OS report a device name containing "cheets"
        val isArc = deviceId?.let { Regex(arcDevicePattern).matches(it) } ?: false

        return diagonalInches >= 7 || isArc
    }
}
