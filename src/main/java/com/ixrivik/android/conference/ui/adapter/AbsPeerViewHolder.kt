/*
 * Abstract contract for peer list holders: each exposes the bound peer's id and view props
 * alongside bind, and must support unbind.
 */
package com.ixrivik.android.conference.ui.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.conference.ui.SurfaceRendererLifecycle
import com.ixrivik.android.conference.viewmodel.PeerViewProps

/**
 * Main responsibility: bind a [PeerItem] and expose its state via [props].
 */
abstract class AbsPeerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SurfaceRendererLifecycle {

    abstract val props: PeerViewProps
    /**
     * Nullable, so a holder may report no peer.
     */
    abstract val peerId: String?

    abstract fun bind(owner: LifecycleOwner, peer: PeerItem)
    abstract fun unbind()

}
