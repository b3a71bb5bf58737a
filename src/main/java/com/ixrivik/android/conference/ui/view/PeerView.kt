/*
 * Inflates the peer layout and binds PeerViewProps to it through setProps. Through
 * SurfaceRendererLifecycle, the owner calls initSurface before video is shown and releaseSurface
 * when done. Both act on the embedded surface using the EGL context shared in PeerConnectionUtils.
 */
package com.ixrivik.android.conference.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ixrivik.android.R
import com.ixrivik.android.conference.ui.SurfaceRendererLifecycle
import com.ixrivik.android.conference.util.PeerConnectionUtils
import com.ixrivik.android.conference.viewmodel.PeerViewProps
import com.ixrivik.android.databinding.ViewPeerBinding

class PeerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), SurfaceRendererLifecycle {

    val binding: ViewPeerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_peer, this, true)

    fun setProps(props: PeerViewProps) {
        binding.props = props
    }

    /**
     * The null argument registers no renderer event listener.
     */
    override fun initSurface() {
        binding.vPeerPresentation.surfaceVideo.init(PeerConnectionUtils.eglBase.eglBaseContext, null)
    }

    override fun releaseSurface() {
        binding.vPeerPresentation.surfaceVideo.release()
    }

}
