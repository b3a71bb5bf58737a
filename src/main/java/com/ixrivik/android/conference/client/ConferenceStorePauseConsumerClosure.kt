/*
 * A function object that calls setConsumerPaused on a ConfConsumers with the captured consumer id
 * and originator string.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers

internal class ConferenceStorePauseConsumerClosure(private val consumerId: String, private val originator: String) : (ConfConsumers) -> Unit {
	override fun invoke(consumers: ConfConsumers) {
		consumers.setConsumerPaused(consumerId, originator)
	}
}
