package com.ixrivik.android.util.display

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import com.ixrivik.android.R

object TextSpanUtil {
    /**
     * Transforms [text] in a clickable one. Should be followed by an onClickListener or by a movement method
     */
    fun showTextIsClickable(context: Context, textView: TextView, text: String) {
        // Both spans cover the whole string with flags 0, so an empty text gets zero-length spans.
        SpannableString(text).let {
            it.setSpan(UnderlineSpan(), 0, text.length, 0)
            it.setSpan(ForegroundColorSpan(context.getColor(R.color.link)), 0, text.length, 0)
            textView.text = it
        }
    }
}
