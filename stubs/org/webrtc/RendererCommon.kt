// Stand-in for WebRTC (org.webrtc.RendererCommon): the renderer-events callback type that
// SurfaceViewRenderer.init takes (the app passes null).
package org.webrtc

class RendererCommon private constructor() {
    interface RendererEvents
}
