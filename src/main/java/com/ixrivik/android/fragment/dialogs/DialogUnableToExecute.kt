/*
 * An error dialog with a title and message. The Context factory takes its title from a fixed
 * string resource and delegates to the title and message factory.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import com.ixrivik.android.R

class DialogUnableToExecute : DialogError() {
    /*region COMPANION*/
    companion object {
        /**
         * Declared as DialogError, but it always returns the DialogUnableToExecute built by the
         * other overload.
         */
        fun newInstance(context: Context, message: String): DialogError {
            val title = context.getString(R.string.error_message_cannot_perform_this_action)
            return newInstance(title, message)
        }

        fun newInstance(title: String, message: String): DialogUnableToExecute {
            val dialog = DialogUnableToExecute()
            dialog.setTitle(title)
            dialog.setMessage(message)
            return dialog
        }
    }
    /*endregion*/
}
