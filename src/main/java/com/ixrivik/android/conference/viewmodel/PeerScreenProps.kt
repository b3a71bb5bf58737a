/*
 * Binds one peer's screen-share stream to the observable display fields inherited from
 * PeerViewProps. connect stores the peer id in a private BaseObservable composer and subscribes
 * the composer to the store's peers and consumers LiveData. Each emission updates the composer's
 * snapshot and calls notifyChange, and the registered callback then recomputes the peer info,
 * video producer id, RTP parameters, video track and camEnabled together. No field is filled until
 * connect has run and one of the two sources has emitted.
 */
package com.ixrivik.android.conference.viewmodel

import android.app.Application
import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConfConsumers
import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.ConferencePeers
import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.conference.ui.adapter.PeerItem
import com.ixrivik.android.util.logging.Log
import org.webrtc.VideoTrack

class PeerScreenProps(app: Application, store: ConferenceStore) : PeerViewProps(app, store) {

    private val stateComposer = StateComposer()

    init {
        // Registered once at construction, so every notifyChange from the composer, whichever
        // source caused it, refreshes all fields at once.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    override fun connect(context: Context, lifecycleOwner: LifecycleOwner, peerItem: PeerItem?) {
        // A null peerItem throws IllegalStateException here, before any observer is attached.
        checkNotNull(peerItem)
        Log.d(TAG, "connect()::${peerItem.id}")
        stateComposer.connect(lifecycleOwner, store, peerItem.id)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val consWrapper = stateComposer.getConsumer()
            val consumer = consWrapper?.consumer
            peer.set(stateComposer.peer)
            videoProducerId.set(consumer?.id)
            videoRtpParameters.set(consumer?.rtpParameters)
            // The safe cast leaves videoTrack null when the consumer's track is not a VideoTrack.
            videoTrack.set(consumer?.track as? VideoTrack)
            // True only when a screen consumer exists and it is paused neither locally nor
            // remotely; a missing consumer counts as disabled.
            camEnabled.set(consWrapper != null && !consWrapper.isLocallyPaused && !consWrapper.isRemotelyPaused)
        }
    }

    private class StateComposer : BaseObservable() {
        var peerId: String? = null
        var peer: ConferencePeer? = null
        var consumers: ConfConsumers? = null

        fun connect(owner: LifecycleOwner, store: ConferenceStore, peerId: String) {
            Log.d(TAG, "StateComposer::connect()::$peerId")
            this.peerId = peerId
            with(store.peers) {
                // Removing the observer before observing again stops a repeated connect from
                // registering it twice and firing duplicate callbacks.
                removeObserver(peersObserver)
                observe(owner, peersObserver)
            }
            with(store.consumers) {
                removeObserver(consumersObserver)
                observe(owner, consumersObserver)
            }
        }

        private val peersObserver = Observer<ConferencePeers> {
            peer = it.getPeer(peerId ?: "")
            notifyChange()
        }

        private val consumersObserver = Observer<ConfConsumers> {
            consumers = it
            notifyChange()
        }

        fun getConsumer(): ConfConsumers.ConsumerWrapper? {
            // Takes the peer's first Screen consumer id; with no peer or no screen consumer the
            // result is null.
            val pid = peer?.getConsumers(ConsumerType.Screen)?.firstOrNull() ?: return null
            return consumers?.getConsumer(pid)
        }
    }

    companion object {
        private const val TAG = "PeerScreenProps"
    }

}
