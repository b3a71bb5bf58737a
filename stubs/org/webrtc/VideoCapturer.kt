// Stand-in for WebRTC (org.webrtc.VideoCapturer): a frame source that is initialised with a
// texture helper and an observer, then started and stopped.
package org.webrtc

import android.content.Context

interface VideoCapturer {
    fun initialize(surfaceTextureHelper: SurfaceTextureHelper, context: Context, capturerObserver: CapturerObserver)

    fun startCapture(width: Int, height: Int, framerate: Int)

    fun stopCapture()

    fun dispose()
}
