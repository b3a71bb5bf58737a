/*
 * Three-way filter value whose display text goes through JavaRes, while toSerialised returns the
 * raw id.
 */
package com.ixrivik.android.enums

import com.ixrivik.restclient.util.JavaRes

enum class FilterType(private val stringId: String) {
    All("all"),
    True("true"),
    False("false");

    override fun toString(): String {
        return JavaRes.getString(stringId)
    }

    fun toSerialised(): String {
        return stringId
    }
}
