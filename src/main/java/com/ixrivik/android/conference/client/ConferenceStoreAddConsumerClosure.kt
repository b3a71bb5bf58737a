/*
 * A function object that, when invoked with a ConfConsumers, adds the Consumer captured at
 * construction to it.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers
import org.mediasoup.droid.Consumer

internal class ConferenceStoreAddConsumerClosure(private val consumer: Consumer) : (ConfConsumers) -> Unit {
	override fun invoke(consumers: ConfConsumers) {
		consumers.addConsumer(consumer)
	}
}
