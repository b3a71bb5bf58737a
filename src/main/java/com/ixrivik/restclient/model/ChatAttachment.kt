package com.ixrivik.restclient.model

import android.net.Uri

/** Value object to contain information of an attachment which is added to a chat message. */
data class ChatAttachment(
        val fileUri: Uri,
        val previewIconId: Int,
        val attachment: Attachment)
