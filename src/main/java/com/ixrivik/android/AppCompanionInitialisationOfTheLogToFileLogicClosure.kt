/*
 * Formats every line written to the log file as a month-day timestamp, the app's version code, the
 * level, the tag and the message, and sends all entries to one fixed file name.
 */
package com.ixrivik.android

import android.content.Context
import android.os.Build
import com.bosphere.filelogger.FileFormatter
import com.ixrivik.android.util.logging.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppCompanionInitialisationOfTheLogToFileLogicClosure internal constructor(private val context: Context) : FileFormatter {
    override fun formatLine(timeInMillis: Long, level: String, tag: String, log: String): String {
        // A new formatter is built for each line, and its pattern has no year, so entries from
        // different years can't be told apart by time.
        val dateFormat = SimpleDateFormat("MM dd HH:mm:ss.SSS", Locale.getDefault())

        var versionName = ""
        val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
        try {
            // API 28 and above reads longVersionCode, older releases read the int versionCode; an
            // exception is logged and leaves versionName empty.
            versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode.toString()
            } else {
                packageInfo?.versionCode.toString()
            }
        } catch (ex: Exception) {
            Log.e(App.TAG, "Error trying to get version ${ex.message}")
        }


        return "${dateFormat.format(Date(timeInMillis))} v.$versionName $level/$tag : $log"
    }

    /**
     * The time is ignored, so every day's lines go to the same file.
     */
    override fun formatFileName(timeInMillis: Long) = "ixrivik_log.txt"
}
