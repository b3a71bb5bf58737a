/*
 * Holds a peer id and a new name, and when applied asks the given ConferencePeers to set that
 * peer's display name in place.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers

internal class ConferenceStoreSetPeerDisplayNameClosure(private val peerId: String,
                                                        private val newPeerName: String) : (ConferencePeers) -> Unit {
    override fun invoke(peers: ConferencePeers) {
        peers.setPeerDisplayName(peerId, newPeerName)
    }
}
