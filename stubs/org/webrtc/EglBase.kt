// Stand-in for WebRTC (org.webrtc.EglBase): only the shared context handle the renderers are
// initialised with, and create() that makes one.
package org.webrtc

interface EglBase {
    val eglBaseContext: Context

    interface Context

    companion object {
        @JvmStatic
        fun create(): EglBase = object : EglBase {
            override val eglBaseContext: Context = object : Context {}
        }
    }
}
