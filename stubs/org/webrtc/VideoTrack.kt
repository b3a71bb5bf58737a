// Stand-in for WebRTC (org.webrtc.VideoTrack): keeps the sinks it is given (no frames are produced).
package org.webrtc

import java.util.concurrent.CopyOnWriteArraySet

class VideoTrack : MediaStreamTrack("video") {
    private val sinks = CopyOnWriteArraySet<VideoSink>()

    fun addSink(sink: VideoSink) {
        sinks.add(sink)
    }

    fun removeSink(sink: VideoSink) {
        sinks.remove(sink)
    }

    override fun dispose() {
        sinks.clear()
        super.dispose()
    }
}
