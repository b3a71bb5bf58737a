/*
 * Plays one tone repeatedly on a java.util.Timer, with subclasses supplying the stream, tone,
 * volume, interval and loop count. start() creates the ToneGenerator and schedules a task that
 * fires at once and then every interval. stop() posts cleanup to the main thread 100 ms later,
 * which releases the generator, cancels the timer and clears the flags. isPlaying blocks a second
 * start while a run is active.
 */
package com.ixrivik.android.sip

import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

import com.bosphere.filelogger.FL

import java.util.Timer
import java.util.TimerTask

abstract class MyToneGenerator {
    private val TAG = "MyToneGenerator"
    private var toneGenerator: ToneGenerator? = null
    private val handler = Handler(Looper.getMainLooper())

    private var isPlaying = false
    private var isAborted = false
    // A non-positive count keeps the tone repeating until stop() is called
    private var loopCount = getLoopCount()
    private var timer: Timer? = null

    protected abstract fun getAudioStream(): Int
    protected abstract fun getToneCode(): Int
    protected abstract fun getToneDurationInMillis(): Int
    protected abstract fun getVolumeInPercents(): Int
    protected abstract fun getIntervalInMillis(): Int
    protected abstract fun getLoopCount(): Int

    fun isPlaying(): Boolean { return isPlaying }

    fun start() {
        if (isPlaying)
            return
        isPlaying = true
        isAborted = false
        toneGenerator = ToneGenerator(getAudioStream(), getVolumeInPercents())

        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Skips a tick that runs after the delayed stop cleanup has set this flag.
                if (isAborted)
                    return
                playTone(getToneCode())
                if (loopCount > 0) {
                    loopCount--
                    if (loopCount == 0)
                        stop()
                }
            }
        }, 0, getIntervalInMillis().toLong())
    }

    fun stop() {
        handler.postDelayed({
            toneGenerator?.let {
                it.stopTone()
                it.release()
            }
            toneGenerator = null
            isAborted = true
            isPlaying = false
            timer?.cancel()
        }, 100)
    }

    private fun playTone(tone: Int) {
        FL.d(TAG, "playTone()::$tone")
        try {
            // Recreates the generator if cleanup released it while ticks were still firing.
            if (toneGenerator == null) {
                FL.d(TAG, "playTone()::Tone generator is NULL")
                toneGenerator = ToneGenerator(getAudioStream(), getVolumeInPercents())
            }
            toneGenerator?.startTone(tone)
        } catch (e: Exception) {
            FL.e(TAG, "playTone()::Failed: ${e.message}")
        }
    }
}
