/*
 * Pairs a byte payload with a file name, a SubDir and a MimeType, and works out its location again
 * on every read. file joins fileName onto the subdirectory's full path, and fileUri is a
 * file-scheme Uri built from that absolute path; isSaved checks isStorageAccessible before
 * checking that the file exists.
 */
package com.ixrivik.android.util.storage

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.util.PermissionRequester
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikFile(val context: Context, val contents: ByteArray, private val subDirectory: SubDir, val fileName: String, val mimeType: MimeType): KoinComponent {

    val permissionRequester: PermissionRequester by inject()
    val ixrivikStorage: IxrivikStorage by inject()

    val file: File
        get() = File(this.fullFilePath, this.fileName)

    val fullFilePath: File
        get() = this.subDirectory.getFullStorageFilePath()

    val fileUri: Uri
        get() = Uri.parse("file://${this.file.absolutePath}")

    val isInternalFile: Boolean
        get() = this.subDirectory.isInternalPath

    val isSaved: Boolean
        get() = this.isStorageAccessible() && this.file.exists()

    companion object {
        fun getContentsB64String(contents: ByteArray): String {
            return Base64.encodeToString(contents, Base64.DEFAULT)
        }
    }

    /**
     * Internal paths return true without consulting either injected helper, while external ones
     * need both the storage permission and readable external storage.
     */
    fun isStorageAccessible(): Boolean {
        return this.isInternalFile || (this.permissionRequester.areAllPermissionsGranted(PermissionInfo.EXTERNAL_STORAGE) && ixrivikStorage.isExternalStorageReadable)
    }
}
