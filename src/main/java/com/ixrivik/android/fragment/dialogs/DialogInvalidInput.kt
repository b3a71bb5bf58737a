/*
 * Builds OK-only dialogs for rejected input. The context overload supplies the standard
 * invalid-input title, and the other takes any title.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import com.ixrivik.android.R

class DialogInvalidInput : DialogOk() {

    companion object {

        fun newInstance(context: Context, message: String): DialogInvalidInput {
            val title = context.getString(R.string.error_dialog_title_invalid_input)

            return newInstance(title, message)
        }

        fun newInstance(title: String, message: String): DialogInvalidInput {
            return DialogInvalidInput().apply {
                setTitle(title)
                setMessage(message)
            }
        }
    }

}
