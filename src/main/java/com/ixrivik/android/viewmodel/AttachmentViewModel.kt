/*
 * Stores chat attachment binaries as files in the app's internal files directory, returns
 * references to them, and opens them in another app. Each file is named from the attachment id, a
 * millisecond timestamp and an extension, with a "thumb_" prefix and a jpg extension for
 * thumbnails. Downloads and raw byte writes both use this naming scheme. Lookups find files again
 * by the id prefix alone, so they don't need to know the timestamp. Viewing turns a file Uri into
 * a FileProvider content Uri that another app can read.
 */
package com.ixrivik.android.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.ixrivik.android.R
import com.ixrivik.android.repository.AttachmentRepo
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.model.ChatAttachmentReference

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.net.URI

class AttachmentViewModel(private val attachmentRepo: AttachmentRepo): ViewModel() {

    private val TAG = "AttachmentViewModel"

    val attachmentDimensions = HashMap<String, Size>()

    /** Retrieve an attachment's binary and save as file (to internal storage) */
    fun fetchAttachmentBinary(context: Context, fileOid: String, mimeType: MimeType, thumbnail: Boolean): Single<ChatAttachmentReference> {
        // The target path is fixed before the download, so the returned reference points to the
        // file the repo writes.
        val outputFile = getFile(context, fileOid, mimeType, thumbnail)
        return attachmentRepo.getAttachmentBinary(fileOid, outputFile, thumbnail)
                .toSingle { ChatAttachmentReference(fileOid, Uri.fromFile(outputFile), mimeType) }
    }

    fun writeFileReference(context: Context, fileOid: String, mimeType: MimeType, fileData: ByteArray, thumbnail: Boolean): ChatAttachmentReference {
        val file = File(context.filesDir, getFilename(fileOid, mimeType, thumbnail))
        FileOutputStream(file).use { it.write(fileData) }
        val uri =  Uri.fromFile(file)
        return ChatAttachmentReference(fileOid, uri, mimeType)
    }

    /**
     * If mimeType == null, load the first file reference of any mimeType
     */
    fun readFileReference(context: Context, fileOid: String, mimeType: MimeType? = null, thumbnail: Boolean = false): ChatAttachmentReference? {
        val filenameStr = if(thumbnail) { "thumb_${fileOid}" } else { fileOid }
        // A null result from listFiles, which happens on an I/O error, is treated like finding no
        // files.
        val fileList = context.filesDir.listFiles(FilenameFilter { dir, name -> name != null && name.startsWith(filenameStr) }) ?: return null

        if(fileList.isEmpty()) { return null }

        var fileRef: ChatAttachmentReference? = null

        mimeType?.let {
            // The return exits the whole function, so a requested type with no file of the
            // matching extension yields null.
            val file = fileList.filter { file -> file.extension == (if(thumbnail) { "jpg" } else { mimeType.extension }) }.firstOrNull() ?: return null
            val uri =  Uri.fromFile(file)
            fileRef = ChatAttachmentReference(fileOid, uri, mimeType)
        } ?: run {
            // With no type given, the first file in listing order is used, and its type is
            // inferred from its extension.
            val file = fileList[0]
            val mime = MimeType.getFromExtension(file.extension)
            val uri =  Uri.fromFile(file)
            fileRef = ChatAttachmentReference(fileOid, uri, mime)
        }
        return fileRef
    }

    fun viewAttachment(activity: FragmentActivity, fileUri: Uri, mimeType: MimeType) {
        Log.d(TAG, "openAttachment()::$fileUri")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The receiving app cannot read a raw file Uri from private storage, so a content Uri is
        // built from the authority of a FileProvider the app has registered.
        val file = FileProvider.getUriForFile(activity, "com.ixrivik8.android.ixrivik.file.provider", File(URI.create(fileUri.toString())))
        intent.setDataAndType(file, mimeType.get())

        // This shows a toast instead of starting an intent that no installed app can handle.
        if(intent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, activity.getString(R.string.no_app_available), Toast.LENGTH_SHORT).show()
            return
        }
        activity.startActivity(intent)
    }

    companion object {
        fun getFile(context: Context, fileOid: String, mimeType: MimeType, thumbnail: Boolean): File {
            return File(context.filesDir, getFilename(fileOid, mimeType, thumbnail))
        }

        private fun getFilename(oid: String, mimeType: MimeType, thumbnail: Boolean): String {
            // A new timestamp on each call gives each write a new file, e.g. id "a1" with
            // extension pdf gives "a1_<millis>.pdf", or "thumb_a1_<millis>.jpg" for a thumbnail.
            val oidWithTimeStamp = "${oid}_${System.currentTimeMillis()}"
            val extension = if(thumbnail) { "jpg" } else { mimeType.extension ?: "dat" }
            return (if(thumbnail) { "thumb_" } else { "" } ) + "$oidWithTimeStamp.$extension"
        }
    }
}
