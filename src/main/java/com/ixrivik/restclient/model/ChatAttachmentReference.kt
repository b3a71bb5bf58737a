package com.ixrivik.restclient.model

import android.net.Uri

import com.ixrivik.android.util.storage.MimeType

/**
 * Records a reference to a chat attachment on the file system.
 */
data class ChatAttachmentReference(val oid: String, val fileUri: Uri, val mimeType: MimeType) {

    /**
     * Prints the MIME type through mimeType.get(), not the MimeType object.
     */
    override fun toString(): String {
        return "$oid, $fileUri, ${mimeType.get()}"
    }
}
