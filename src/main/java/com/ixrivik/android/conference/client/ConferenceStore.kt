/*
 * Keeps the conference state that screens observe, with one observable holder per part: active
 * conferences, room info, the local user, remote peers, local producers, consumers, chat and
 * notifications. Each mutator hands a closure or a new value to the matching holder. Some mutators
 * change several holders in a fixed order, such as removePeer (info, then peers) and addConsumer
 * (consumers, then peers). The view models in the viewmodel package read these holders:
 * ConferenceProps observes info, MeProps observes me, producers and info, and PeerProps observes
 * peers, consumers and info.
 */
package com.ixrivik.android.conference.client

import androidx.lifecycle.LiveData
import com.ixrivik.android.conference.model.ConfConsumers
import com.ixrivik.android.conference.model.ConfNotify
import com.ixrivik.android.conference.model.ConfProducers
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.conference.model.ConferenceChat
import com.ixrivik.android.conference.model.ConferenceInfo
import com.ixrivik.android.conference.model.ConferenceItems
import com.ixrivik.android.conference.model.ConferenceMessage
import com.ixrivik.android.conference.model.ConferencePeers
import com.ixrivik.android.conference.model.ConferenceUserData
import com.ixrivik.android.conference.model.MeInConference
import com.ixrivik.android.conference.model.enums.ConferenceErrorCodes
import com.ixrivik.android.conference.model.enums.ConferenceRequestCodes
import com.ixrivik.android.conference.model.enums.ConnectionState
import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.mediasoup.droid.Consumer
import org.mediasoup.droid.Producer

/**
 * Holds the conference state the UI observes: the active conferences, the current room's info, me,
 * the peers, my producers, the consumers, the chat and the notifications to show.
 */
class ConferenceStore {

    /**
     * Each holder is built with a lambda that creates a fresh model of its own type. The mutators
     * below change the holders through setValue, updateValue, postValue or a direct value
     * assignment.
     */
    val conferenceLiveData = SupplierMutableLiveData { ConferenceItems() }
    val info = SupplierMutableLiveData { ConferenceInfo() }
    val me = SupplierMutableLiveData { MeInConference() }
    val peers = SupplierMutableLiveData { ConferencePeers() }
    val producers = SupplierMutableLiveData { ConfProducers() }
    val consumers = SupplierMutableLiveData { ConfConsumers() }
    val chat = SupplierMutableLiveData { ConferenceChat() }
    val notifyLiveData = SupplierMutableLiveData { ConfNotify() }

    /**
     * Typed as plain LiveData, so code that observes through this property cannot set values.
     * Writes go through notifyLiveData.
     */
    val notify: LiveData<ConfNotify>
        get() = notifyLiveData

    //-------------------- Active conferences --------------------//

    fun addConferenceItem(id: String, conference: Conference) {
        conferenceLiveData.updateValue { items -> items.addConferenceItem(id, conference) }
    }

    /**
     * Adds every conference inside one updateValue call, each keyed by its own id. An empty list
     * still runs updateValue, with nothing to add.
     */
    fun addConferenceItems(conferences: List<Conference>) {
        conferenceLiveData.updateValue { items ->
            for (conference in conferences) {
                items.addConferenceItem(conference.id, conference)
            }
        }
    }

    fun removeConferenceItem(item: Conference) {
        conferenceLiveData.updateValue(ConferenceStoreRemoveConferenceItemClosure(item))
    }

    /**
     * Touches only conferenceLiveData. Unlike reset, it leaves the room, me, peers, media and chat
     * holders as they are.
     */
    fun resetActiveData() {
        conferenceLiveData.setValue(ConferenceStoreResetActiveDataClosure)
    }

    //-------------------- Room --------------------//

    fun setConferenceState(state: ConnectionState) {
        Log.d(TAG, "setConferenceState()::$state")
        info.setValue(ConferenceStoreSetConferenceStateClosure(state))

        // Only CLOSED goes on to update me, peers, producers and consumers, after info has taken
        // the new state. Every other state changes info alone.
        if (state == ConnectionState.CLOSED) {
            me.setValue(ConferenceStoreSetConferenceStateClosure2)
            peers.updateValue(ConferenceStoreSetConferenceStateClosure3)
            producers.updateValue(ConferenceStoreSetConferenceStateClosure4)
            consumers.updateValue(ConferenceStoreSetConferenceStateClosure5)
        }
    }

    fun setConferenceActiveSpeaker(peerId: String, volume: Int) {
        info.setValue(ConferenceStoreSetConferenceActiveSpeakerClosure(peerId, volume))
    }

    //-------------------- Me --------------------//

    fun setMe(peerId: String, displayName: String, userData: ConferenceUserData?) {
        me.setValue(ConferenceStoreSetMeClosure(peerId, displayName, userData))
    }

    fun setMediaCapabilities(canSendMic: Boolean, canSendCam: Boolean) {
        me.setValue(ConferenceStoreSetMediaCapabilitiesClosure(canSendMic, canSendCam))
    }

    fun setCamInProgress(inProgress: Boolean) {
        me.setValue(ConferenceStoreSetCamInProgressClosure(inProgress))
    }

