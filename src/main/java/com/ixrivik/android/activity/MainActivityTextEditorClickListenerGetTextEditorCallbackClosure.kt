/*
 * Adapts the text editor dialog's callback to MainActivity's listener, sending the edited text to
 * whichever field the listener is editing.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.fragment.dialogs.DialogTextEditor

class MainActivityTextEditorClickListenerGetTextEditorCallbackClosure internal constructor(
    private val listener: MainActivity.TextEditorClickListener
) : DialogTextEditor.TextEditorCallback {

    override fun textChanged(newText: String) {
        // editField is read when the text arrives, not at construction; any field other than these
        // two drops the text.
        when (listener.editField) {
            MainActivity.EditField.MESSAGE -> listener.writeMessage(newText)
            MainActivity.EditField.REDIRECT_NUMBER -> listener.patchPhonelineForRedirectNumber(
                newText
            )
            else -> {}
        }
    }

    /**
     * Cancelling makes no change.
     */
    override fun actionCancelled() {
    }
}
