/*
 * A function object that removes the peer with the captured id from a ConferencePeers when
 * invoked.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers

internal class ConferenceStoreRemovePeerClosure2(private val peerId: String) : (ConferencePeers) -> Unit {
	override fun invoke(peers: ConferencePeers) {
		peers.removePeer(peerId)
	}
}
