/*
 * A message dialog with a single OK button, built on BaseDialogFragment. newInstance sets the
 * title and message, and the listener given to setOkClickListener is called when OK is tapped.
 */
package com.ixrivik.android.fragment.dialogs

import android.view.View
import android.view.ViewGroup

open class DialogOk : BaseDialogFragment() {
    private var okClickListener: DialogOkClickListener? = null

    override fun initContent(container: ViewGroup): View? {
        // init okButton
        initOkButton(OnOkClicked())
        // No custom content view is added; only the OK button is set up.
        return null
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOkClickListener(okClickListener: DialogOkClickListener): DialogOk {
        this.okClickListener = okClickListener
        return this
    }

    interface DialogOkClickListener {
        fun onDialogOkClick()
    }

    private inner class OnOkClicked : View.OnClickListener {
        override fun onClick(v: View) {
            // With no listener set, tapping OK calls nothing here.
            okClickListener?.onDialogOkClick()
        }
    }

    companion object {
        fun newInstance(title: String, message: String): DialogOk {
            val frag = DialogOk()
            frag.setTitle(title)
            frag.setMessage(message)
            return frag
        }
    }
}
