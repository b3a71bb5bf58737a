/*
 * Null-tolerant equality and hashing helpers. hash combines its values with Arrays.hashCode, and
 * requireNonNull delegates to java.util.Objects.
 */
package com.ixrivik.restclient.util

import java.util.Arrays

object Objects {

    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean {
        // Two nulls are equal, and one null is never equal to a non-null value.
        return a === b || a != null && b != null && a == b
    }

    fun hashCode(o: Any?): Int {
        return if (o == null) 0 else o.hashCode()
    }

    @JvmStatic
    fun hash(vararg values: Any?): Int {
        return Arrays.hashCode(values)
    }

    @JvmStatic
    fun <T> requireNonNull(obj: T): T {
        return java.util.Objects.requireNonNull<T>(obj)
    }
}
