/*
 * Formats second or millisecond durations as "[-][Hh]MMmSSs", with ".mmm" added for millis.
 * handleNegative writes any "-" into the builder and returns the magnitude. The millis path adds
 * its own sign and hands positive whole seconds to the seconds formatter, so only one sign
 * appears. Example: -1500 ms gives "-00m01s.500".
 */
package com.ixrivik.android.util.display

import com.ixrivik.restclient.util.MyLocale

object TimeFormatter {

    /**
     * Locale used for the digits produced by String.format.
     */
    private val LOCALE = MyLocale.localeForTranslationAndSigns

    fun callDurationToString(label: String, durationSec: Long): String = "$label: ${durationToReadableStringSeconds(durationSec)}"

    /**
     * Durations under 1h display minute + seconds
     * Durations over 1h display hour + minute + second
     */
    fun durationToReadableStringSeconds(durationSec: Long): String {
        val durationFormatted = StringBuilder()
        val positive = handleNegative(durationSec, durationFormatted)
        // Example: 3725 gives seconds 5, minutes 62 % 60 = 2 and hours 1, so the result is
        // "1h02m05s". 65 gives "01m05s" because the hours part is omitted.
        val seconds = positive % 60
        val minutes = (positive / 60) % 60
        val hours = (positive / 60) / 60
        if (hours > 0) {
            durationFormatted.append(hours).append("h")
        }
        durationFormatted.append(String.format(LOCALE, "%02d", minutes)).append("m")
        return durationFormatted.append(String.format(LOCALE, "%02d", seconds))
            .append("s").toString()
    }

    fun durationToReadableStringMillis(durationMillis: Long): String {
        val durationFormatted = StringBuilder()
        val positive = handleNegative(durationMillis, durationFormatted)
        // Zero-padded to three digits, so 5 ms becomes "005".
        val milliSeconds = String.format(LOCALE, "%03d", positive % 1000)
        return durationFormatted.append(durationToReadableStringSeconds(positive / 1000))
            .append(".$milliSeconds").toString()
    }

    /**
     * Shared by both paths, so the value may be seconds or millis. Zero counts as positive and
     * gets no sign.
     */
    private fun handleNegative(durationMillis: Long, durationFormatted: StringBuilder): Long {
        var durationInMilliSecToMakeCalculationsWithPositive = durationMillis
        if (!isPositive(durationMillis)) {
            durationFormatted.append("-")
            durationInMilliSecToMakeCalculationsWithPositive = makePositive(durationMillis)
        }
        return durationInMilliSecToMakeCalculationsWithPositive
    }

    private fun isPositive(number: Long): Boolean {
        return number >= 0
    }

    private fun makePositive(negativeNumber: Long): Long {
        return negativeNumber * -1
    }

}
