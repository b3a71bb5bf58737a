/*
 * Builds user-facing text: lists joined with commas and a localized "and", optional suffixes,
 * brand-name substitution and call-duration formats. The space and "and" words come from string
 * resources through the stored Context, so output follows the app's localized resources.
 */
package com.ixrivik.android.util.conversion

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.util.logging.Log
import java.io.Serializable
import java.util.Locale

@SuppressWarnings("WeakerAccess")
class StringFormatter(private val context: Context) : Serializable {
    private val space = context.getString(R.string.space)
    private val separatorPipe = "|"
    private val separatorComma = ","
    private val commaSeparatorForReadableStrings = "," + space

    fun upperCaseFirstCharacter(string: String): String {
        // Needs at least one character, because substring(0, 1) throws on an empty string.
        return string.substring(0, 1).uppercase(Locale.getDefault()) + string.substring(1)
    }

    fun replacePipeSeperatedStringToReadableStringWithCommasAnd(stringSeperatedByPipes: String): String {
        return replaceSeperatedStringToReadableStringWithCommasAnd(stringSeperatedByPipes, separatorPipe)
    }

    /**
     * Example, with a single-blank space resource and "and" as the and-word: "a|b|c" first becomes
     * "a, b, c", then "a, b and c". A single item has no separator and is returned unchanged.
     */
    private fun replaceSeperatedStringToReadableStringWithCommasAnd(stringSeperatedBySeperator: String, separator: String): String {
        val stringWithCommas = stringSeperatedBySeperator.replace(separator, commaSeparatorForReadableStrings)
        val and = space + context.getString(R.string.and) + space
        return replaceLast(stringWithCommas, commaSeparatorForReadableStrings, and)
    }

    private fun replaceLast(string: String, substring: String, replacement: String): String {
        // lastIndexOf ensures only the final occurrence is replaced, and a string without the
        // substring is returned as is.
        val index = string.lastIndexOf(substring)
        return if (index == -1)
            string
        else
            string.substring(0, index) + replacement + string.substring(index + substring.length)
    }

    /**
     * Uses a literal ", " rather than the space resource; an empty list yields "".
     */
    fun joinStringListToReadableTextWithCommas(stringList: MutableList<String>): String {
        val stringBuilder = StringBuilder()
        stringList.forEach { string ->
            addOptionalCommaAndString(stringBuilder, string)
        }
        return stringBuilder.toString()
    }

    private fun addOptionalCommaAndString(stringBuilder: StringBuilder, string: String) {
        addOptionalDelimiterAndString(stringBuilder, ", ", string)
    }

    fun addOptionalDelimiterAndString(stringBuilder: StringBuilder, delimiter: String, string: String) {
        // The delimiter depends on whether the builder already has text, not on position, so for
        // ["", "b"] the result is "b" with no leading comma.
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append(delimiter)
        }
        stringBuilder.append(string)
    }

    /**
     * The space resource is used as a regex pattern, so any regex metacharacters in it would be
     * interpreted.
     */
    fun removeSpaces(stringWithSpaces: String) = stringWithSpaces.replace(space.toRegex(), "")

    fun createOptionalSuffixBetweenBrackets(suffixValue: String?): String {
        return if (!suffixValue.isNullOrEmpty()) " ($suffixValue)" else ""
    }

    fun createOptionalSuffixBehindHyphen(suffixValue: String?): String {
        return if (!suffixValue.isNullOrEmpty()) " - $suffixValue" else ""
    }

    fun getBrandedString(resId: Int): String {
        val string = context.getString(resId)
        return getBrandedString(string)
    }

    private fun getBrandedString(stringToFormat: String): String {
        // The resource text must contain a format specifier such as %s to receive the brand name;
        // String.format uses the default locale.
        return String.format(stringToFormat, context.getString(R.string.brand_name))
    }

    /**
     * Example: 3725 gives 1 hour, 2 minutes and 5 seconds, so "1h2m5"; 3605 gives "1h0m5" because
     * minutes are kept when hours exist; 45 gives "45s", since the "s" suffix is only added below
     * one minute.
     */
    fun callDurationToStringWithLetters(durationInSeconds: Int): String {
        val stringBuilder = StringBuilder()
        val seconds = durationInSeconds % 60
        val minutesAsSeconds = durationInSeconds / 60
        val hours = minutesAsSeconds / 60
        val minutes = minutesAsSeconds % 60

        if (hours > 0) {
            stringBuilder.append(hours)
            stringBuilder.append("h")
        }
        if (minutes > 0 || minutes == 0 && hours > 0) {
            stringBuilder.append(minutes)
            stringBuilder.append("m")
        }

        stringBuilder.append(seconds)
        if(durationInSeconds < 60) {
            stringBuilder.append("s")
        }

        return stringBuilder.toString()
    }

    fun callDurationToString(durationInMillis: Long): String {
        // Example: 3725000 ms gives "01:02:05", and 125000 ms gives "02:05"; the hours field
        // widens past two digits from 100 hours on.
        val seconds = (durationInMillis / 1000) % 60
        val minutesAsSeconds = durationInMillis / 1000 / 60
        val hours = minutesAsSeconds / 60
        val minutes = minutesAsSeconds % 60

        var string = String.format("%02d:%02d", minutes, seconds)
        if (hours > 0) {
            string = String.format("%02d", hours) + ":" + string
        }
        return string
    }

    fun timeToWrapUp(durationInMillis: Long) : String {
        // The whole duration is shown as seconds after a fixed "00:" prefix, for example 9000 ms
        // gives "00:09".
        val seconds = (durationInMillis / 1000)
        Log.i("TAG", "Value duration in seconds: $seconds")
        return "00:" + String.format("%02d", seconds)
    }
}
