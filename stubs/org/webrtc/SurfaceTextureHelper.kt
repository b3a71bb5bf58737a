// Stand-in for WebRTC (org.webrtc.SurfaceTextureHelper): the capture thread's texture holder.
package org.webrtc

class SurfaceTextureHelper private constructor(private val threadName: String) {
    fun dispose() {}

    companion object {
        @JvmStatic
        fun create(threadName: String, sharedContext: EglBase.Context?): SurfaceTextureHelper =
            SurfaceTextureHelper(threadName)
    }
}
