/*
 * Theme choice whose display text is looked up through JavaRes by its id, while toSerialised
 * returns the raw id.
 */
package com.ixrivik.android.enums

import com.ixrivik.restclient.util.JavaRes

enum class DarkModeType(private val stringId: String) {
    SYSTEM("system"),
    DARK("dark"),
    LIGHT("light");

    override fun toString(): String {
        return JavaRes.getString(stringId)
    }

    fun toSerialised(): String {
        return stringId
    }
}
