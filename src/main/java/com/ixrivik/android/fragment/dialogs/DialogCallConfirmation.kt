/*
 * Shows a plain Dialog where the user can confirm or edit a phone number before a call.
 * newInstance extracts the number from a URI string, puts it in an editable field, wires the
 * buttons and shows the dialog right away. Every button closes it through dismiss, which hides the
 * keyboard, closes the dialog and, when asked to, finishes the host activity. Only the positive
 * button passes the edited, trimmed number on through the callback.
 */
package com.ixrivik.android.fragment.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.DialogCallConfirmBinding
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.conversion.UriFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialogCallConfirmation {
    /**
     * The companion is the KoinComponent, so the injected helpers resolve lazily on first use and
     * are shared by every call.
     */
    companion object : KoinComponent {
        val softKeyboard: SoftKeyboard by inject()
        private val uriFormatter: UriFormatter by inject()

        fun newInstance(context: FragmentActivity, data: String, activityToFragmentCommunicationCallback: ActivityToFragmentCommunicationCallback, finish: Boolean = false): Dialog {
            val phoneNumber = uriFormatter.getPhoneNumberFromUri(data)
            val callingDialog = Dialog(context).apply {
                // The title feature has to be requested before setContentView, which runs further
                // down.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            val confirmDialogView = DialogCallConfirmBinding.inflate(LayoutInflater.from(context))

            (confirmDialogView.etNumber).setText(phoneNumber.number.trim())

            confirmDialogView.dialogButtonNegative.setOnClickListener {
                dismiss(callingDialog, confirmDialogView, finish, context)
            }
            confirmDialogView.dialogTitleCloseIcon.setOnClickListener {
                dismiss(callingDialog, confirmDialogView, finish, context)
            }
            // The field is read after dismiss, so the number that is sent includes any edits the
            // user made.
            confirmDialogView.dialogButtonPositive.setOnClickListener {
                dismiss(callingDialog, confirmDialogView, finish, context)
                activityToFragmentCommunicationCallback.sendData(confirmDialogView.etNumber.text.toString().trim())
            }

            callingDialog.setContentView(confirmDialogView.root)
            callingDialog.show()

            return callingDialog
        }
        fun dismiss(callingDialog: Dialog, callConfirmDialogView: DialogCallConfirmBinding, finish: Boolean, context: FragmentActivity) {
            softKeyboard.hide(callingDialog.window, callConfirmDialogView.etNumber)
            callingDialog.dismiss()

            if (finish) {
                context.finish()
            }
        }
        const val CANCEL = 3
    }
}
