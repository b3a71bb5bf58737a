/*
 * Builds and immediately shows a plain Dialog with a title, a subtitle, two option buttons and a
 * cancel control. It reports which one was tapped to a TransferLineCallback as BUTTON1, BUTTON2 or
 * CANCEL. Labels that match the delete strings are coloured red.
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

object Dialog3Buttons {
    const val BUTTON1 = 1
    const val BUTTON2 = 2
    const val CANCEL = 3
    /**
     * Returns a dialog that is already showing. A null textSize keeps the layout's sizes, and a
     * null callback means a tap only dismisses.
     */
    fun newInstance(context: Context, title: String,
                    subtitle: String, button1: String,
                    button2: String, textSize: Float?, transferLineCallback: TransferLineCallback?): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogCreateConferenceBinding.inflate(LayoutInflater.from(context))
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.withActiveCalls.text = button1
        binding.withSomeoneElse.text = button2
        if (textSize != null) {
            binding.withActiveCalls.textSize = textSize
            binding.withSomeoneElse.textSize = textSize
        }

        // The match is on the label text, so a red label depends on passing exactly the localized
        // resource string.
        if (button2.contentEquals(context.getString(R.string.dialog_drafts_delete))) {
            binding.withSomeoneElse.setTextColor(context.getColor(R.color.wallboard_red))
        }
        if (button1.contentEquals(context.getString(R.string.delete))) {
            binding.withActiveCalls.setTextColor(context.getColor(R.color.wallboard_red))
        }
        val listener = View.OnClickListener { v: View ->
            dialog.dismiss()
            if (transferLineCallback != null) {

                when (v.id) {
                    binding.withActiveCalls.id -> {
                        transferLineCallback.onValueChosen(BUTTON1)
                    }
                    binding.withSomeoneElse.id -> {
                        transferLineCallback.onValueChosen(BUTTON2)
                    }
                    else -> {
                        transferLineCallback.onValueChosen(CANCEL)
                    }
                }
            }

        }
        binding.cancel.setOnClickListener(listener)
        binding.withActiveCalls.setOnClickListener(listener)
        binding.withSomeoneElse.setOnClickListener(listener)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }
}
