// Stand-in for WebRTC (org.webrtc.CameraVideoCapturer): a camera capturer that can switch to the
// next camera, telling its switch handler which way the new one faces.
package org.webrtc

interface CameraVideoCapturer : VideoCapturer {
    fun switchCamera(switchEventsHandler: CameraSwitchHandler?)

    interface CameraSwitchHandler {
        fun onCameraSwitchDone(isFrontCamera: Boolean)

        fun onCameraSwitchError(errorDescription: String)
    }

    interface CameraEventsHandler
}
