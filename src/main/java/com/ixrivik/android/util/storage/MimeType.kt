/*
 * Sorts a file into one of a fixed set of FileType groups, each holding an extension-to-MIME map
 * and an icon, and stores a MIME string alongside that group. The companion factories turn a
 * content Uri, a URL or a bare extension into a single constructor call. The constructor looks up
 * either a MIME string or an extension by searching each group's map in turn. isImage, extension
 * and iconResId then read back from the chosen group.
 */
package com.ixrivik.android.util.storage

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.annotation.DrawableRes
import com.ixrivik.android.R

class MimeType {
    companion object {
        const val ALL = "*/*"
        /**
         * Input that matches no group also ends up with this same wildcard value.
         */
        const val INVALID_VALUE = ALL
        const val AUDIO_3GP = "audio/3gpp"
        const val TXT = "text/plain"
        const val JPG = "image/jpeg"
        const val PNG = "image/png"
        const val GIF = "image/gif"
        const val IMAGES = "image/*"

        /**
         * ContentResolver.getType can return null, which reaches the constructor's both-null
         * branch and yields ALL with the General group.
         */
        fun getFromUri(uri: Uri, contentResolver: ContentResolver): MimeType {
            return MimeType(suppliedMimeType = contentResolver.getType(uri))
        }

        fun getFromUri(uriWithExtension: Uri): MimeType {
            return getFromUrl(uriWithExtension.toString())
        }

        /**
         * MimeTypeMap.getFileExtensionFromUrl returns an empty string when it finds no extension,
         * and the key lookups are exact matches, so an upper-case extension such as JPG also lands
         * in General.
         */
        fun getFromUrl(url: String): MimeType {
            return getFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        }

        fun getFromExtension(extension: String): MimeType {
            return MimeType(suppliedExtension = extension)
        }
    }

    private sealed class FileType(val extToMime: Map<String, String>, @DrawableRes val iconResId: Int) {
        object General: FileType(mapOf("" to ALL), R.drawable.ic_attachment_file)
        object Document: FileType(mapOf(
            "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls" to "application/vnd.ms-excel",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "csv" to "text/csv",
            "html" to "text/html",
            "htm" to "text/html",
            "txt" to "text/plain"
        ), R.drawable.ic_attachment_file)
        object Pdf: FileType(mapOf("pdf" to "application/pdf"), R.drawable.ic_pdf)
        object Audio: FileType(mapOf(
            "mp3" to "audio/mpeg",
            "3gpp" to "audio/3gpp",
            "aac" to "audio/aac",
            "m4a" to "audio/mp4"
        ), R.drawable.ic_audio)
        object Video: FileType(mapOf("mpeg" to "video/mpeg", "mp4" to "video/mp4"), R.drawable.ic_video)
        object Archive: FileType(mapOf("rar" to "application/vnd.rar", "zip" to "application/zip"),
            R.drawable.ic_attachment_file)
        object Image: FileType(mapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "gif" to "image/gif"
        ), R.drawable.ic_image)
    }

    private val mimeType: String
    private val fileType: FileType

    val isImage: Boolean
        get() = fileType is FileType.Image

    val isPng: Boolean
        get() = mimeType == PNG

    val isGif: Boolean
        get() = mimeType == GIF

    constructor() {
        mimeType = ALL
        fileType = FileType.General
    }

    /**
     * When both a MIME string and an extension are supplied, the MIME string wins and the
     * extension is ignored.
     */
    constructor(suppliedMimeType: String? = null, suppliedExtension: String? = null) {
        when {
            // The MIME string is kept as given even when no group lists it, so application/json
            // becomes General while get() still returns application/json.
            suppliedMimeType != null -> {
                mimeType = suppliedMimeType
                fileType = when (suppliedMimeType) {
                    in FileType.Document.extToMime.values -> FileType.Document
                    in FileType.Pdf.extToMime.values -> FileType.Pdf
                    in FileType.Audio.extToMime.values -> FileType.Audio
                    in FileType.Video.extToMime.values -> FileType.Video
                    in FileType.Archive.extToMime.values -> FileType.Archive
                    in FileType.Image.extToMime.values -> FileType.Image
                    else -> FileType.General
                }
            }
            suppliedExtension != null -> {
                fileType = when (suppliedExtension) {
                    in FileType.Document.extToMime.keys -> FileType.Document
                    in FileType.Pdf.extToMime.keys -> FileType.Pdf
                    in FileType.Audio.extToMime.keys -> FileType.Audio
                    in FileType.Video.extToMime.keys -> FileType.Video
                    in FileType.Archive.extToMime.keys -> FileType.Archive
                    in FileType.Image.extToMime.keys -> FileType.Image
                    else -> FileType.General
                }
                // For example, htm matches Document and maps to text/html, while mov matches no
                // group and gives General with ALL.
                mimeType = fileType.extToMime[suppliedExtension] ?: ALL
            }
            else -> { // both null
                mimeType = ALL
                fileType = FileType.General
            }
        }
    }

    /**
     * Looks up the first key whose value equals mimeType. mapOf keeps insertion order, so
     * text/html gives html rather than htm and image/jpeg gives jpg, while a MIME string the group
     * does not list gives null.
     */
    val extension: String?
        get() = fileType.extToMime.filter { it.value == mimeType }.keys.firstOrNull()

    @get:DrawableRes
    val iconResId: Int
        get() = fileType.iconResId

    fun get(): String {
        return mimeType
    }
}
