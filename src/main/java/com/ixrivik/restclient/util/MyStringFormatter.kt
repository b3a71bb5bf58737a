/*
 * Strips one pair of surrounding double quotes from a string and rejects input that lacks them.
 */
package com.ixrivik.restclient.util

object MyStringFormatter {

    /**
     * Verwijder de begin en eind dubbele quotes.
     */
    @JvmStatic
    fun removeBeginningAndEndQuotes(stringToFormat: String): String {

        // The length check stops a lone quote, which both starts and ends with a quote, from
        // passing. "\"\"" yields an empty string.
        val startsAndEndsWithQuotes = stringToFormat.startsWith("\"") && stringToFormat.endsWith("\"") && stringToFormat.length >= 2
        if (!startsAndEndsWithQuotes) {
            throw IllegalArgumentException("String should start and end with double quotes")
        }

        return stringToFormat.substring(1, stringToFormat.length - 1)
    }


}
