/*
 * Launches other apps through intents and turns what they return into chat attachments. Email goes
 * out through a send-multiple chooser. File picking and camera capture first pass through the
 * injected permission requester and show a permission dialog when access is refused. A camera
 * capture writes to a provider URI that is kept in this instance, so its result must come back
 * through onFileSelected on the same object. Picked files, photos and audio recordings are read
 * and Base64-encoded, then wrapped as an Attachment inside a ChatAttachment, which is handed out
 * lazily as an RxJava Single.
 */
package com.ixrivik.android.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.DialogShowNeedPermission
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.util.conversion.BitmapConverter
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.LogFile
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatAttachment
import com.ixrivik.restclient.model.ChatAttachmentErrorCode
import com.ixrivik.restclient.model.ChatAttachmentException
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * The context is used only during construction, to read the two string resources behind the
 * default name and path, and is not stored.
 */
class ExternalAppOpener(context: Context) : KoinComponent {

    /**
     * Koin resolves these lazily, on first access, not when the class is constructed.
     */
    val imageUtils : ImageUtils by inject()
    val capabilityPrefs : CapabilityPrefs by inject()
    val permissionRequester : PermissionRequester by inject()
    val stringFormatter : StringFormatter by inject()

    private val defaultFilename = context.getString(R.string.attachment)
    /**
     * Every attachment path is this prefix followed by the file name, giving app title, then
     * "/android/app/", then the name.
     */
    private val defaultFilepath = context.getString(R.string.app_title) + "/android/app/"

    /**
     * Set only after the camera intent launches without throwing, and never cleared afterwards. A
     * CAMERA result therefore always reads the most recent successful launch.
     */
    private var latestCameraImageUri : Uri?=null

    /**
     * These codes select the branch in onFileSelected and getAttachmentFromSelectedFile, so
     * callers must pass the same code for the same action.
     */
    object RequestCode {
        const val CAMERA = 1
        const val FILE_SELECTION = 2
        const val AUDIO_RECORDING = 3
    }

