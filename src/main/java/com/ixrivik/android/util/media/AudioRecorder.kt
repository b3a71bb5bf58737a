/*
 * Drives the MediaRecorder inherited from IxrivikMediaRecorder through reset, configure, prepare
 * and start, and back to reset on stop or failure, so the same recorder can be reused for the next
 * message. The isPlaying flag links the two calls: startRecording sets it only after the recorder
 * is running, and stopRecording acts only when it can clear it.
 */
package com.ixrivik.android.util.media

import android.Manifest
import android.content.Context
import android.media.MediaRecorder
import android.media.ToneGenerator
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.IAudioRecorder
import com.ixrivik.android.util.logging.Log
import java.io.File

/**
 * Records a voice message from the microphone into a 3GPP file (the chat's audio attachment) while the record
 * button is held, and hands the file to [callback] when the recording stops.
 */
class AudioRecorder(context: Context, callback: IAudioRecorder) : IxrivikMediaRecorder(context, callback) {
    private val TAG = Log.getTag(this)

    /**
     * The same cache file is used every time, so each recording replaces the previous one.
     */
    override fun getFile(): File = File(context.cacheDir, FILE_NAME)

    override fun getHasPermissions(): Boolean = permissionRequester.isPermissionGranted(Manifest.permission.RECORD_AUDIO)

    /**
     * MediaRecorder needs this order: source first, then output format, then encoder and file.
     */
    override fun setMediaRecorderSettings() {
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mediaRecorder.setOutputFile(getFile().absolutePath)
    }

    override fun startRecording() {
        if (!getHasPermissions()) {
            // The failure is reported through the callback instead of being thrown, with the same
            // flag value as a failed start.
            callback.onError(SecurityException(context.getString(R.string.permission_denied_record_audio)), true)
            return
        }
        try {
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP)
            mediaRecorder.reset()
            setMediaRecorderSettings()
            mediaRecorder.prepare()
            mediaRecorder.start()
            timeRecording = System.currentTimeMillis()
            isPlaying.set(true)
            Log.d(TAG, "recording started")
        } catch (e: Exception) {
            Log.e(TAG, "startRecording failed", e)
            mediaRecorder.reset()
            callback.onError(e, true)
        }
    }

    override fun stopRecording() {
        // Only the call that clears the flag goes on, so a second release, or a stop without a
        // start, does nothing.
        if (!isPlaying.getAndSet(false)) return
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded, e.g. when the button was released at once
            Log.w(TAG, "stopRecording: no recording: ${e.message}")
            mediaRecorder.reset()
            callback.onError(e, false)
            return
        }
        mediaRecorder.reset()
        Log.d(TAG, "recording stopped after ${System.currentTimeMillis() - timeRecording} ms")
        callback.onFinished(getFile())
    }

    companion object {
        private const val FILE_NAME = "audio_recording.3gpp"
    }
}
