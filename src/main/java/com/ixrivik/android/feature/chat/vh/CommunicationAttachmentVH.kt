/*
 * Base class for chat rows that carry an attachment. setup() aligns the card by direction,
 * connects the props and metadata, and clears the attachment area. renderThumbnail() must run
 * after it, because setup() hides the thumbnail view that renderThumbnail() shows again. The
 * preview comes from a stored file, else the embedded Base64 thumbnail, else a fetch, and a
 * download button then fetches the full binary for a callback. Both subscriptions go into the
 * inherited compositeDisposable, so reset() cancels pending work.
 */
package com.ixrivik.android.feature.chat.vh

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.ixrivik.android.databinding.LayoutDownloadAttachmentBinding
import com.ixrivik.android.databinding.ListItemChatAttachmentBinding
import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.android.feature.chat.props.ChatItemMetadataBuilder
import com.ixrivik.android.feature.chat.props.ChatItemProps
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.viewmodel.AttachmentViewModel
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatAttachmentReference
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class CommunicationAttachmentVH(protected val rootBinding:ListItemChatAttachmentBinding, protected val props: ChatItemProps):CommunicationVH(rootBinding) {
    override val logTag: String = "CommunicationAttachmentVH"
    /**
     * Bindings of the download layout inside the thumbnail view; every thumbnail and
     * download-state change below goes through it.
     */
    private val downloadBinding: LayoutDownloadAttachmentBinding = rootBinding.vAttachmentThumbnail.binding

    protected fun setup(item: CommunicationListItem.ContentItem, lifecycleOwner:LifecycleOwner, onRepliedMessageCallback:(String)->Unit) {
        alignByOrigin(rootBinding.cardCommunicationContent, item.communication.isIncoming)

        props.connect(item, lifecycleOwner)
        rootBinding.props = props

        rootBinding.metadata = ChatItemMetadataBuilder(rootBinding.root.context, item.communication, props.store).chatItem()
        // The reply preview becomes clickable only when the replied communication has an oid, and
        // the callback receives that oid.
        item.communication.repliedCommunication?.oid?.also { repliedMessageOid->
            rootBinding.tvRepliedMessage.setOnClickListener { onRepliedMessageCallback(repliedMessageOid)  }
        }

        // A recycled holder may still show the previous item's thumbnail or attachment views, so
        // both are cleared here.
        rootBinding.vAttachmentThumbnail.visibility = View.GONE
        rootBinding.cardAttachmentContent.removeAllViews()
    }

    protected fun renderThumbnail(context:Context, viewModel: AttachmentViewModel, attachment: Attachment, onAttachmentDownloadedCallback:(ChatAttachmentReference)->Unit) {
        val attachmentOid = attachment.oid
        // The thumbnail is always stored and fetched as JPEG; the attachment's own MIME type is
        // used only for the full download.
        val mimeType = MimeType("image/jpeg")
        Log.d(logTag, "renderThumbnail()::$attachmentOid")

        rootBinding.vAttachmentThumbnail.visibility = View.VISIBLE

        // First source is a thumbnail file already stored for this oid; when found, nothing is
        // decoded or fetched.
        val fileReference = viewModel.readFileReference(context, attachmentOid, thumbnail = true)
        if(fileReference != null) {
            Log.v(logTag, "renderThumbnail()::STORED::$fileReference")
            renderThumbnail(fileReference.fileUri)
            renderDowloadAttachmentView(viewModel, context, attachment, onAttachmentDownloadedCallback)
            return
        }else{
            val thumbnailB64 = attachment.thumbnailB64String
            // Second source is the embedded Base64 thumbnail, decoded and written as a file; if
            // the string is null or empty, or the write returns null, control falls through to the
            // fetch below.
            if(!thumbnailB64.isNullOrEmpty()) {
                val thumbnailBinary = Base64.decode(attachment.thumbnailB64String, Base64.DEFAULT)
                val newFileReference = viewModel.writeFileReference(context, attachmentOid, mimeType, thumbnailBinary, thumbnail = true)

                if(newFileReference != null) {
                    Log.v(logTag, "renderThumbnail()::PROVIDED::$newFileReference")
                    renderThumbnail(newFileReference.fileUri)
                    renderDowloadAttachmentView(viewModel, context, attachment, onAttachmentDownloadedCallback)
                    return
                }
            }
        }

        // Last source is a fetch observed on the main thread because the callbacks touch views;
        // keeping it in compositeDisposable lets reset() cancel it before the holder shows another
        // item.
        compositeDisposable.addAll(
            viewModel.fetchAttachmentBinary(context, attachmentOid, mimeType, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.v(logTag, "renderThumbnail()::FETCHED::$it")
                        renderThumbnail(it.fileUri)
                        renderDowloadAttachmentView(viewModel, context, attachment, onAttachmentDownloadedCallback)
                    },
                    {
                        // On failure only a toast appears, and no download button is rendered.
                        Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                    }
                )
        )
    }

    private fun renderThumbnail(fileUri: Uri) {
        downloadBinding.root.visibility = View.VISIBLE
        downloadBinding.ivThumbnail.setImageURI(fileUri)
        // Clicks on the thumbnail are consumed without any action
        downloadBinding.ivThumbnail.setOnClickListener { }
    }

    /**
     * Renders the button to download an attachment
     */
    private fun renderDowloadAttachmentView(viewModel:AttachmentViewModel, context: Context, attachment: Attachment, onAttachmentDownloadedCallback:(ChatAttachmentReference)->Unit) {
        val attachmentOid = attachment.oid
        val mimeType = MimeType(attachment.mimeType)

        // Returns the layout to its idle state, since a recycled holder may have been left
        // mid-download or with the layout hidden.
        downloadBinding.btnDownloadAttachment.isEnabled = true
        downloadBinding.btnDownloadAttachment.visibility = View.VISIBLE
        downloadBinding.pbDownloadingAttachment.visibility = View.GONE
        downloadBinding.tvAttachmentSize.visibility = View.VISIBLE
        // With an integer size of 2560 this reads "2 Kb".
        downloadBinding.tvAttachmentSize.text = "${attachment.size / 1024} Kb"
        // Each render replaces the previous listener, so only the latest attachment and callback
        // are used.
        downloadBinding.btnDownloadAttachment.setOnClickListener {
            onAttachmentDownloading()

            compositeDisposable.addAll(
                viewModel.fetchAttachmentBinary(context, attachmentOid, mimeType, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Log.i(logTag, "renderDowloadAttachmentView()::FETCHED::$it")
                            onAttachmentDownloaded(true)
                            onAttachmentDownloadedCallback(it)
                        },
                        {
                            Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                            onAttachmentDownloaded(false)
                        }
                    )
            )
        }
    }

    /**
     * INVISIBLE keeps the space of the button and size label so the row does not shift, and the
     * disabled button ignores repeated taps while the fetch runs.
     */
    private fun onAttachmentDownloading() {
        downloadBinding.btnDownloadAttachment.isEnabled = false
        downloadBinding.btnDownloadAttachment.visibility = View.INVISIBLE
        downloadBinding.tvAttachmentSize.visibility = View.INVISIBLE
        downloadBinding.pbDownloadingAttachment.visibility = View.VISIBLE
    }

    private fun onAttachmentDownloaded(success:Boolean) {
        /** Update Download Button */
        downloadBinding.btnDownloadAttachment.isEnabled = true
        // Success hides the whole download layout, thumbnail included; failure restores the button
        // and size label and hides the progress bar so the user can try again.
        if(success) {
            downloadBinding.root.visibility = View.GONE
        }else{
            downloadBinding.btnDownloadAttachment.visibility = View.VISIBLE
            downloadBinding.tvAttachmentSize.visibility = View.VISIBLE
            downloadBinding.pbDownloadingAttachment.visibility = View.GONE
        }
    }
}
