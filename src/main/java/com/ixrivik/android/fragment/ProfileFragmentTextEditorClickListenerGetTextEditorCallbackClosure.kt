/*
 * Receives the result of the text editor dialog and routes the new text according to the field the
 * listener is editing.
 */
package com.ixrivik.android.fragment

import android.widget.TextView
import com.ixrivik.android.fragment.dialogs.DialogTextEditor

// Applies the edited text to the message or to the own number.
internal class ProfileFragmentTextEditorClickListenerGetTextEditorCallbackClosure(private val listener: ProfileFragment.TextEditorClickListener,
                         private val textView: TextView,
                         private val fragment: ProfileFragment) : DialogTextEditor.TextEditorCallback {

    override fun textChanged(newText: String) {
        // MESSAGE writes the text into the view through the listener, OWN_NUMBER hands it to the
        // fragment to register again, and any other field is ignored.
        when (listener.editField) {
            ProfileFragment.EditField.MESSAGE -> {
                listener.writeMessage(textView, newText)
            }
            ProfileFragment.EditField.OWN_NUMBER -> {
                fragment.reRegisterPhoneNumber(textView, newText)
            }
            else -> {}
        }
    }
    override fun actionCancelled() {}
}