    fun toggleActiveCam() {
        me.setValue(ConferenceStoreToggleActiveCamClosure)
    }

    //-------------------- Peers --------------------//

    fun addPeer(peerId: String, peerInfo: JSONObject) {
        peers.updateValue(ConferenceStoreAddPeerClosure(peerId, peerInfo))
    }

    fun removePeer(peerId: String) {
        // Info is updated before peers, and both closures carry the peer id.
        info.setValue(ConferenceStoreRemovePeerClosure(peerId))
        peers.updateValue(ConferenceStoreRemovePeerClosure2(peerId))
    }

    /**
     * Renames a peer and returns the name it had before.
     */
    fun setPeerDisplayName(peerId: String, displayName: String): String? {
        // The old name is read before the update runs, so the caller gets the previous name. It
        // gets null when peers has no value yet, getPeer finds no such peer, or that peer has no
        // name.
        val oldDisplayName = peers.value?.getPeer(peerId)?.displayName
        peers.updateValue(ConferenceStoreSetPeerDisplayNameClosure(peerId, displayName))
        return oldDisplayName
    }

    //-------------------- Producers --------------------//

    fun addProducer(producer: Producer) {
        producers.updateValue(ConferenceStoreAddProducerClosure(producer))
    }

    fun removeProducer(producerId: String) {
        producers.updateValue(ConferenceStoreRemoveProducerClosure(producerId))
    }

    fun setProducerPaused(producerId: String) {
        producers.updateValue(ConferenceStoreSetProducerPausedClosure(producerId))
    }

    fun setProducerResumed(producerId: String) {
        producers.updateValue(ConferenceStoreSetProducerResumedClosure(producerId))
    }

    //-------------------- Consumers --------------------//

    fun addConsumer(peerId: String, consumer: Consumer, type: ConsumerType) {
        // The consumer goes into consumers first; then peers gets a closure with peerId, the
        // consumer and its type. PeerProps finds a peer's consumer by taking an id from the peer
        // and looking it up in consumers, which is why both holders change here.
        consumers.updateValue(ConferenceStoreAddConsumerClosure(consumer))
        peers.updateValue(ConferenceStoreAddConsumerClosure2(peerId, consumer, type))
    }

    fun removeConsumer(peerId: String, consumerId: String) {
        // Removal touches the same two holders in the same order as addConsumer.
        consumers.updateValue(ConferenceStoreRemoveConsumerClosure(consumerId))
        peers.updateValue(ConferenceStoreRemoveConsumerClosure2(peerId, consumerId))
    }

    fun pauseConsumer(consumerId: String, originator: String) {
        consumers.updateValue(ConferenceStorePauseConsumerClosure(consumerId, originator))
    }

    fun resumeConsumer(consumerId: String, originator: String) {
        consumers.updateValue(ConferenceStoreResumeConsumerClosure(consumerId, originator))
    }

    //-------------------- Chat --------------------//

    fun newMessage(message: ConferenceMessage) {
        chat.updateValue(ConferenceStoreNewMessageClosure(message))
    }

    //-------------------- Notifications --------------------//

    fun addNotify(text: String) {
        // Shorthand for an Info notification with NO_ERROR.
        addNotify(ConfNotify.Type.Info, text)
    }

    fun addNotify(type: ConfNotify.Type, text: String, errorCode: ConferenceErrorCodes = ConferenceErrorCodes.NO_ERROR) {
        // postValue lets this overload be called from any thread. Observers get the notification
        // later, on the main thread.
        notifyLiveData.postValue(ConfNotify.new(type, text, errorCode = errorCode))
    }

    /**
     * Notifies an error of a request: a signalling error keeps its error code.
     */
    fun addNotify(msg: String, exception: Throwable, reqCode: ConferenceRequestCodes) {
        // Launches the closure on the main thread and returns at once, so the notification appears
        // after this call has returned. The closure receives the exception, this store, the
        // message and the request code.
        CoroutineScope(Dispatchers.Main).launch(block = ConferenceStoreAddNotifyClosure(exception, this, msg, reqCode))
    }

    /**
     * Sets the notification on the main thread, so that it is not merged with one posted right after.
     */
    fun addNotifySetInCoroutine(type: ConfNotify.Type, text: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // LiveData only accepts a direct value assignment on the main thread, which
            // Dispatchers.Main provides.
            notifyLiveData.value = ConfNotify.new(type, text)
        }
    }

    //-------------------- Reset --------------------//

    fun reset() {
        // Every holder gets its own reset closure in turn. Chat is the exception: it is given a
        // new ConferenceChat through postValue, so that change reaches observers on a later pass
        // of the main thread.
        Log.i(TAG, "reset()::")
        info.setValue(ConferenceStoreResetClosure)
        me.setValue(ConferenceStoreResetClosure2)
        peers.setValue(ConferenceStoreResetClosure3)
        producers.setValue(ConferenceStoreResetClosure4)
        consumers.setValue(ConferenceStoreResetClosure5)
        notifyLiveData.setValue(ConferenceStoreResetClosure6)
        conferenceLiveData.setValue(ConferenceStoreResetClosure7)
        chat.postValue(ConferenceChat())
    }

    companion object {
        private const val TAG = "ConferenceStore"
    }
}