    /**
     * The intent type is text/plain even when attachments are added. Recipients and streams are
     * set only when present, which leaves those extras absent rather than empty.
     */
    fun sendEmail(activity : FragmentActivity, subject : String, toRecipients : Array<String>, content : String, attachmentLocation : ArrayList<Uri>, appChooserText : String) {
        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if(toRecipients.isNotEmpty()) emailIntent.putExtra(Intent.EXTRA_EMAIL, toRecipients)
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        if(!attachmentLocation.isNullOrEmpty()) emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentLocation)
        activity.startActivity(Intent.createChooser(emailIntent, appChooserText))
    }

    /**
     * Sends the app log file as an attachment with the given body, or shows a toast when no log
     * file exists yet.
     */
    fun sendEmail(context : FragmentActivity, body : String) {
        val logFile = LogFile.getLogFile(context)
        if(logFile.exists()) {
            val subject = "Android " + context.getString(R.string.app_title) + " LOG"
            val to = ArrayList<String>()
            val to2 = context.getString(R.string.send_via_email)
            to.add("androiddev@example.com")
            val attachmentLocation = ArrayList<Uri>()
            // The log file must lie under a path the file provider exposes; otherwise
            // getUriForFile throws.
            attachmentLocation.add(FileProvider.getUriForFile(context, "com.ixrivik8.android.ixrivik.file.provider", logFile))
            sendEmail(context, subject, to.toTypedArray(), body, attachmentLocation, to2)
        } else {
            Toast.makeText(context, context.getString(R.string.attachment_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The picker opens only once every permission in EXTERNAL_STORAGE is granted. A partial denial
     * and a permanent denial both show the same explanation dialog.
     */
    fun startFileSelection(activity : FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        val permissionInfo = PermissionInfo.EXTERNAL_STORAGE
        permissionRequester.requestPermissionsAndCallbackIfAllGranted(activity, object : PermissionRequester.PermissionRequestListener{
            override fun allPermissionsGranted() {
                startFileSelection(launcher)
            }
            override fun notAllPermissionsGranted() {showNeedPermissionDialog()}
            override fun anyPermissionDeniedAndDoNotAskAgain() {showNeedPermissionDialog()}

            private fun showNeedPermissionDialog() {
                DialogShowNeedPermission.newInstance(activity, permissionInfo).show(activity)
            }
        }, permissionInfo)
    }

    /**
     * Uses ACTION_GET_CONTENT with any MIME type. The chosen URI comes back in the result intent's
     * data, which onFileSelected reads for FILE_SELECTION.
     */
    private fun startFileSelection(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT

        launcher.launch(intent)
    }

    /**
     * Same permission gate as file selection, using the camera permission. The fragment supplies
     * the context used to create the output file.
     */
    fun startCamera(fragment : Fragment, activity : FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        val permissionInfo = PermissionInfo.DEVICE_CAMERA
        permissionRequester.requestPermissionsAndCallbackIfAllGranted(activity, object : PermissionRequester.PermissionRequestListener{
            override fun allPermissionsGranted() {
                startCamera(fragment, launcher)
            }
            override fun notAllPermissionsGranted() {showNeedPermissionDialog()}
            override fun anyPermissionDeniedAndDoNotAskAgain() {showNeedPermissionDialog()}

            private fun showNeedPermissionDialog() {
                DialogShowNeedPermission.newInstance(activity, permissionInfo).show(activity)
            }
        }, permissionInfo)
    }

    private fun startCamera(fragment : Fragment, launcher: ActivityResultLauncher<Intent>) {
        val context = fragment.requireContext()

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI : Uri? = null

        // If the image file cannot be created, the also block is skipped, and nothing launches and
        // nothing is shown to the user.
        val file = try {
            imageUtils.createCameraImageFile(context)
        } catch(ex : IOException) {
            null
        }

        file?.also {
            photoURI = FileProvider.getUriForFile(context, "com.ixrivik8.android.ixrivik.file.provider", file)
            // The camera app writes the full-size photo to this URI, so the result intent carries
            // no image data and the URI is remembered instead.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            try {
                launcher.launch(cameraIntent)
                latestCameraImageUri = photoURI
            } catch(e : Exception) {
                // A failed launch removes the empty file so that no stray image file is left
                // behind.
                file.delete()
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    companion object {
        private const val TAG = "ExternalAppOpener"
    }

    /**
     * For CAMERA the URI comes from the stored capture, not from data. For FILE_SELECTION a null
     * intent yields a null URI, and the Single then fails with InvalidArgument.
     */
    fun onFileSelected(context : Context, requestCode: Int, data : Intent?) : Single<ChatAttachment> {
        
        val fileUri : Uri? = when (requestCode) {
            RequestCode.CAMERA -> latestCameraImageUri
            RequestCode.FILE_SELECTION -> if(data != null) data.data else null
            else -> null
        }

        Log.i(TAG, "onFileSelected()::$fileUri")

        return getAttachmentFromSelectedFile(context, requestCode, fileUri)
    }

    /**
     * Nothing runs until the Single is subscribed, and the reading and decoding happen on whatever
     * thread subscribes. IOExceptions from any branch are logged and turned into an IO-coded
     * error.
     */
    fun getAttachmentFromSelectedFile(context : Context, requestCode: Int, fileUri : Uri?) : Single<ChatAttachment> {
        return Single.create { emitter ->

            if(fileUri == null) {
                emitter.onError(ChatAttachmentException(ChatAttachmentErrorCode.InvalidArgument, "File URI is null"))
                return@create
            }

            try {
                when (requestCode) {

                    RequestCode.CAMERA -> {
                        val mimeType = MimeType.getFromUri(fileUri, context.contentResolver)

                        // The image is decoded, sampled and rotated by ImageUtils, then
                        // recompressed, so the bytes sent are not the original file bytes.
                        val takenPhoto = imageUtils.handleSamplingAndRotationBitmap(context, fileUri)
                        if (takenPhoto != null) {
                            val attachment = getImageAttachment(takenPhoto, (mimeType))
                            emitter.onSuccess(
                                ChatAttachment(
                                    fileUri,
                                    mimeType.iconResId,
                                    attachment
                                )
                            )
                        } else {
                            emitter.onError(ChatAttachmentException(ChatAttachmentErrorCode.IO, "Failed to process taken photo: $fileUri"))
                        }

                    }

                    RequestCode.FILE_SELECTION -> {
                        val contentResolver = context.contentResolver
                        val mimeType = MimeType.getFromUri(fileUri, contentResolver)

                        // Picked images take the same decode-and-recompress path as camera photos
                        // and skip the size limit. Other types are sent as raw bytes.
                        if (mimeType.isImage) {
                            val selectedImage = imageUtils.handleSamplingAndRotationBitmap(context, fileUri)
                            if (selectedImage != null) {
                                val attachment = getImageAttachment(selectedImage, mimeType)
                                emitter.onSuccess(
                                    ChatAttachment(
                                        fileUri,
                                        mimeType.iconResId,
                                        attachment
                                    )
                                )
                            } else {
                                emitter.onError(ChatAttachmentException(ChatAttachmentErrorCode.IO, "Failed to process selected image: $fileUri"))
                            }
                        } else {
                            // non-photo attachment
                            val maxAttachmentSizeBytes = capabilityPrefs.maxAttachmentSize * 1000000 //transforming mb to bytes

                            // Reading stops once the buffer reaches the limit. An oversized file
                            // is therefore cut off near the limit, and the check below rejects it.
                            val fileContentBytes = readFileContentIntoByteArray(contentResolver, fileUri, maxAttachmentSizeBytes)



                            // A file of exactly the limit is rejected too. With 5,000,000 bytes
                            // the read stops at 5,000,000, and that size is not below the limit.
                            if(fileContentBytes.size < maxAttachmentSizeBytes) {
                                val encodedFileContent = getEncodedFileContent(fileContentBytes)
                                val attachment = getAttachment(oid = null, encodedFileContent, mimeType)
                                emitter.onSuccess(
                                    ChatAttachment(
                                        fileUri,
                                        mimeType.iconResId,
                                        attachment
                                    )
                                )
                            } else {
                                emitter.onError(ChatAttachmentException(ChatAttachmentErrorCode.FileSize, context.getString(R.string.file_size_error, capabilityPrefs.maxAttachmentSize)))
                            }

                        }
                    }

                    RequestCode.AUDIO_RECORDING -> {
                        val contentResolver = context.contentResolver
                        // The MIME type is fixed instead of read from the URI, and the recording
                        // is read without a size cap.
                        val mimeType = MimeType("audio/3gpp")
                        val fileContentBytes = readFileContentIntoByteArray(contentResolver, fileUri)

                        val encodedFileContent = getEncodedFileContent(fileContentBytes)
                        val attachment = getAttachment(oid = null, encodedFileContent, mimeType)

                        emitter.onSuccess(
                            ChatAttachment(
                                fileUri,
                                mimeType.iconResId,
                                attachment
                            )
                        )
                    }
                }
            } catch(ex : IOException) {
                Log.e(TAG, "getAttachmentFromSelectedFile()::Failed: ${ex.message}")
                emitter.onError(ChatAttachmentException(ChatAttachmentErrorCode.IO, ex.message ?: ex.toString()))
            }
        }
    }

    /**
     * The oid is always null here. The recorded length is the length of the Base64 string, not the
     * size of the decoded image.
     */
    private fun getImageAttachment(bitmap : Bitmap, mimeType: MimeType, fileName : String = defaultFilename, filePath: String = defaultFilepath) : Attachment {
        val commonName = getCommonName(fileName, mimeType)
        val contentsB64String = getContentsB64String(bitmap, mimeType)

        return Attachment(
            null,
            commonName,
            filePath + commonName,
            mimeType.get(),
            contentsB64String.length,
            contentsB64String
        )
    }

    /**
     * For example, file name "attachment" with extension "png" gives "attachment.png".
     */
    private fun getCommonName(fileName : String, mimeType: MimeType) = "$fileName.${mimeType.extension}"

    // Compresses the bitmap as PNG or JPEG, depending on the mime type, and encodes it as Base64
    private fun getContentsB64String(
        bitmap: Bitmap,
        mimeType: MimeType,
    ): String {
        // Only PNG keeps its format. Every other image MIME type, including non-JPEG ones, is
        // recompressed as JPEG.
        val compressFormat = if (mimeType.isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val contentsByteArray =
            BitmapConverter.convertToByteArray(bitmap, compressFormat)
        // NO_WRAP keeps the Base64 output on one line, without line breaks.
        return Base64.encodeToString(contentsByteArray, Base64.NO_WRAP)
    }

    /** Reads the file, at most [maxBytes] of it: a file that long is too large anyway. */
    private fun readFileContentIntoByteArray(contentResolver: ContentResolver, uri: Uri, maxBytes: Int = Int.MAX_VALUE): ByteArray {
        val baos = ByteArrayOutputStream()
        val readBuffer = ByteArray(1024)

        // If the resolver returns no stream, the result is an empty array. A non-photo pick then
        // becomes a zero-length attachment.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            var read = inputStream.read(readBuffer)
            // The limit is checked before each write, so the result can exceed maxBytes by up to
            // one buffer of 1024 bytes.
            while(read != -1 && baos.size() < maxBytes) {
                baos.write(readBuffer, 0, read)
                read = inputStream.read(readBuffer)
            }
        }

        return baos.toByteArray()
    }

    private fun getEncodedFileContent(
        data: ByteArray
    ): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * Builds the same structure as getImageAttachment, but from content that is already encoded.
     * The length is again the length of the encoded string.
     */
    private fun getAttachment(oid : String? = null, encodedFileData: String, mimeType: MimeType, filename: String = defaultFilename, filepath: String = defaultFilepath): Attachment {
        val commonName = getCommonName(filename, mimeType)

        return Attachment(
            oid,
            commonName,
            filepath + commonName,
            mimeType.get(),
            encodedFileData.length,
            encodedFileData
        )
    }
}
