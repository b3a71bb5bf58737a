/*
 * Non-cancelable dialog base for entering text, where subclasses provide the EditText and decide
 * whether the keyboard opens. An input type passed to setInputType is stored and applied when the
 * content is built. The keyboard is shown on resume unless suppressed, and it is hidden in
 * dismissNow before the dialog goes away.
 */
package com.ixrivik.android.fragment.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixrivik.android.util.SoftKeyboard

abstract class BaseEditTextDialogFragment : BaseDialogFragment() {

    init {
        // Back presses and outside touches do not close the dialog; it closes only when dismissed
        // in code.
        isCancelable = false
    }

    private var inputType: Int? = null

    protected open fun getHint(): String = ""
    protected abstract val editText: EditText
    protected abstract fun getHideKeyboardOnCreate(): Boolean
    // ============================================================================================
    // Protected API

    protected val input: String get() {
        return editText.text.toString()
    }

    // ============================================================================================
    // Override BaseDialogFragment

    override fun initContent(container: ViewGroup): View? {
        // A null input type leaves the EditText's own setting in place.
        inputType?.let { editText.inputType = it }
        if (getHint().isNotBlank()) editText.hint = getHint()

        // Returns no view of its own.
        return null
    }

    override fun onResume() {
        super.onResume()
        if (!getHideKeyboardOnCreate()) activateKeyboard()
    }

    private fun activateKeyboard() {
        softKeyboard.show(dialog?.window, editText)
        editText.requestFocus()
    }

    override fun dismissNow() {
        // Hidden before super.dismissNow while the dialog window still exists.
        softKeyboard.hide(dialog?.window, editText)
        super.dismissNow()
    }

    fun setInputType(inputType: Int?): BaseEditTextDialogFragment {
        this.inputType = inputType
        return this
    }

    // ============================================================================================
    // Internal

    protected fun setTextAndSelectAll(text: String) {
        editText.setText(text)
        // Puts the cursor after the last character, for example at 3 for "abc".
        editText.setSelection(input.length)
    }
}
