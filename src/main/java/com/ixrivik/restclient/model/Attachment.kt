/*
 * Describes a file attachment by its location, MIME type, size and Base64 contents, where the
 * contents may be absent until loaded. Type checks are made on the MIME string, and a preview
 * bitmap is decoded from the contents on demand. equals and hashCode cover contents, MIME type,
 * location and size, but not the thumbnail.
 */
package com.ixrivik.restclient.model

import android.graphics.Bitmap
import android.util.Base64
import com.ixrivik.android.util.conversion.BitmapConverter
import com.ixrivik.restclient.util.Objects

class Attachment(oid: String?,
                 commonName: String,
                 private val originalLocation: String?,
                 val mimeType: String?,
                 val size: Int,
                 var contentsB64String: String?) : Entity(oid, IxrivikObjectType.Attachment, commonName) {

    var thumbnailB64String: String? = null

    /**
     * Passes the empty string as oid, for attachments not yet known to the server.
     */
    @JvmOverloads
    constructor(commonName: String = "",
                originalLocation: String? = "",
                mimeType: String? = "",
                size: Int = 0,
                contentsB64String: String = "") : this("", commonName, originalLocation, mimeType, size, contentsB64String)

    /**
     * Decodes the Base64 contents afresh on every read, which can be costly for large files. Check
     * isAttachmentLoaded first, since there is nothing to decode without contents.
     */
    val attachmentPreview: Bitmap?
        get() = BitmapConverter.convertToBitmap(
                Base64.decode(contentsB64String, Base64.DEFAULT), 0, IMAGE_PREVIEW_WIDTH)

    val isAttachmentLoaded: Boolean
        get() = !contentsB64String.isNullOrEmpty()

    /**
     * These are prefix matches, so "image/png" counts as an image, while a null MIME type gives
     * false.
     */
    val isImage: Boolean
        get() = mimeType?.startsWith("image/") ?: false

    val isRecording: Boolean
        get() = mimeType?.startsWith("audio/") ?: false

    val isVideo: Boolean
        get() = mimeType?.startsWith("video/") ?: false

    /**
     * An exact, case-sensitive comparison.
     */
    val isPdf: Boolean
        get() = mimeType == "application/pdf"

    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) {
            return true
        }

        if (!super.equals(otherObject)) {
            return false
        }

        val that = otherObject as Attachment
        return size == that.size && Objects.equals(originalLocation, that.originalLocation) && Objects.equals(mimeType, that.mimeType) && Objects.equals(contentsB64String, that.contentsB64String)
    }

    /**
     * Hashes the same fields equals compares, so equal attachments hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(),
                originalLocation,
                mimeType,
                contentsB64String,
                size)
    }

    override fun toString(): String {
        return commonName
    }

    companion object {

        private const val IMAGE_PREVIEW_WIDTH = 512
    }
}
