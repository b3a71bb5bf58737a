/*
 * A function object that adds the captured Consumer to a ConferencePeers under the captured peer
 * id, together with its captured ConsumerType.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers
import com.ixrivik.android.conference.model.enums.ConsumerType
import org.mediasoup.droid.Consumer

internal class ConferenceStoreAddConsumerClosure2(
	private val peerId: String,
	private val consumer: Consumer,
	private val type: ConsumerType
) : (ConferencePeers) -> Unit {
	override fun invoke(peers: ConferencePeers) {
		peers.addConsumer(peerId, consumer, type)
	}
}
