// Stand-in for WebRTC (org.webrtc.EglBase): only the shared context handle the renderers are
// initialised with.
package org.webrtc

interface EglBase {
    val eglBaseContext: Context

    interface Context
}
