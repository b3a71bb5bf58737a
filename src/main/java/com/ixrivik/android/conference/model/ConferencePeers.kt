/*
 * Keeps the roster of other attendees in a synchronized map keyed by peer id, built from JSON
 * through ConferencePeer.fromJson. Updates for an unknown peer id are logged or ignored rather
 * than thrown. Readers get a newly built list of the current peers.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.util.logging.Log
import java.util.Collections
import org.json.JSONObject
import org.mediasoup.droid.Consumer

/**
 * The other attendees in the current [Conference].
 */
class ConferencePeers {
    companion object {
        const val TAG = "ConferencePeers"
    }

    private val peers: MutableMap<String, ConferencePeer> = Collections.synchronizedMap(mutableMapOf())

    fun addPeer(peerId: String, peerInfo: JSONObject) {
        // The key is the peerId argument, not the JSON "id"; adding an existing id again replaces
        // that peer and drops its consumers.
        peers[peerId] = ConferencePeer.fromJson(peerInfo)
    }

    fun removePeer(peerId: String) {
        peers.remove(peerId)
    }

    fun setPeerDisplayName(peerId: String, displayName: String) {
        // The copy is shallow, so the new peer keeps the same consumer map and user data; the read
        // and the write are two separate map calls.
        peers[peerId]?.let { peer -> peers[peerId] = peer.copy(displayName = displayName) } ?: Log.e(TAG, "setPeerDisplayName()::No peer found for ID = $peerId")
    }

    fun addConsumer(peerId: String, consumer: Consumer, type: ConsumerType) {
        // Only the consumer's id is stored.
        peers[peerId]?.addConsumer(consumer.id, type) ?: Log.e(TAG, "addConsumer()::No peer found for ID = $peerId")
    }

    fun removeConsumer(peerId: String, consumerId: String) {
        // An unknown peer id is silently ignored here, unlike in addConsumer.
        peers[peerId]?.removeConsumer(consumerId)
    }

    fun getPeer(peerId: String): ConferencePeer? = peers[peerId]

    fun getAllPeers(): MutableList<ConferencePeer> =
        mutableListOf<ConferencePeer>().apply { addAll(peers.values) }

    fun clear() = peers.clear()
}
