/*
 * Runs a background cleanup that deletes old push-message logs and old stored files. It records
 * the start time of each run in default shared preferences so that the next service creation can
 * log the minutes since then. Callers enqueue work through startJob, and onHandleWork starts a
 * thread that writes the timestamp, runs both deletions and then calls stopSelf.
 */
package com.ixrivik.android.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.preference.PreferenceManager
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.logging.PushMessageLogger
import com.ixrivik.android.util.storage.IxrivikStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * Key in default shared preferences that holds the epoch-millisecond start of the last cleanup
 * run; a missing entry reads as 0.
 */
private const val PREFS_LOGGING_TIME_CLEAR_DATA = "PREFS_LOGGING_TIME_CLEAR_DATA"

class ClearDataJobService : JobIntentService(), KoinComponent
{
    private val pushMessageLogger: PushMessageLogger by inject()
    val ixrivikStorage: IxrivikStorage by inject()

    private val TAG = Log.getTag(ClearDataJobService::class.java.simpleName, Log.Cat.STORAGE)


    private fun getTimeSincePreviousJobInMinutes(): Long
    {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val previousTimeInMillis = sharedPreferences.getLong(PREFS_LOGGING_TIME_CLEAR_DATA, 0)

        // A stored 0 means no run has been recorded yet, so the result is 0 rather than the whole
        // epoch time. For example, a value stored 1,000,000 ms ago gives 16 minutes, because
        // toMinutes truncates.
        val timeInMillis = if (previousTimeInMillis != 0L) System.currentTimeMillis() - previousTimeInMillis else 0L

        return TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
    }

    override fun onCreate()
    {
        super.onCreate()

        // This runs before onHandleWork overwrites the timestamp, so it measures against the
        // previous run.
        Log.d(TAG, "ClearDataJobService Start clearing storage. Time since previous job = ${getTimeSincePreviousJobInMinutes()} minutes")
    }

    override fun onHandleWork(intent: Intent)
    {
        Log.d(TAG, "ClearDataJobService onHandleWork")

        val thread = Thread { run {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = sharedPreferences.edit()
            editor.putLong(PREFS_LOGGING_TIME_CLEAR_DATA, System.currentTimeMillis())
            editor.apply()

            pushMessageLogger.deleteOldLogs()
            ixrivikStorage.deleteOldFiles()

            stopSelf()
        }}
        thread.start()
    }

    fun startJob(context: Context)
    {
        Log.v(TAG, "ClearDataJobService startJob")
        enqueueWork(context, ClearDataJobService::class.java, JOB_ID, Intent(context, ClearDataJobService::class.java))
    }

    companion object
    {
        // Job ID that is passed to enqueueWork together with this service class.
        private const val JOB_ID = 3
    }
}
