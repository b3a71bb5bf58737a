package com.ixrivik.restclient.core

/*
 * A set of useful Java/Kotlin null safe conversions.
 */
object Conversions {

    @JvmStatic
    fun blankToInvalid(s: String?): String {
        // Trimming drops every char up to ' ', control chars included, so "\t " becomes "".
        // Non-blank input comes back untrimmed.
        return if (s == null || s.trim { it <= ' ' }.isEmpty())
            ""
        else
            s
    }

    @JvmStatic
    fun invalidToNull(s: String?): String? {
        // Only the exact "" marker maps to null; "  " is not blank-checked and stays non-null.
        return if (s == null || s.contentEquals("")) null else s
    }

    @JvmStatic
    fun nullToZero(l: Int?): Int {
        return l ?: 0
    }

    /**
     * Return the input if it is not null, a default object otherwise.
     *
     * @param defaultObject default object used in case the input object is null.
     */
    @JvmStatic
    fun <T> nullToDefault(o: T?, defaultObject: T): T {
        return o ?: defaultObject
    }

    /**
     * Return the input if it is not null, a default value from the Java enum otherwise.
     *
     * @param defaultValue the default value from the same Java enum, used if the input is null.
     */
    @JvmStatic
    fun <E : Enum<E>> nullToDefault(e: E?, defaultValue: E): E {
        return e ?: defaultValue
    }

    @JvmStatic
    fun nullToEmpty(s: String?): String {
        return s ?: ""
    }
}
