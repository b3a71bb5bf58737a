// Stand-in for WebRTC (org.webrtc.CameraVideoCapturer): only its camera-switch callback.
package org.webrtc

interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        fun onCameraSwitchDone(isFrontCamera: Boolean)

        fun onCameraSwitchError(errorDescription: String)
    }
}
