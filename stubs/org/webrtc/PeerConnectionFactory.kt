// Stand-in for WebRTC (org.webrtc.PeerConnectionFactory): makes the audio/video sources and the
// local tracks on them. No media flows.
package org.webrtc

class PeerConnectionFactory private constructor() {
    private var disposed = false

    fun createAudioSource(constraints: MediaConstraints): AudioSource {
        checkNotDisposed()
        return AudioSource()
    }

    /**
     * The id and source are not kept on the track.
     */
    fun createAudioTrack(id: String, source: AudioSource): AudioTrack {
        checkNotDisposed()
        return AudioTrack()
    }

    fun createVideoSource(isScreencast: Boolean): VideoSource {
        checkNotDisposed()
        return VideoSource()
    }

    fun createVideoTrack(id: String, source: VideoSource): VideoTrack {
        checkNotDisposed()
        return VideoTrack()
    }

    fun dispose() {
        disposed = true
    }

    private fun checkNotDisposed() {
        check(!disposed) { "PeerConnectionFactory has been disposed." }
    }

    class Builder internal constructor() {
        /**
         * WebRTC refuses to build a factory before PeerConnectionFactory.initialize; this stub
         * builds one at once.
         */
        fun createPeerConnectionFactory(): PeerConnectionFactory = PeerConnectionFactory()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
