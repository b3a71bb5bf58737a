/*
 * Wraps a Material snackbar behind a chainable builder: every make overload ends in the
 * View/String one, which builds the snackbar, registers a dismiss callback, applies a default
 * layout and returns this so show can follow. The text passes through editMessage first, so
 * subclasses can rewrite it. show holds back a message identical to the one already on screen by
 * comparing it against currentShownMessage, which the dismiss callback clears. make has to run
 * before show and before the colour and action setters, because those reach the inner snackbar
 * through non-null assertions.
 */
package com.ixrivik.android.view.snackbar

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.util.logging.ExceptionHandler

open class Snackbar {

    private var snackbar: com.google.android.material.snackbar.Snackbar? = null
    private var textView: TextView? = null
    protected var currentShownMessage: String? = null
    /**
     * Label of the action button that setDefaultLayout wires to dismiss the snackbar.
     */
    private val close = "X"

    @Retention(AnnotationRetention.RUNTIME)
    protected annotation class Duration

    /**
     * Reads the text actually placed in the snackbar, so it already includes any editMessage
     * change, e.g. "Error: Timeout" rather than "Timeout".
     */
    protected val message: String
        get() = (snackbar!!.view.findViewById<View>(com.ixrivik.android.R.id.snackbar_text) as TextView).text.toString()

    fun make(context: Context, messageListener: MessageListener, @StringRes resId: Int, @Duration duration: Int): Snackbar {
        return make(context, messageListener.coordinatorLayout as View, resId, duration)
    }

    fun make(
        context: Context,
        messageListener: MessageListener,
        message: String,
        @Duration duration: Int
    ): Snackbar {
        return make(context, messageListener.coordinatorLayout as View, message, duration)
    }

    // ---------------- Layouted methods --------------------
    fun make(context: Context, view: View, @StringRes resId: Int, @Duration duration: Int): Snackbar {
        val text = context.getString(resId)
        return make(context, view, text, duration)
    }

    fun make(context: Context, view: View, message: String, @Duration duration: Int): Snackbar {
        // editMessage is applied here, once per make, so the stored text and the later duplicate
        // check both see the edited string.
        snackbar = com.google.android.material.snackbar.Snackbar.make(view, editMessage(message), duration)
        snackbar!!.addCallback(object : BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar>() {
            override fun onDismissed(transientBottomBar: com.google.android.material.snackbar.Snackbar, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // Replacement by another snackbar keeps the remembered text, so showing the same
                // message again still counts as a duplicate; a timeout, swipe or the close action
                // clears it, so the same text can be shown again later.
                if (event != DISMISS_EVENT_CONSECUTIVE) {
                    // consecutive are when switching between different snackbars.
                    currentShownMessage = null
                }
            }
        })

        setDefaultLayout(context)

        return this
    }

    private fun setDefaultLayout(context: Context) {
        // Long messages may wrap up to ten lines before being cut off.
        setMaxLines(10)
        setTextColor(context, R.color.text_color_snackbar)
        setActionTextColor(context, R.color.text_color_snackbar_action)
        // The safe call lets a tap on the close action do nothing if no snackbar is held.
        setAction(close) { snackbar?.dismiss() }
    }

    private fun setMaxLines(maxNumberOfTextLines: Int) {
        getTextView()?.maxLines = maxNumberOfTextLines
    }

    fun setTextColor(context: Context, @ColorRes textColorRes: Int) {
        getTextView()?.setTextColor(context.getColor(textColorRes))
    }

    fun setActionTextColor(context: Context, @ColorRes textColorRes: Int) {
        snackbar!!.setActionTextColor(context.getColor(textColorRes))
    }

    fun setAction(text: CharSequence, listener: View.OnClickListener) {
        snackbar!!.setAction(text, listener)
    }

    // -----------------------------------------------

    open protected fun editMessage(text: String): String {
        return text
    }

    fun show() {
        if (snackbar == null) {
            // Reports through the exception handler and returns instead of throwing, so a missing
            // make call does not crash the caller.
            ExceptionHandler().logAndReport("Cannot show snackbar: null (probably #make() was not called)")
            return
        }

        val newMessage = message
        // Example: show() for "Error: X" while nothing is remembered displays it and stores the
        // text; a second show() with the same text before a non-consecutive dismissal is skipped.
        if (shouldShowSnackbar(newMessage)) {
            currentShownMessage = newMessage
            showNow()
        }
    }

    protected fun showNow() {
        snackbar!!.show()
    }

    private fun shouldShowSnackbar(newMessage: String): Boolean {
        return !(newMessage == currentShownMessage)
    }

    /**
     * Looks up the snackbar's text view once and caches it for the layout setters.
     */
    private fun getTextView(): TextView? {
        if (textView == null) {
            textView = snackbar!!.view.findViewById(R.id.snackbar_text)
        }
        return textView
    }
}
