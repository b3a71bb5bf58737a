/*
 * Passes attachment download requests, with output file and thumbnail flag, straight to the
 * attachment API service.
 */
package com.ixrivik.android.repository

import com.ixrivik.android.server.service.AttachmentApiService
import java.io.File

class AttachmentRepo(private val apiService: AttachmentApiService) {

    fun getAttachmentBinary(oid: String, outputFile: File, thumbnail: Boolean) =
        apiService.getAttachmentBinary(oid, outputFile, thumbnail)
}
