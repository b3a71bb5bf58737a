/*
 * A function object that adds a peer to a ConferencePeers using the captured peer id and JSON peer
 * info.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers
import org.json.JSONObject

internal class ConferenceStoreAddPeerClosure(private val peerId: String, private val peerInfo: JSONObject) : (ConferencePeers) -> Unit {
	override fun invoke(peers: ConferencePeers) {
		peers.addPeer(peerId, peerInfo)
	}
}
