/*
 * Shows a confirmation dialog for one chat attachment. Recordings get the media controller; other
 * files get an image preview. The comment the user types goes to the OK listener. The attachment
 * travels through a companion field rather than the instance: newInstance stores it, initContent
 * reads it, and onDismiss clears it.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogContentFileAttachmentBinding
import com.ixrivik.restclient.model.ChatAttachment
import org.koin.core.component.KoinComponent

class DialogFileAttachment : DialogOkCancel(), KoinComponent {

    private lateinit var binding: DialogContentFileAttachmentBinding

    override fun initContent(container: ViewGroup): View {
        binding = DialogContentFileAttachmentBinding.inflate(layoutInflater, container, true)

        chatAttachment?.let { selectedAttachment ->
            if (selectedAttachment.attachment.isRecording) {
                binding.ixrivikMediaController.setData(
                    selectedAttachment.fileUri,
                    lifecycleScope,
                    false
                )
            } else {
                // The generic icon goes in first so something shows; a bitmap preview, when the
                // attachment has one, replaces it.
                binding.ivFileAttachmentPreview.setImageResource(selectedAttachment.previewIconId)

                selectedAttachment.attachment.attachmentPreview?.let { image ->
                    binding.ivFileAttachmentPreview.setImageBitmap(image)
                }
            }
        }

        // The comment text is read when OK is clicked, so later edits are included.
        initOkButton { okClickListener?.onDialogOkClick(binding.etFileAttachmentComment.text.toString()) }

        // Tapping anywhere outside the field drops its focus and hides the keyboard.
        binding.root.setOnClickListener {
            binding.etFileAttachmentComment.clearFocus()
            softKeyboard.hide(dialog?.window, binding.etFileAttachmentComment)
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        binding.ixrivikMediaController.reset()
        // Cleared so a later dialog cannot pick up this dialog's file.
        chatAttachment = null
        super.onDismiss(dialog)
    }

    companion object {
        // Attachment shown by the current dialog; cleared on dismiss
        private var chatAttachment: ChatAttachment? = null

        fun newInstance(
            context: Context,
            chatAttachment: ChatAttachment
        ): DialogFileAttachment {
            // Only one attachment is held at a time, so a later call replaces this one.
            Companion.chatAttachment = chatAttachment

            return DialogFileAttachment().apply {
                setTitle(context.getString(R.string.please_confirm))
            }
        }
    }

}
