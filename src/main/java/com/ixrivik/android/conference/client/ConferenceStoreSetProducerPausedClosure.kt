/*
 * Holds a producer id and, when applied, marks that producer paused in the given ConfProducers in
 * place.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfProducers

internal class ConferenceStoreSetProducerPausedClosure(private val producerId: String) : (ConfProducers) -> Unit {
    override fun invoke(producers: ConfProducers) {
        producers.setProducerPaused(producerId)
    }
}
