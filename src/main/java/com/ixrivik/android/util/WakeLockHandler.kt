package com.ixrivik.android.util

import android.content.Context
import android.os.PowerManager
import com.ixrivik.android.util.logging.Log

/**
 * Holds the app's partial wake lock ([Flags.wakeLockTag]), so the CPU keeps running while a call is handled.
 */
class WakeLockHandler(private val context: Context) {
    private val TAG = Log.getTag(this)

    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, Flags.wakeLockTag)
    }

    fun aquireWakeLock() {
        if (!wakeLock.isHeld) {
            Log.d(TAG, "acquire wake lock")
            wakeLock.acquire()
        }
    }

    fun releaseWakeLock() {
        if (wakeLock.isHeld) {
            Log.d(TAG, "release wake lock")
            wakeLock.release()
        }
    }
}
