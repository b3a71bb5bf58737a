package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R

open class DialogOkCancel : BaseDialogFragment() {
    protected var okClickListener: DialogOkClickListener? = null
    private var cancelClickListener: DialogCancelClickListener? = null

    interface DialogOkClickListener {
        fun onDialogOkClick()
        fun onDialogOkClick(message: String) {}
    }

    interface DialogCancelClickListener {
        fun onDialogCancelClick()
    }

    override fun initContent(container: ViewGroup): View? {
        okText?.let {
            initOkButton(it, OnOkClicked())
            okText = null
        } ?: run {
            initOkButton(OnOkClicked())
        }
        cancelText?.let {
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
            okClickListener?.let { it.onDialogOkClick() }
        }
    }

    protected inner class OnCancelClicked : View.OnClickListener {
        override fun onClick(v: View) {
            cancelClickListener?.let { it.onDialogCancelClick() }
        }
    }

    companion object {
        var okText: String? = null
        var cancelText: String? = null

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
            okText = ok
            cancelText = cancel
            val frag = DialogOkCancel()
            frag.setTitle(title)
            frag.setMessage(message)
            return frag
        }
    }
}
