package com.ixrivik.android.util.media

import android.content.Context
import android.os.Vibrator
import com.bosphere.filelogger.FL
import com.ixrivik.android.util.data.Me
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Controller that can control the vibration of the device.
 *
 * NOTE: Distinction between vibrate, forceVibrate. In case of silent/no disturbance->
 * for important notifications we want to override this.
 */
class VibrationController(private val vibrator: Vibrator) : KoinComponent {

    constructor(context: Context) : this(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    companion object {
        private const val NO_VIBRATION_PATTERN_DELAY = 0
        private const val TAG = "VibrationController"

        /**
         * Builds a vibration pattern: a zero delay followed by the given alternating on- and off-durations.
         */
        fun getPattern(vararg vibrationPatternDurations: VibrationDuration): LongArray {
            // Throws IllegalArgumentException before anything is built if the durations do not
            // alternate.
            VibrationDuration.validateCorrectPattern(vibrationPatternDurations)

            // The pattern has one slot more than the durations, for the leading zero delay. For
            // example, SHORT, SHORT_PAUSE, LONG gives [0, 100, 100, 500].
            val pattern = LongArray(vibrationPatternDurations.size + 1)
            // we want to use millis delay (0) after starting the vibration
            pattern[0] = NO_VIBRATION_PATTERN_DELAY.toLong()
            // otherwise the durations come and follow an on- and off-vibration, starting in the loop with "on"
            for (i in 1..vibrationPatternDurations.size) {
                pattern[i] = vibrationPatternDurations[i - 1].duration.toLong()
            }
            return pattern
        }
    }

    private val noRepeatingVibration = -1
    private var repeatVibration = 0
    private var repeatIndex = noRepeatingVibration
    val me by inject<Me>()


    /**
     * enum with vibration durations in millis. Vibration patterns always need to alternate between this without &
     * with pause, starting with one without pause.
     */
    enum class VibrationDuration(val duration: Int) {
        // Each on-duration has the same value as its pause counterpart, so the role is told apart
        // by the constant itself, never by its duration.
        SHORT(100),
        MEDIUM(250),
        LONG(500),

        SHORT_PAUSE(100),
        MEDIUM_PAUSE(250),
        LONG_PAUSE(500);


        companion object {

            fun validateCorrectPattern(vibrationPatternDurations: Array<out VibrationDuration>) {
                if (!isCorrectPattern(vibrationPatternDurations)) {
                    throw IllegalArgumentException("VibrationDuration should alternate between" +
                            " VibrationDuration without & with pause, starting with VibrationDuration without pause")
                }
            }

            private fun isCorrectPattern(vibrationPatternDurations: Array<out VibrationDuration>): Boolean {
                (1..vibrationPatternDurations.size).forEach { i ->

                    var durationFound = false
                    val currentDuration = vibrationPatternDurations[i - 1]

                    // i is 1-based, so the 1st, 3rd, … entries must be on-durations and the 2nd,
                    // 4th, … must be pauses. An empty array passes and yields the pattern [0].
                    if (i % 2 == 0) {
                        // for even list positions, check duration pause
                        if (currentDuration == SHORT_PAUSE ||
                                currentDuration == MEDIUM_PAUSE ||
                                currentDuration == LONG_PAUSE) {
                            durationFound = true
                        }
                    } else {
                        // for odd list positions, check general duration
                        if (currentDuration == SHORT ||
                                currentDuration == MEDIUM ||
                                currentDuration == LONG) {
                            durationFound = true
                        }
                    }

                    if (!durationFound) {
                        // vibration scheme was not correctly alternating
                        return false
                    }
                }
                return true
            }
        }
    }


    /**
     * Set if vibration should repeat.
     */
    fun setRepeat(repeat: Boolean) {
        // An index of 0 loops the pattern from its start, including the zero delay, until
        // stopVibration. An index of -1 plays it once. This only affects forceVibrateWithPattern
        // calls made after it is set.
        repeatIndex = if (repeat) repeatVibration else noRepeatingVibration
    }

    /**
     * Vibrates the given duration if device is not silent/do not disturb mode.
     */
    fun vibrate(vibrationDuration: VibrationDuration) {
        // Only this path respects do-not-disturb. The force variants never check it.
        if (me.isDoNotDisturbActivated) return

        forceVibrate(vibrationDuration)
    }

    /**
     * Vibrates the given duration, even an device is in silent mode or does not have disturb mode.
     */
    fun forceVibrate(vibrationDuration: VibrationDuration) {
        FL.i(TAG, "VIBRATOR START CALLED forceVibrate")
        vibrator.vibrate(vibrationDuration.duration.toLong())
    }

    /**
     * Vibrates the pattern durations, even an device is in silent mode or does not have disturb mode.
     */
    fun forceVibrateWithPattern(vararg vibrationPattern: VibrationDuration) {
        FL.i(TAG, "VIBRATOR START CALLED forceVibrateWithPattern")
        val pattern = getPattern(*vibrationPattern)
        // repeatIndex is read at call time, so a later setRepeat does not change a pattern that is
        // already running.
        vibrator.vibrate(pattern, repeatIndex)
    }

    fun stopVibration() {
        vibrator.cancel()
    }
}
