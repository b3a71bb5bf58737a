/*
 * Lets the user edit a text value in a dialog with Save and Cancel buttons and reports the outcome
 * through TextEditorCallback. initContent inflates the layout, wires both buttons and then calls
 * the base initContent. Only after that is the starting text from the arguments put into the field
 * and fully selected. getHideKeyboardOnCreate returns false.
 */
package com.ixrivik.android.fragment.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogEditTextBinding

class DialogTextEditor : BaseEditTextDialogFragment() {
    /*region COMPANION*/
    companion object {
        fun newInstance(title: String, message: String): DialogTextEditor {
            val diag = DialogTextEditor()
            diag.setTitle(title)
            diag.arguments?.putString(Args.VALUE.name, message)
            return diag
        }
    }
    /*endregion*/


    private enum class Args {
        VALUE
    }

    interface TextEditorCallback {
        fun textChanged(newText: String)
        fun actionCancelled()
    }


    private lateinit var binding: DialogEditTextBinding

    private var callback: TextEditorCallback? = null

    fun setTextEditorCallback(callback: TextEditorCallback) : DialogTextEditor {
        this.callback = callback
        return this
    }

    /**
     * Reads through the lateinit binding, so using it before initContent has assigned binding
     * throws UninitializedPropertyAccessException.
     */
    override val editText: EditText get() {
        return binding.dialogInput
    }

    override fun initContent(container: ViewGroup): View? {
        binding = DialogEditTextBinding.inflate(layoutInflater, container, true)

        val title = getString(R.string.save)
        initPositiveButton(title, OnSaveClicked())

        initCancelButton(OnCancelClicked())

        // Runs after binding is assigned, so editText is already usable by then.
        super.initContent(container)

        val str = argumentsForDialog.getString(Args.VALUE.name)
        // With no stored value, the field keeps the layout's own text.
        if (str != null) {
            setTextAndSelectAll(str)
        }

        return binding.root
    }


    override fun getHideKeyboardOnCreate(): Boolean {
        return false
    }

    /*region PRIVATE CLASSES INIT*/
    private inner class OnSaveClicked : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends the current input, which is read through the base class.
            callback?.textChanged(input)
        }
    }

    private inner class OnCancelClicked : View.OnClickListener {
        override fun onClick(v: View) {
            // Only notifies the callback. With none set, nothing happens here.
            callback?.actionCancelled()
        }
    }
    /*endregion*/
}
