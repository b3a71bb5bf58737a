package com.ixrivik.android.util

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtils {

    /**
     * Both streams are closed even when copying throws.
     */
    fun InputStream.saveToFile(file: File) = use { input -> // no need to close it manually
        FileOutputStream(file).use { input.copyTo(it) } // will auto-close just like Java's try-with-resources
    }
}
