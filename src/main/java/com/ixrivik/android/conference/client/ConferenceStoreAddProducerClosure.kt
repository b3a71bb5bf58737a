/*
 * A function object that, when invoked with a ConfProducers, adds the Producer captured at
 * construction to it.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfProducers
import org.mediasoup.droid.Producer

internal class ConferenceStoreAddProducerClosure(private val producer: Producer) : (ConfProducers) -> Unit {
	override fun invoke(producers: ConfProducers) {
		producers.addProducer(producer)
	}
}
