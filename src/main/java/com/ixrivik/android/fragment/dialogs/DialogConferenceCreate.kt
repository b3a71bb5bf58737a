/*
 * Builds and immediately shows a title-less dialog with a transparent window background that asks
 * how to form a conference call, with the given participants text placed in its subtitle. All
 * three buttons share one click listener. That listener first dismisses the dialog if it is still
 * showing, then reports the choice as one of the companion's integer codes through the optional
 * callback. The dialog is returned already shown.
 */
package com.ixrivik.android.fragment.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogCreateConferenceBinding
import com.ixrivik.android.interfaces.TransferLineCallback

class DialogConferenceCreate {

    companion object {

        /**
         * These codes are what onValueChosen receives: 0 and 1 stand for the two option buttons,
         * and 2 covers cancel.
         */
        const val WITH_ACTIVE_CALLS = 0
        const val WITH_SOMEONE_NEW = 1
        const val CANCEL = 2

        fun newInstance(context: Context, participantsString : String, transferLineCallback: TransferLineCallback?) : Dialog {
            val dialog = Dialog(context)

            // Window features must be requested before content is set, so this call comes ahead of
            // setContentView further down.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val binding : DialogCreateConferenceBinding = DialogCreateConferenceBinding.inflate(
                LayoutInflater.from(context)
            )

            val subtitleText = context.getString(R.string.calls_message_conference_active_calls, participantsString)
            binding.subtitle.text = subtitleText

            // The dialog is dismissed before the callback runs. If the callback is null, a click
            // only closes the dialog.
            val buttonClickListener = View.OnClickListener { view: View ->

                if (dialog.isShowing) {

                    dialog.dismiss()
                }

                transferLineCallback?.let { callback ->

                    when (view.id) {
                        // Views are matched by id, so any view other than the two option buttons,
                        // the cancel button included, is reported as CANCEL.
                        binding.withActiveCalls.id -> callback.onValueChosen(WITH_ACTIVE_CALLS)
                        binding.withSomeoneElse.id -> callback.onValueChosen(WITH_SOMEONE_NEW)
                        else -> callback.onValueChosen(CANCEL)
                    }
                }
            }
            binding.cancel.setOnClickListener(buttonClickListener)
            binding.withActiveCalls.setOnClickListener(buttonClickListener)
            binding.withSomeoneElse.setOnClickListener(buttonClickListener)

            dialog.setContentView(binding.root)
            dialog.show()

            return dialog
        }
    }
}
