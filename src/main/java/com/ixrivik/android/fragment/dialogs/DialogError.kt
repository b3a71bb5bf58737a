/*
 * Error dialog built on DialogOk: the context overload supplies the standard error title, and a
 * null message becomes an empty string.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context

import com.ixrivik.android.R

open class DialogError : DialogOk() {

    companion object {
        fun newInstance(context: Context, message: String?): DialogError {
            val title = context.getString(R.string.error_dialog_title)
            return newInstance(title, message)
        }

        fun newInstance(title: String, message: String?): DialogError {
            return DialogError().apply {
                setTitle(title)
                setMessage(message ?: "")
            }
        }
    }
}
