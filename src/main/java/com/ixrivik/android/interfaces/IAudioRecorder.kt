/*
 * Receives the outcome of an audio recording: the finished file, or an exception with a show-alert
 * flag.
 */
package com.ixrivik.android.interfaces

import java.io.File

interface IAudioRecorder {
    fun onFinished(audioFile: File)
    fun onError(exception: Exception, showAlert: Boolean)
}
