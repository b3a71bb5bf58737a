/*
 * A function object that calls setConsumerResumed on a ConfConsumers with the captured consumer id
 * and originator string.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers

internal class ConferenceStoreResumeConsumerClosure(private val consumerId: String, private val originator: String) : (ConfConsumers) -> Unit {
	override fun invoke(consumers: ConfConsumers) {
		consumers.setConsumerResumed(consumerId, originator)
	}
}
