/*
 * Handles the result of an attachment upload from the chat screen. On success it sends a chat
 * message that carries the uploaded attachment. It then copies the local temporary file to the
 * attachment's storage file, looked up by the server oid and MIME type, and deletes the temporary
 * file. On error it shows a network-error dialog through the fragment's UI handler. The message is
 * sent before the file is moved, so a failure while moving only logs a warning and does not affect
 * the message already sent.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.net.Uri
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.apicall.ApiCallback
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.util.FileUtils
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.viewmodel.AttachmentViewModel
import com.ixrivik.restclient.RestResponse
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatAttachment

class AddressableCommunicationFragmentUploadAttachmentClosure1x1(private val message: String, private val fragment: AddressableCommunicationFragment,
                               private val context: Context, private val mimeType: String?,
                               private val chatAttachment: ChatAttachment) : ApiCallback<Attachment> {

    override fun onSuccess(attachment: Attachment) {
        // Empty text falls back to the attachment's name. For example, "" sends
        // attachment.commonName, while "see file" is sent unchanged.
        val pendingMessage = if (message.isEmpty()) attachment.commonName else message

        // The fragment is cast to ChatHandler.SendChatMessageListener. If the fragment does not
        // implement that interface, the cast throws ClassCastException.
        fragment.chatHandler.sendChatMessage(context, pendingMessage, attachment, fragment.repliedCommunication,
                fragment as ChatHandler.SendChatMessageListener)

        // The start time is taken so the log line below can report how long the copy and delete
        // took.
        val loc = System.currentTimeMillis()
        moveUploadedFile(attachment.oid)
        Log.d(AddressableCommunicationFragment.TAG, "moveUploadedFile()::Moved in ${(System.currentTimeMillis() - loc)} ms")
    }

    private fun moveUploadedFile(oid: String) {
        try {
            // The destination file comes from the attachment oid and the MIME type passed at
            // construction.
            val out = AttachmentViewModel.getFile(context, oid, MimeType(mimeType), false)

            Log.d(AddressableCommunicationFragment.TAG, "moveUploadedFile()::IN [${chatAttachment.fileUri}], OUT [${Uri.fromFile(out)}]")
            // If openInputStream returns null, the copy is skipped but the delete below still
            // runs.
            context.contentResolver.openInputStream(chatAttachment.fileUri)?.let { with(FileUtils) { it.saveToFile(out) } }

            // ContentResolver.delete returns the number of rows removed, and only that count is
            // logged.
            val deleted = context.contentResolver.delete(chatAttachment.fileUri, null, null)
            Log.d(AddressableCommunicationFragment.TAG, "moveUploadedFile()::Deleted temp - $deleted")
        } catch (e: Exception) {
            Log.w(AddressableCommunicationFragment.TAG, "moveUploadedFile()::Failed: ${e.message}, ${chatAttachment.fileUri}")
        }
    }

    override fun onError(restResponse: RestResponse) {
        // The dialog is built inside a task posted to the fragment's uiHandler, which runs on the
        // thread that handler serves.
        fragment.uiHandler.post {
            try {
                restResponse?.let {
                    val errorTitle = fragment.getString(R.string.error_dialog_title_network_error)
                    DialogError.newInstance(errorTitle, it.errorResponse.message)
                            .show(fragment.requireActivity())
                }
            } catch (e: Exception) {
                FL.e(AddressableCommunicationFragment.TAG, "Failed to upload attachment: ${e.message}")
            }
        }
    }
}
