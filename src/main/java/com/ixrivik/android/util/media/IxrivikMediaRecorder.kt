/*
 * Abstract base for audio recorders that holds the context, the callback, a MediaRecorder created
 * with each instance and an optional ToneGenerator on the music stream. Subclasses supply the
 * output file and the permission check, and override the settings, start and stop hooks, which do
 * nothing by default.
 */
package com.ixrivik.android.util.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.ToneGenerator

import com.ixrivik.android.interfaces.IAudioRecorder
import com.ixrivik.android.util.PermissionRequester

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class IxrivikMediaRecorder(
    var context: Context,
    var callback: IAudioRecorder
) : KoinComponent {

    var timeRecording: Long = 0
    var isPlaying: AtomicBoolean = AtomicBoolean(false)

    val permissionRequester: PermissionRequester by inject()

    var mediaRecorder: MediaRecorder = MediaRecorder()
    var toneGenerator: ToneGenerator? = null

    abstract fun getFile(): File
    abstract fun getHasPermissions(): Boolean

    open fun setMediaRecorderSettings() = Unit

    init {
        // the tone generator is optional; it stays null when it cannot be created
        try {
            // 100 is the tone volume, the top of ToneGenerator's 0 to 100 range.
            toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        } catch (ignored: Exception) {
        }
    }

    open fun startRecording() = Unit
    open fun stopRecording() = Unit
}
