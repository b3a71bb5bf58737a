/*
 * Derives the local user's screen state from three store holders. connect sets peer and the
 * avatar, then the StateComposer observes me, producers and info for the lifecycle owner. Each
 * change caches the latest value and fires one change callback. OnPropertyChangedCallbackImpl then
 * recomputes every bound field from the three cached values together, so all fields reflect the
 * same snapshot. Nothing is recomputed until a value of me has arrived.
 */
package com.ixrivik.android.conference.viewmodel

import android.app.Application
import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConfProducers
import com.ixrivik.android.conference.model.ConferenceInfo
import com.ixrivik.android.conference.model.MeInConference
import com.ixrivik.android.conference.model.enums.ConnectionState
import com.ixrivik.android.conference.model.enums.DeviceState
import com.ixrivik.android.conference.ui.adapter.PeerItem
import com.ixrivik.android.util.logging.Log
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

/**
 * Me in the conference as the screen shows me: whether I am in the room, the state of my mic and
 * cam and my local tracks.
 */
class MeProps(application: Application, conferenceStore: ConferenceStore) :
    PeerViewProps(application, conferenceStore) {

    val me = ObservableField<MeInConference>()
    val connected = ObservableField<Boolean>(false)
    val micState = ObservableField<DeviceState>(DeviceState.UNSUPPORTED)
    val camState = ObservableField<DeviceState>(DeviceState.UNSUPPORTED)

    private val stateComposer = StateComposer()

    init {
        // Registered once here, so every later notifyChange of the composer runs the recompute.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    override fun connect(context: Context, lifecycleOwner: LifecycleOwner, peerItem: PeerItem?) {
        Log.d(TAG, "connect()::")
        // With no value yet in store.me, a new MeInConference is used, so the view has a peer and
        // an avatar color at once. A given peerItem's color takes precedence.
        val meInConference = store.me.value ?: MeInConference()
        peer.set(meInConference)
        setAvatar(context, peerItem?.avatarBgColor ?: meInConference.avatarBgColor)
        stateComposer.connect(lifecycleOwner, store)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Returns without change until me has arrived. Producers and info may still be null,
            // which reads as no producers and not connected.
            val meInConference = stateComposer.me ?: return
            val audioProducer = stateComposer.producers?.filter("audio")?.producer
            val videoProducer = stateComposer.producers?.filter("video")?.producer

            // Mic is UNSUPPORTED when sending mic is not allowed or there is no audio producer,
            // OFF when the producer is paused, and ON otherwise. Cam differs: a missing video
            // producer means OFF rather than UNSUPPORTED, and pausing is not checked. Example:
            // canSendCam true with no video producer gives camState OFF and camEnabled false.
            val newMicState = when {
                !meInConference.canSendMic || audioProducer == null -> DeviceState.UNSUPPORTED
                audioProducer.isPaused -> DeviceState.OFF
                else -> DeviceState.ON
            }
            val newCamState = when {
                !meInConference.canSendCam -> DeviceState.UNSUPPORTED
                videoProducer == null -> DeviceState.OFF
                else -> DeviceState.ON
            }

            me.set(meInConference)
            peer.set(meInConference)
            connected.set(stateComposer.info?.connectionState == ConnectionState.CONNECTED)
            audioProducerId.set(audioProducer?.id)
            videoProducerId.set(videoProducer?.id)
            audioTrack.set(audioProducer?.track as? AudioTrack)
            videoTrack.set(videoProducer?.track as? VideoTrack)
            micState.set(newMicState)
            camState.set(newCamState)
            micEnabled.set(newMicState == DeviceState.ON)
            camEnabled.set(newCamState == DeviceState.ON)
            // An empty own id never counts as the active speaker, even if info's speaker id is
            // also empty.
            activeSpeaker.set(meInConference.id.isNotEmpty() && meInConference.id == stateComposer.info?.activeSpeaker?.peerId)
        }
    }

    private class StateComposer : BaseObservable() {
        var me: MeInConference? = null
        var producers: ConfProducers? = null
        var info: ConferenceInfo? = null

        fun connect(owner: LifecycleOwner, store: ConferenceStore) {
            Log.d(TAG, "StateComposer::connect()::")
            with(store.me) {
                // Removing before observing means a repeated connect, even with another owner,
                // leaves each observer registered once.
                removeObserver(meObserver)
                observe(owner, meObserver)
            }
            with(store.producers) {
                removeObserver(producersObserver)
                observe(owner, producersObserver)
            }
            with(store.info) {
                removeObserver(infoObserver)
                observe(owner, infoObserver)
            }
        }

        /**
         * Each observer caches its value and calls notifyChange. LiveData delivers on the main
         * thread, so the recompute runs there.
         */
        private val meObserver = Observer<MeInConference> {
            me = it
            notifyChange()
        }

        private val producersObserver = Observer<ConfProducers> {
            producers = it
            notifyChange()
        }

        private val infoObserver = Observer<ConferenceInfo> {
            info = it
            notifyChange()
        }
    }

    companion object {
        private const val TAG = "MeProps"
    }
}
