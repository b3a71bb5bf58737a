/*
 * Rewrites ASCII emoticons in a text as emoji, applying fixed string replacements one after
 * another.
 */
package com.ixrivik.android.util.display

object EmoticonRenderer {

    fun renderEmoticons(text: String): String {
        // Every occurrence is replaced and matching is case-sensitive. Each replacement is a
        // UTF-16 surrogate pair, so no output can match a later ASCII pattern.
        return text
            .replace(":-)", "\uD83D\uDE03")
            .replace("x-(", "\uD83D\uDE20")
            .replace("8-)", "\uD83D\uDE0E")
            .replace(":-(", "\uD83D\uDE22")
            .replace(":-o", "\uD83D\uDE32")
            .replace(";-)", "\uD83D\uDE09")
            .replace(":-D", "\uD83D\uDE01")
            .replace("O.o", "\uD83D\uDE15")
            .replace("|-)", "\uD83D\uDE34")
            .replace("A.a", "\uD83D\uDCC7")
    }
}
