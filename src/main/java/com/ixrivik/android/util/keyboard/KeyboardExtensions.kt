/*
 * Reports whether the soft keyboard (IME) is showing for a view. The callback fires once with the
 * current state, then again on each later global layout pass where that state differs from the
 * last one reported. If the view still needs layout, setup waits for its first layout change. Each
 * global layout listener is removed when the view detaches.
 */
package com.ixrivik.android.util.keyboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnDetach

fun View.addKeyboardListener(keyboardCallback: (Boolean) -> Unit) {

    // IME insets are read only after layout is complete; otherwise the same setup is deferred to
    // the next layout change.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        var keyboardVisible: Boolean
        ViewCompat.getRootWindowInsets(this).let {
            // Null root insets count as hidden, because `== true` turns null into false.
            keyboardVisible = it?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        keyboardCallback(keyboardVisible)
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ViewCompat.getRootWindowInsets(this@addKeyboardListener).let {
                    val kbVisible = it?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    // Only changes are reported: layout passes giving false, false, true produce
                    // one callback, for true.
                    if (kbVisible != keyboardVisible) {
                        keyboardCallback(kbVisible)
                        keyboardVisible = kbVisible
                    }
                }
            }
        }.also { removeOnDetach(it) })
    } else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself so this setup runs once, not on every later layout
            // change.
            view.removeOnLayoutChangeListener(this)
            var keyboardVisible: Boolean
            ViewCompat.getRootWindowInsets(view).let {
                keyboardVisible = it?.isVisible(WindowInsetsCompat.Type.ime()) == true
            }
            keyboardCallback(keyboardVisible)
            this@addKeyboardListener.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ViewCompat.getRootWindowInsets(view).let {

                        val kbVisible = it?.isVisible(WindowInsetsCompat.Type.ime()) == true
                        if (kbVisible != keyboardVisible) {
                            keyboardCallback(kbVisible)
                            keyboardVisible = kbVisible
                        }
                    }
                }
            }.also { this@addKeyboardListener.removeOnDetach(it) })
        }
    })
}

/** Removes [listener] from the window's observer when this view leaves the window, so it doesn't outlive the view. */
private fun View.removeOnDetach(listener: ViewTreeObserver.OnGlobalLayoutListener) =
    doOnDetach { it.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
