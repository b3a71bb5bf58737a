/*
 * Function object that renders a PDF attachment reference into the chat PDF view holder, passing
 * the reference's file URI and MIME type plus the captured context and oid.
 */
package com.ixrivik.android.feature.chat

import android.content.Context

import com.ixrivik.restclient.model.ChatAttachmentReference

internal class CommunicationContentAdapter2ChatPdfVHRenderClosure(
    private val vh: CommunicationContentAdapter2.ChatPdfVH,
    private val context: Context,
    private val oid: String
) : (ChatAttachmentReference) -> Unit {
    override fun invoke(pdfAttachment: ChatAttachmentReference) {
        vh.render(context, pdfAttachment.fileUri, pdfAttachment.mimeType, oid)
    }
}
