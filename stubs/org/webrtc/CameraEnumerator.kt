// Stand-in for WebRTC (org.webrtc.CameraEnumerator): lists the cameras and makes a capturer for one.
package org.webrtc

interface CameraEnumerator {
    val deviceNames: Array<String>

    fun isFrontFacing(deviceName: String): Boolean

    fun createCapturer(deviceName: String, eventsHandler: CameraVideoCapturer.CameraEventsHandler?): CameraVideoCapturer
}
