/*
 * Maps a 1-based number to its ordinal text from a string-array resource.
 */
package com.ixrivik.android.util.conversion

import android.content.Context
import com.ixrivik.android.R

@SuppressWarnings("WeakerAccess")
object NumberFormatter {

    fun getOrdinal(context: Context, number: Int): String {
        val ordinals = context.resources.getStringArray(R.array.ordinals_from_1_to_31)
        val maxNumberOfOrdinalsSupported = ordinals.size
        // The upper bound comes from the array length, so 3 returns the third entry, while 0,
        // negatives or numbers past the end throw IllegalArgumentException.
        return if (number in 1..maxNumberOfOrdinalsSupported) {
            ordinals[number - 1]
        } else {
            throw IllegalArgumentException("Ordinal not supported, range: >= 1 and <= $maxNumberOfOrdinalsSupported")
        }
    }
}
