/*
 * Saves files to internal or external app storage and prunes old files by modification time.
 * Saving starts at the activity overload. It sends internal files straight to the plain save,
 * requires external media to be mounted, and asks for the external storage permission before
 * saving. The plain save creates the target directory, writes the bytes only if the file is
 * missing, and reports the outcome through SaveFileCallback. Images are decoded and re-encoded
 * rather than written raw. Deletion walks directories depth first, and the alwaysDelete sentinel
 * means no age cutoff applies.
 */
package com.ixrivik.android.util.storage

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.DialogShowNeedPermission
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.conversion.BitmapConverter
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.util.Finally
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikStorage(private val context: Context) : KoinComponent {
    val permissionRequester: PermissionRequester by inject()
    private val TAG = Log.getTag(IxrivikStorage::class.java, Log.Cat.STORAGE)
    private val exceptionHandler = ExceptionHandler(TAG)

    /**
     * Built by joining the filesDir path string and the app directory constant as plain strings,
     * so the constant must carry its own leading separator.
     */
    val internalStorageFilePath = File(context.filesDir.path + SubDir.APP_DIRECTORY_INTERNAL)
    val externalStorageFilePath = LogFile.getExternalPath(context)

    /** Checks if external storage is available for read and write */
    private val isExternalStorageWritable: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /** Checks if external storage is available to at least read */
    val isExternalStorageReadable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        }

    fun deleteOldFiles() {
        // Attachments expire after 7 days and temp files after 1 hour, while both root folders are
        // kept. For example, an attachment last modified 8 days ago is deleted, but one from
        // yesterday stays.
        var deleteBeforeDateMillis: Long = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        deleteRecursive(SubDir.ATTACHMENTS.getFullStorageFilePath(), deleteBeforeDateMillis, false)

        deleteBeforeDateMillis = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        deleteRecursive(SubDir.TEMP.getFullStorageFilePath(), deleteBeforeDateMillis, false)
        Log.d(TAG, "Old files deleted")
    }

    fun deleteDirectory(subDir: SubDir) {
        deleteRecursive(subDir.getFullStorageFilePath())
    }

    fun deleteRecursive(file: File) {
        // Passing alwaysDelete skips the age test, so the whole tree goes, including the root
        // itself.
        deleteRecursive(file, this.alwaysDelete.toLong(), true)
    }

    /**
     * Children are handled before their parent so that a directory is emptied before its own
     * delete is tried. File.delete fails on a non-empty directory, so a subdirectory still holding
     * newer files survives.
     */
    private fun deleteRecursive(fileOrDirectory: File, deleteBeforeDateMillis: Long, deleteRootDir: Boolean) {
        if (fileOrDirectory.isDirectory()) {
            for (child in fileOrDirectory.listFiles() ?: emptyArray()) {
                deleteRecursive(child, deleteBeforeDateMillis, true)
            }
        }

        // Only the top-level call can pass false here, because every recursive call passes true,
        // so just the starting directory is protected.
        if (fileOrDirectory.isDirectory() && !deleteRootDir) return

        if ((deleteBeforeDateMillis == this.alwaysDelete.toLong() || fileOrDirectory.lastModified() < deleteBeforeDateMillis)) {
            fileOrDirectory.delete()
        }
    }

    /**
     * Sentinel cutoff of -1. Real cutoffs are the current time minus a positive interval, so they
     * never equal it.
     */
    val alwaysDelete = -1

    interface SaveFileCallback {
        fun onFileSaved(ixrivikFile: IxrivikFile)
        fun onFileSavedError()
    }

    fun save(
        ixrivikFile: IxrivikFile,
        activity: FragmentActivity,
        callback: SaveFileCallback,
    ) {
        if (ixrivikFile.isInternalFile) {
            save(ixrivikFile, callback)
            return
        }

        if (!isExternalStorageWritable) {
            callback.onFileSavedError()
            return
        }

        // If the permission is refused, the code only shows the explanation dialog and does not
        // invoke the callback.
        val info = PermissionInfo.EXTERNAL_STORAGE
        permissionRequester.requestPermissionsAndCallbackIfAllGranted(activity, object : PermissionRequester.PermissionRequestListener {
            private fun showNeedPermissionDialog() {
                DialogShowNeedPermission.newInstance(context, info).show(activity)
            }

            override fun allPermissionsGranted() {
                save(ixrivikFile, callback)
            }

            override fun notAllPermissionsGranted() {
                showNeedPermissionDialog()
            }

            override fun anyPermissionDeniedAndDoNotAskAgain() {
                showNeedPermissionDialog()
            }
        }, info)
    }

    fun save(ixrivikFile: IxrivikFile, callback: SaveFileCallback) {
        // An existing file is left untouched and reported as saved. The second exists check
        // matters because a failed write deletes the file, which turns the result into
        // onFileSavedError.
        if (createDir(ixrivikFile.fullFilePath)) {
            val file = ixrivikFile.file

            if (!file.exists()) {
                saveIxrivikFile(file, ixrivikFile.contents, ixrivikFile.mimeType)
            }

            if (file.exists()) {
                callback.onFileSaved(ixrivikFile)
                return
            }
        }

        callback.onFileSavedError()
    }

    private fun createDir(dir: File): Boolean {
        val dirExists = dir.exists()
        // Returns true when the directory already exists, and otherwise returns whether mkdirs
        // managed to create it.
        return if (dirExists) dirExists else dir.mkdirs()
    }

    private fun saveIxrivikFile(file: File, contents: ByteArray?, mimeType: MimeType?) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // The MIME type must be non-null here, and it decides between re-encoding the bytes as
            // an image and writing them raw.
            if (mimeType!!.isImage) {
                saveImage(fos, contents, mimeType)
            } else {
                fos.write(contents)
            }
            fos.flush()
        } catch (e: IOException) {
            exceptionHandler.logAndReport(e)
            // Removing the partial file makes the exists check in save report an error instead of
            // a broken file.
            file.delete()
        } finally {
            Finally.close(fos)
        }
    }

    private fun saveImage(fos: FileOutputStream?, contents: ByteArray?, mimeType: MimeType?) {
        val bitmap = BitmapConverter.convertToBitmap(contents!!)

        // This is raised as an IOException so that decode failures are caught and cleaned up
        // exactly like write failures.
        if (bitmap == null) throw IOException("Image contents could not be decoded")

        // Images are re-encoded at quality 100. Only PNG keeps its format, and every other image
        // type is written as JPEG.
        bitmap.compress(if (mimeType!!.isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, fos!!)
    }
}
