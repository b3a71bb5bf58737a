/*
 * Names the app's fixed storage subdirectories and resolves each against the internal or external
 * root from the injected IxrivikStorage. The root is chosen by the isInternalPath flag, which
 * defaults to true.
 */
package com.ixrivik.android.util.storage

import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class SubDir(subDirFilePath: String, val isInternalPath: Boolean = true): KoinComponent {
    APP_DIRECTORY_INTERNAL("ixrivik"),
    APP_DIRECTORY_EXTERNAL("ixrivik", false),
    ATTACHMENTS("attachments"),
    TEMP("temp", false);

    val ixrivikStorage: IxrivikStorage by inject()
    private val filePath: File = File(File.separator + subDirFilePath)

    fun getFullStorageFilePath(): File {
        val storageRoot = if (this.isInternalPath) {
            ixrivikStorage.internalStorageFilePath
        } else {
            ixrivikStorage.externalStorageFilePath
        }
        // filePath starts with a separator, so a root of /data/app joined for ATTACHMENTS gives
        // /data/app/attachments.
        return File(storageRoot.path + filePath)
    }

    override fun toString(): String {
        return filePath.path
    }
}
