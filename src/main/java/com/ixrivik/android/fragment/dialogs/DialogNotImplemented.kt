/*
 * Builds an OK-only dialog with the fixed not-implemented title and the caller's message, returned
 * typed as DialogOk.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import com.ixrivik.android.R

class DialogNotImplemented : DialogOk() {

    companion object {

        fun newInstance(context: Context, message: String): DialogOk {
            return DialogNotImplemented().apply {
                setTitle(context.getString(R.string.error_dialog_title_not_implemented))
                setMessage(message)
            }
        }

    }
}
