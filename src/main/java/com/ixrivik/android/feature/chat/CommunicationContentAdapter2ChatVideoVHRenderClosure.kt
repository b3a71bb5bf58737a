/*
 * Function object that renders a video attachment reference into the chat video view holder, using
 * the reference's file URI and MIME type and the captured oid.
 */
package com.ixrivik.android.feature.chat

import com.ixrivik.restclient.model.ChatAttachmentReference

internal class CommunicationContentAdapter2ChatVideoVHRenderClosure(
    private val vh: CommunicationContentAdapter2.ChatVideoVH,
    private val oid: String
) : (ChatAttachmentReference) -> Unit {
    override fun invoke(videoAttachment: ChatAttachmentReference) {
        vh.render(videoAttachment.fileUri, videoAttachment.mimeType, oid)
    }
}
