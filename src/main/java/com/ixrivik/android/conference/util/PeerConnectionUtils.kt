/*
 * Builds the local microphone and camera tracks of a conference on a single WebRTC
 * PeerConnectionFactory. init creates the factory and must run first, because both create methods
 * throw IllegalStateException without it. The first audio or video track request creates a source,
 * and later tracks of the same kind share it. The video source also starts a camera capturer at
 * 640x480 and 30 fps. dispose stops capture and releases the capturer, texture helper, sources and
 * factory, after which init must run again.
 */
package com.ixrivik.android.conference.util

import android.content.Context
import com.ixrivik.android.util.logging.Log
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Makes the local microphone and camera tracks of the conference: owns the WebRTC factory, the
 * audio and video sources and the camera capturer behind them.
 */
class PeerConnectionUtils {

    companion object {
        private const val TAG = "PeerConnectionUtils"

        private const val CAPTURE_WIDTH = 640
        private const val CAPTURE_HEIGHT = 480
        private const val CAPTURE_FPS = 30

        /**
         * Shared by all instances through the companion. It is read only when a capturer is
         * created, so a change affects only video sources created after it.
         */
        private var preferCameraFace = "front"

        /** The EGL context the local capture and all video renderers share. */
        val eglBase: EglBase = EglBase.create()

        /** Which camera ("front" or "back") the capture starts with. */
        fun setPreferCameraFace(cameraFace: String) {
            preferCameraFace = cameraFace
        }
    }

    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null
    private var camCapture: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    fun init() {
        Log.d(TAG, "init()::")
        // Repeated calls keep the existing factory.
        if (peerConnectionFactory == null) {
            peerConnectionFactory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        }
    }

    fun createAudioTrack(context: Context, id: String): AudioTrack {
        Log.d(TAG, "createAudioTrack()::$id")
        val factory = checkNotNull(peerConnectionFactory) { "init() has not been called" }
        // The audio source is created once and reused by every later audio track until dispose.
        val source = audioSource ?: factory.createAudioSource(MediaConstraints()).also { audioSource = it }
        return factory.createAudioTrack(id, source)
    }

    fun createVideoTrack(context: Context, id: String): VideoTrack {
        Log.d(TAG, "createVideoTrack()::$id")
        val factory = checkNotNull(peerConnectionFactory) { "init() has not been called" }
        // A second video track reuses the source, so the camera is opened and started only once
        // until dispose.
        val source = videoSource ?: createVideoSource(context, factory).also { videoSource = it }
        return factory.createVideoTrack(id, source)
    }

    fun switchCam(switchHandler: CameraVideoCapturer.CameraSwitchHandler) {
        Log.d(TAG, "switchCam()::")
        val capturer = camCapture
        // With no running capturer, the handler gets an error instead of a switch. This happens
        // before any video track exists, when no camera was found, or after dispose.
        if (capturer == null) {
            switchHandler.onCameraSwitchError("The camera is not capturing")
            return
        }
        capturer.switchCamera(switchHandler)
    }

    fun dispose() {
        Log.d(TAG, "dispose()::")
        // Tears down in reverse order of creation: capture stops and the capturer is released
        // before the texture helper it was initialized with, then the sources, and last the
        // factory that created them.
        camCapture?.stopCapture()
        camCapture?.dispose()
        camCapture = null

        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null

        videoSource?.dispose()
        videoSource = null

        audioSource?.dispose()
        audioSource = null

        peerConnectionFactory?.dispose()
        peerConnectionFactory = null
    }

    private fun createVideoSource(context: Context, factory: PeerConnectionFactory): VideoSource {
        val source = factory.createVideoSource(false)
        val capturer = createCamCapture()
        // Without any camera the source is still returned, so a video track can still be made, but
        // it receives no frames.
        if (capturer == null) {
            Log.w(TAG, "createVideoSource()::No camera found")
            return source
        }

        // Frames are captured on a thread named CaptureThread and use the shared EGL context that
        // renderers also use.
        val helper = SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
        capturer.initialize(helper, context, source.capturerObserver)
        capturer.startCapture(CAPTURE_WIDTH, CAPTURE_HEIGHT, CAPTURE_FPS)

        surfaceTextureHelper = helper
        camCapture = capturer
        return source
    }

    /**
     * A capturer on the camera facing [preferCameraFace], or on the first camera if none faces that way.
     */
    private fun createCamCapture(): CameraVideoCapturer? {
        val enumerator = Camera1Enumerator()
        val deviceNames = enumerator.deviceNames
        val needFrontFacing = preferCameraFace == "front"
        // Any value other than "front" means back-facing. Example: with preferCameraFace "back"
        // and cameras [front0, back1], the filter wants isFrontFacing false and picks back1. With
        // only front0 it falls back to front0, and with no cameras it returns null.
        val deviceName = deviceNames.firstOrNull { enumerator.isFrontFacing(it) == needFrontFacing }
            ?: deviceNames.firstOrNull()
            ?: return null
        Log.d(TAG, "createCamCapture()::$deviceName")
        return enumerator.createCapturer(deviceName, null)
    }
}
