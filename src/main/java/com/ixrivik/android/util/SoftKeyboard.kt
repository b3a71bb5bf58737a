/*
 * Shows, hides or toggles the on-screen keyboard using window insets. Visibility is read from the
 * IME insets of the given view or, if none is given, the window's root view. show and hide act
 * through a WindowInsetsControllerCompat only when the keyboard is not already in the wanted
 * state.
 */
package com.ixrivik.android.util

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SoftKeyboard() {

    fun isVisible(view: View?): Boolean {
        if (view != null) {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
            // Null root insets count as not visible.
            return rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        return false
    }

    fun toggle(window: Window, view: View? = null) {
        if(isVisible(view ?: window.decorView.rootView)) {
            hide(window, view)
        } else {
            show(window, view)
        }
    }

    fun show(window: Window?, view: View? = null) {
        val _view = view ?: window?.decorView?.rootView
        if(!isVisible(_view)) {
            val insetsController = getInsetController(window, view)
            insetsController?.show(WindowInsetsCompat.Type.ime())
        }
    }

    fun hide(window: Window?, view: View? = null) {
        val _view = view ?: window?.decorView?.rootView
        if(isVisible(_view)) {
            val insetsController = getInsetController(window, view)
            insetsController?.hide(WindowInsetsCompat.Type.ime())
        }
    }

    private fun getInsetController(window: Window?, view: View?): WindowInsetsControllerCompat? {
        // Without a window no controller is built, so show and hide do nothing.
        if(window == null) return null
        return WindowInsetsControllerCompat(window, view ?: window.decorView.rootView)
    }
}
