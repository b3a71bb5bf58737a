/*
 * Function object that renders an image attachment reference into the chat image view holder,
 * passing the captured context along with the reference's file URI and MIME type.
 */
package com.ixrivik.android.feature.chat

import android.content.Context

import com.ixrivik.restclient.model.ChatAttachmentReference

internal class CommunicationContentAdapter2ChatImageVHRenderClosure(
    private val vh: CommunicationContentAdapter2.ChatImageVH,
    private val context: Context
) : (ChatAttachmentReference) -> Unit {
    override fun invoke(imageAttachment: ChatAttachmentReference) {
        vh.render(context, imageAttachment.fileUri, imageAttachment.mimeType)
    }
}
