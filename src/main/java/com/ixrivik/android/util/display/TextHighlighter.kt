/*
 * Colors matching substrings with a foreground-color span, using a color resolved once in the
 * constructor. The single-match path lowercases both strings with the default locale and spans
 * only the first hit. The multi-match path builds a new span set: for each list entry it searches
 * for the same highlight text from an offset, and HighLightRange turns a hit into start/end.
 * addHighlight then applies it, and the result is set on a TextView.
 */
package com.ixrivik.android.util.display

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import java.util.Locale

/**
 * Find string to highlight and replace with the same in new color
 * Warning: only replace first occurrence!
 */
class TextHighlighter(context: Context, @ColorRes highlightColorResId: Int) {

    private val highlightColor = context.getColor(highlightColorResId)

    fun getSpannableStringHighlighted(text: SpannableString, highlightedText: String): SpannableString {
        val sequence = text.toString().lowercase(Locale.getDefault())
        // The index comes from the lowercased copy, but the span length comes from
        // highlightedText.length.
        val start = sequence.indexOf(highlightedText.lowercase(Locale.getDefault()))
        // No match (-1) leaves the text unspanned. Either way the same SpannableString that was
        // passed in is returned, so callers see the span on their own object.
        if (start != -1)
            text.setSpan(ForegroundColorSpan(highlightColor), start, start + highlightedText.length, 0)
        return text
    }

    fun getSpannableStringHighlighted(text: String, highlightedText: String): SpannableString =
        getSpannableStringHighlighted(SpannableString(text), highlightedText)

    fun showTextHighLighted(textView: TextView, text: String, highlightedText: String) {
        textView.text = getSpannableStringHighlighted(text, highlightedText)
    }

    fun setHighlightedTextForEachString(
        textView: TextView,
        fullText: String,
        textToHighlight: String,
        eachString: List<String>,
        charactersBetweenEachString: Int
    ) {
        setHighlightedText(
            textView,
            getSpannableWithHighlightForEachString(
                fullText,
                eachString,
                textToHighlight,
                charactersBetweenEachString
            )
        )
    }

    private fun getSpannableWithHighlightForEachString(
        fullText: String,
        eachString: List<String>,
        textToHighlight: String,
        charactersBetweenEachString: Int
    ): Spannable {
        val spannableString = SpannableString(fullText)
        // A search offset rather than a range. For entries ["ab","cd"] with a gap of 2, searches
        // start at 0, then at 4.
        var lastHighLightRange = 0
        eachString.forEach {
            // Every search looks for textToHighlight; the entry itself only decides how far the
            // offset moves.
            val highLightRange = HighLightRange.getFrom(fullText, textToHighlight, lastHighLightRange)
            addHighlight(spannableString, highLightRange)
            lastHighLightRange += it.length + charactersBetweenEachString
        }
        return spannableString
    }

    private fun addHighlight(spannable: Spannable, highLightRange: HighLightRange) {
        // A miss gives start -1 (end is -1 plus the length), so the start check catches it.
        if (highLightRange.start < 0 || highLightRange.end < 0) return
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            highLightRange.start,
            highLightRange.end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    private fun setHighlightedText(textView: TextView, fullTextWithHighlights: Spannable) {
        textView.setText(fullTextWithHighlights, TextView.BufferType.SPANNABLE)
    }

    class HighLightRange(
        val start: Int,
        val end: Int
    ) {
        companion object {
            /**
             * Generates Java overloads so Java callers can omit fromIndex.
             */
            @JvmOverloads
            fun getFrom(fullText: String, textToHighlight: String, fromIndex: Int = 0): HighLightRange {
                // Unlike the single-match path, this uses Locale.ROOT for case folding.
                val start = fullText.lowercase(Locale.ROOT).indexOf(
                    textToHighlight.lowercase(Locale.ROOT),
                    fromIndex
                )
                return HighLightRange(start, start + textToHighlight.length)
            }
        }
    }

}
