// Stand-in for WebRTC (org.webrtc.SurfaceViewRenderer): a plain SurfaceView that is a VideoSink;
// init/release do nothing, no frames are drawn.
package org.webrtc

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

open class SurfaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), VideoSink {

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {}

    fun release() {}
}
