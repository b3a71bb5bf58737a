/*
 * Derives one remote peer's screen state from the store. connect needs a PeerItem, whose id the
 * StateComposer keeps while it observes peers, consumers and info. Each change caches the latest
 * value and fires one change callback. The callback takes the peer's first audio and first video
 * consumer ids, looks them up in consumers, and copies their id, RTP parameters, track and paused
 * flags into the bound fields. A stream counts as enabled only if it exists and is paused neither
 * locally nor remotely.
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
import com.ixrivik.android.conference.model.ConferenceInfo
import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.ConferencePeers
import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.conference.ui.adapter.PeerItem
import com.ixrivik.android.util.logging.Log
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

/**
 * A remote peer as the screen shows it: its name, the tracks it sends me and whether they play.
 */
class PeerProps(app: Application, store: ConferenceStore) : PeerViewProps(app, store) {

    private val stateComposer = StateComposer()

    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    override fun connect(context: Context, lifecycleOwner: LifecycleOwner, peerItem: PeerItem?) {
        // The remote peer is found only by its item id, so calling connect without a PeerItem
        // throws IllegalStateException.
        checkNotNull(peerItem)
        Log.d(TAG, "connect()::${peerItem.id}")
        peer.set(store.peers.value?.getPeer(peerItem.id))
        setAvatar(context, peerItem.avatarBgColor)
        stateComposer.connect(lifecycleOwner, store, peerItem.id)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val audio = stateComposer.getConsumer(ConsumerType.Audio)
            val video = stateComposer.getConsumer(ConsumerType.Video)
            peer.set(stateComposer.peer)
            audioProducerId.set(audio?.consumer?.id)
            videoProducerId.set(video?.consumer?.id)
            audioRtpParameters.set(audio?.consumer?.rtpParameters)
            videoRtpParameters.set(video?.consumer?.rtpParameters)
            audioTrack.set(audio?.consumer?.track as? AudioTrack)
            videoTrack.set(video?.consumer?.track as? VideoTrack)
            // Example: an audio consumer paused remotely gives micEnabled false, and no audio
            // consumer at all also gives false.
            micEnabled.set(audio != null && !audio.isLocallyPaused && !audio.isRemotelyPaused)
            camEnabled.set(video != null && !video.isLocallyPaused && !video.isRemotelyPaused)
            // peerId is set in connect before any observer is added, so this compares the
            // connected peer's id.
            activeSpeaker.set(stateComposer.peerId == stateComposer.info?.activeSpeaker?.peerId)
        }
    }

    private class StateComposer : BaseObservable() {
        var peerId: String? = null
        var peer: ConferencePeer? = null
        var consumers: ConfConsumers? = null
        var info: ConferenceInfo? = null

        fun connect(owner: LifecycleOwner, store: ConferenceStore, peerId: String) {
            Log.d(TAG, "StateComposer::connect()::$peerId")
            // Set before the observers are added, because LiveData can deliver its current value
            // as soon as observe runs, and peersObserver needs the id.
            this.peerId = peerId
            with(store.peers) {
                removeObserver(peersObserver)
                observe(owner, peersObserver)
            }
            with(store.consumers) {
                removeObserver(consumersObserver)
                observe(owner, consumersObserver)
            }
            with(store.info) {
                removeObserver(infoObserver)
                observe(owner, infoObserver)
            }
        }

        private val peersObserver = Observer<ConferencePeers> {
            // Only the connected peer is kept. An update that changes other peers still triggers a
            // recompute, with the same peer.
            peer = it.getPeer(peerId ?: "")
            notifyChange()
        }

        private val consumersObserver = Observer<ConfConsumers> {
            consumers = it
            notifyChange()
        }

        private val infoObserver = Observer<ConferenceInfo> {
            info = it
            notifyChange()
        }

        fun getConsumer(type: ConsumerType): ConfConsumers.ConsumerWrapper? {
            // Takes the first consumer id the peer lists for this type. Returns null when the
            // peer, its list, the consumers holder or the matching entry is missing.
            val consumerId = peer?.getConsumers(type)?.firstOrNull() ?: return null
            return consumers?.getConsumer(consumerId)
        }
    }

    companion object {
        private const val TAG = "PeerProps"
    }
}
