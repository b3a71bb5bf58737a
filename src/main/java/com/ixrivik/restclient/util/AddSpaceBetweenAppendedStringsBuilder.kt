/*
 * Joins appended pieces with single spaces. Empty pieces are skipped, and no space goes before the
 * first piece when the builder starts empty.
 */
package com.ixrivik.restclient.util

class AddSpaceBetweenAppendedStringsBuilder(str: String) {
    private val stringBuilder: StringBuilder

    init {
        stringBuilder = StringBuilder(str)
    }

    /**
     * Returns the underlying StringBuilder, so appending to it directly bypasses the spacing.
     * Starting from "a", append("") and then append("b") give "a b".
     */
    fun append(str: String): StringBuilder {
        return if (str.isNotEmpty()) {
            addSpaceBeforeNewString(str)
        } else {
            stringBuilder
        }
    }

    private fun addSpaceBeforeNewString(str: String): StringBuilder {
        val stringUntilNow = stringBuilder.toString()
        if (stringUntilNow.isNotEmpty()) {
            stringBuilder.append(SPACE)
        }
        stringBuilder.append(str)
        return stringBuilder
    }

    override fun toString(): String {
        return stringBuilder.toString()
    }

    companion object {
        private const val SPACE = " "
    }
}
