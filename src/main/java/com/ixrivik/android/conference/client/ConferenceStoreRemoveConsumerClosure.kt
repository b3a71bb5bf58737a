/*
 * A function object that removes the consumer with the captured id from a ConfConsumers when
 * invoked.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers

internal class ConferenceStoreRemoveConsumerClosure(private val consumerId: String) : (ConfConsumers) -> Unit {
	override fun invoke(consumers: ConfConsumers) {
		consumers.removeConsumer(consumerId)
	}
}
