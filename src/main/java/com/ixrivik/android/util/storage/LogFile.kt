package com.ixrivik.android.util.storage

import android.content.Context
import android.os.Environment
import com.bosphere.filelogger.FL
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.logging.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.LineNumberReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Background work runs on Dispatchers.Default under one shared Job.
 */
object LogFile {
    private const val TAG = "LogFile"

    const val MAX_LINE_LENGTH = 25000

    /**
     * 2 MiB, i.e. 2,097,152 bytes.
     */
    private const val MAX_FILE_SIZE_BYTES = 1024 * 1024 * 2L
    private const val TEMP_FILE_SUFFIX = ".tmp"

    private val coroutineScope: CoroutineScope

    private val job = Job()

    init {
        coroutineScope = CoroutineScope(job + Dispatchers.Default)
    }

    fun getLogFile(context: Context): File {
        return if (Flags.isChromeBook)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/ixrivik/ixrivik_log.txt")
        else
            File("${context.getExternalFilesDir(null)}/ixrivik/ixrivik_log.txt")
    }

    /**
     * path is appended as is, so it needs a leading "/".
     */
    fun getFileByPath(context: Context, path: String): File {
        return if (Flags.isChromeBook)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + path)
        else
            File("${context.getExternalFilesDir(null)}$path")
    }

    fun getExternalPath(context: Context): File {
        return if (Flags.isChromeBook)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + SubDir.APP_DIRECTORY_EXTERNAL)
        else
            File("${context.getExternalFilesDir(null)}${SubDir.APP_DIRECTORY_EXTERNAL}")
    }

    fun getLogDir(context: Context): File? {
        return if (Flags.isChromeBook)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        else
            context.getExternalFilesDir(null)
    }

    /**
     * Cleans all log file.
     *
     * @param context the context we use it only to get the external storage path
     */
    @JvmStatic
    fun cleanAllLogFile(context: Context) {
        try {
            val logFile = getLogFile(context)

            if (logFile.exists()) {
                logFile.delete()
            }
        } catch(ex: Exception) {
            FL.e(TAG, "Error trying to remove part of the log", ex.message)
        }
    }

    /**
     * Normalize log file size - the method checks the existence of the log file and if the file is bigger than the threshold,
     * then the method runs the process of ensuring files that are lower or equal to the max allowable size
     *
     * @param context the context we use it only to get the external storage path
     */
    fun normalizeLogFileSize(context: Context) {
        // Returns at once; trimming happens later on the background scope.
        coroutineScope.launch {
            val logFile = getLogFile(context)

            if (logFile.exists() && logFile.length() > MAX_FILE_SIZE_BYTES) {
                try {
                    var linesToSkip = 0

                    FileInputStream(logFile).use { fis ->
                        InputStreamReader(fis).use { fr ->
                            BufferedReader(fr).use { br ->
                                LineNumberReader(br).use { rd ->
                                    val skip = logFile.length() - MAX_FILE_SIZE_BYTES
                                    // skip() counts characters, not bytes; with multi-byte text it
                                    // passes more than the byte excess. For a 3 MiB file, about 1
                                    // MiB of characters is skipped.
                                    rd.skip(skip)

                                    // lineNumber counts the line terminators passed, so the line
                                    // cut by the skip is kept. The trimmed file can stay slightly
                                    // over the limit.
                                    linesToSkip = rd.lineNumber
                                }
                            }
                        }
                    }

                    Log.i(TAG, "normalizeLogFileSize()::Original log file size is ${logFile.length()} bytes, delete lines = $linesToSkip")
                    truncateLogFile(logFile, deleteLines = linesToSkip)
                } catch(ex: Exception) {
                    FL.e(TAG, "normalizeLogFileSize()::Failed: ${ex.message}")
                }
            }
        }
    }

    /**
     * Truncates log file - shortens extremely long lines <br/>
     * and removes lines of text from the specified start (deleteFrom) index to the specified end (deleteFrom + deleteLines) index
     *
     * @param logFile the log file
     * @param deleteFrom start index of the deleted lines
     * @param deleteLines how many lines need to be deleted
     */
    private fun truncateLogFile(logFile: File, deleteFrom: Int = 0, deleteLines: Int) {
        // The temp file sits beside the log, so the rename stays in one directory.
        val tempFile = File(logFile.absolutePath + TEMP_FILE_SUFFIX)

        FileReader(logFile).use { reader ->
            BufferedReader(reader).use { br ->
                FileWriter(tempFile).use { writer ->
                    var line: String?
                    var count = 0

                    while (br.readLine().also { line = it } != null) {
                        if (count < deleteFrom || count >= (deleteFrom + deleteLines)) {
                            // readLine strips terminators, so every kept line is cut to 25,000
                            // characters and ends with "\n".
                            writer.write(line!!.take(MAX_LINE_LENGTH) + "\n")
                        }
                        count++
                    }
                }
            }
        }

        // renameTo need not replace an existing file, so the original goes first. If deleting it
        // fails, the temp copy is dropped and the log stays untrimmed.
        var deleted = logFile.delete()
        Log.i(TAG, "truncateLogFile()::Original log file [${logFile.absolutePath}] deleted = $deleted")

        if (deleted) {
            deleted = tempFile.renameTo(logFile)
            Log.i(TAG, "truncateLogFile()::Temp log file [${tempFile.absolutePath}] renamed = $deleted")
        } else {
            deleted = tempFile.delete()
            Log.i(TAG, "truncateLogFile()::Temp log file [${tempFile.absolutePath}] deleted = $deleted")
        }
    }
}
