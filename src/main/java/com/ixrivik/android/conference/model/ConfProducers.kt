/*
 * Tracks producers by producer id in a ConcurrentHashMap, so threads can add, remove, pause or
 * resume entries without extra locking. Pause and resume look the entry up and quietly do nothing
 * for an unknown id or a wrapper without a producer.
 */
package com.ixrivik.android.conference.model

import java.util.concurrent.ConcurrentHashMap
import org.mediasoup.droid.Producer

class ConfProducers {
    data class ProducerWrapper(
        val producer: Producer? = null,
        val type: String? = null
    )

    private val producers = ConcurrentHashMap<String, ProducerWrapper>()

    fun addProducer(producer: Producer) {
        /**
         * Adding an id that is already present replaces the earlier wrapper, and the wrapper's
         * type is left null.
         */
        producers[producer.id] = ProducerWrapper(producer)
    }

    fun removeProducer(producerId: String) {
        producers.remove(producerId)
    }

    fun setProducerPaused(producerId: String) {
        producers[producerId]?.let {
            it.producer?.apply {
                pause()
            }
        }
    }

    fun setProducerResumed(producerId: String) {
        producers[producerId]?.let {
            it.producer?.apply {
                resume()
            }
        }
    }

    fun filter(kind: String): ProducerWrapper? {
        // Entries without a producer or track never match; with several matches, which one is
        // returned depends on map iteration order.
        return producers.values.firstOrNull { pw ->
            pw.producer?.let {
                it.track?.let { t ->
                    t.kind() == kind
                }
            } ?: false
        }
    }

    fun clear() {
        producers.clear()
    }
}
