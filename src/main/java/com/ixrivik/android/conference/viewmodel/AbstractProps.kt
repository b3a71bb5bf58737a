package com.ixrivik.android.conference.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.ui.adapter.PeerItem
import org.webrtc.SurfaceViewRenderer

/**
 * Base of the conference view models the screens bind to: [connect] makes one follow the
 * [ConferenceStore] (for one peer, when given a [PeerItem]) while the lifecycle owner lives.
 */
abstract class AbstractProps(app: Application, protected val store: ConferenceStore) : AndroidViewModel(app) {

    internal abstract fun connect(context: Context, lifecycleOwner: LifecycleOwner, peerItem: PeerItem? = null)

    /**
     * Stops rendering into [movieView]; props without video have nothing to stop.
     */
    open fun disconnect(movieView: SurfaceViewRenderer?) {}
}
