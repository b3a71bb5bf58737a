/*
 * A function object that removes the consumer with the captured id from the captured peer inside a
 * ConferencePeers.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers

internal class ConferenceStoreRemoveConsumerClosure2(
	private val peerId: String,
	private val consumerId: String
) : (ConferencePeers) -> Unit {
	override fun invoke(peers: ConferencePeers) {
		peers.removeConsumer(peerId, consumerId)
	}
}
