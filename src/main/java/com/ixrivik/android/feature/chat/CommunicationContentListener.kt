/*
 * Callbacks a chat content view raises for actions on attachments, call logs and messages, most of
 * them keyed by message oid.
 */
package com.ixrivik.android.feature.chat

import android.net.Uri
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.model.Communication

interface CommunicationContentListener {
    fun onViewAttachment(fileUri: Uri, mimeType: MimeType)
    fun onReportCall(callLog: Communication)
    fun onReply(oid: String, author: String, message: String)
    fun onForward(oid: String)
    fun onGotoOriginalMessage(oid: String)
    /**
     * The read flag selects the target state, so one callback can mark a message read or unread.
     */
    fun onMarkRead(oid: String, read: Boolean)
}
