/*
 * Extends the app-compat edit text so a host can react to the enter key and to the back key that
 * hides the soft keyboard. Enter is routed on key up to an optional KeyboardEnterCallback along
 * with the shift state. On Chrome OS the plain enter key down is swallowed, so the view does not
 * act on it itself. Back releases are seen before the input method handles them and are reported
 * to an optional KeyboardClosedCallback without consuming the event.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.ixrivik.android.util.Flags

class IxrivikEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private var keyboardEnterCallback: KeyboardEnterCallback? = null
    private var keyboardClosedCallback: KeyboardClosedCallback? = null

    /**
     * On Chrome OS, enter presses without shift are consumed here; enter itself is handled on key up through the
     * KeyboardEnterCallback.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Shift+enter still reaches super here, so on Chrome OS it keeps the default key-down
        // behaviour.
        if (Flags.isChromeBook && keyCode == KeyEvent.KEYCODE_ENTER && !(event != null && event.isShiftPressed)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val keyboardEnterCallback = keyboardEnterCallback

        // Without a callback, enter falls through to super; with one, every enter release is
        // consumed on any platform.
        if (keyboardEnterCallback != null && keyCode == KeyEvent.KEYCODE_ENTER) {
            keyboardEnterCallback.onKeyboardEnter(event != null && event.isShiftPressed)
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        handleKeyboardClosedCallback(keyCode, event)
        // The closed callback only observes; the event is still passed to super so normal back
        // handling happens.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setKeyboardClosedCallback(callback: KeyboardClosedCallback) {
        keyboardClosedCallback = callback
    }

    private fun handleKeyboardClosedCallback(keyCode: Int, event: KeyEvent) {
        val keyboardClosedCallback = keyboardClosedCallback
        if (keyboardClosedCallback != null) {

            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) {
                // Ignore all keys except the back key; the callback is notified on its release
                return
            }

            keyboardClosedCallback.onKeyboardClosed()
        }
    }

    interface KeyboardEnterCallback {
        fun onKeyboardEnter(shiftPressed: Boolean)
    }

    interface KeyboardClosedCallback {
        fun onKeyboardClosed()
    }
}
