/*
 * A confirmation dialog with OK and Cancel buttons, built on BaseDialogFragment. Each button label
 * is chosen in order from the fragment arguments written by the four-argument newInstance, then
 * the shared companion labels, then the base class default. Tapping a button calls the matching
 * listener set through the chainable setters, if one is set.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R

open class DialogOkCancel : BaseDialogFragment() {
    protected var okClickListener: DialogOkClickListener? = null
    private var cancelClickListener: DialogCancelClickListener? = null

    interface DialogOkClickListener {
        fun onDialogOkClick()
        /**
         * Has an empty default body. OnOkClicked only calls the no-argument form.
         */
        fun onDialogOkClick(message: String) {}
    }

    interface DialogCancelClickListener {
        fun onDialogCancelClick()
    }

    override fun initContent(container: ViewGroup): View? {
        (arguments?.getString(ARG_OK_TEXT) ?: okText)?.let {
            initOkButton(it, OnOkClicked())
            okText = null
        } ?: run {
            initOkButton(OnOkClicked())
        }
        (arguments?.getString(ARG_CANCEL_TEXT) ?: cancelText)?.let {
            initCancelButton(it, OnCancelClicked())
            cancelText = null
        } ?: run {
            initCancelButton(OnCancelClicked())
        }
        return null
    }

    fun setOkClickListener(okClickListener: DialogOkClickListener): DialogOkCancel {
        this.okClickListener = okClickListener
        return this
    }
    fun setCancelClickListener(cancelClickListener: DialogCancelClickListener): DialogOkCancel {
        this.cancelClickListener = cancelClickListener
        return this
    }

    protected inner class OnOkClicked : View.OnClickListener {
        override fun onClick(v: View) {
            // With no listener set, a tap calls nothing here.
            okClickListener?.let { it.onDialogOkClick() }
        }
    }

    protected inner class OnCancelClicked : View.OnClickListener {
        override fun onClick(v: View) {
            cancelClickListener?.let { it.onDialogCancelClick() }
        }
    }

    companion object {
        /**
         * Shared by all instances. A label set here is used by whichever dialog initialises its
         * content next, and is then reset to null.
         */
        var okText: String? = null
        var cancelText: String? = null
        private const val ARG_OK_TEXT = "dialog_ok_text"
        private const val ARG_CANCEL_TEXT = "dialog_cancel_text"

        fun newInstance(context: Context, message: String): DialogOkCancel {
            return newInstance(context.getString(R.string.please_confirm), message)
        }
        fun newInstance(title: String, message: String): DialogOkCancel {
            val frag = DialogOkCancel()
            frag.setTitle(title)
            frag.setMessage(message)
            return frag
        }

        fun newInstance(title: String, message: String, ok : String, cancel: String): DialogOkCancel {
            val frag = DialogOkCancel()
            frag.setTitle(title)
            frag.setMessage(message)
            // Reuses an existing arguments bundle instead of replacing it, then adds both labels
            // to it.
            val args = frag.arguments ?: Bundle()
            args.putString(ARG_OK_TEXT, ok)
            args.putString(ARG_CANCEL_TEXT, cancel)
            frag.arguments = args
            return frag
        }
    }
}
