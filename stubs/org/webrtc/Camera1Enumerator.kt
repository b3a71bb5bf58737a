// Stand-in for WebRTC (org.webrtc.Camera1Enumerator): answers as a device with a front and a back
// camera. Its capturers produce no frames; switching moves to the other camera.
package org.webrtc

import android.content.Context

class Camera1Enumerator : CameraEnumerator {
    override val deviceNames: Array<String> = arrayOf(FRONT, BACK)

    override fun isFrontFacing(deviceName: String): Boolean = deviceName == FRONT

    override fun createCapturer(
        deviceName: String,
        eventsHandler: CameraVideoCapturer.CameraEventsHandler?
    ): CameraVideoCapturer = Capturer(deviceName)

    private inner class Capturer(private var deviceName: String) : CameraVideoCapturer {
        override fun initialize(surfaceTextureHelper: SurfaceTextureHelper, context: Context, capturerObserver: CapturerObserver) {}

        override fun startCapture(width: Int, height: Int, framerate: Int) {}

        override fun stopCapture() {}

        override fun dispose() {}

        override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?) {
            deviceName = deviceNames.first { it != deviceName }
            switchEventsHandler?.onCameraSwitchDone(isFrontFacing(deviceName))
        }
    }

    private companion object {
        const val FRONT = "Camera 1, Facing front"
        const val BACK = "Camera 0, Facing back"
    }
}
