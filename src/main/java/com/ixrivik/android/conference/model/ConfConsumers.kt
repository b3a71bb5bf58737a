/*
 * Tracks consumers by id in a concurrent map, each wrapped with separate local and remote pause
 * flags. Pause and resume never change a wrapper in place but store a copy with one flag changed.
 * A consumer can therefore be paused by both sides at once, and resuming one side leaves the other
 * flag set.
 */
package com.ixrivik.android.conference.model

import java.util.concurrent.ConcurrentHashMap
import org.mediasoup.droid.Consumer

class ConfConsumers {
    data class ConsumerWrapper(
        val consumer: Consumer,
        val isLocallyPaused: Boolean = false,
        val isRemotelyPaused: Boolean = false
    )

    private val consumers = ConcurrentHashMap<String, ConsumerWrapper>()

    fun addConsumer(consumer: Consumer) {
        val id = consumer.id
        consumers[id] = ConsumerWrapper(consumer)
    }

    fun removeConsumer(consumerId: String?) {
        consumers.remove(consumerId)
    }

    /**
     * Unknown ids are ignored, and any originator other than "local" counts as remote.
     */
    fun setConsumerPaused(consumerId: String, originator: String) {
        val wrapper = consumers[consumerId] ?: return

        if ("local" == originator) {
            consumers[consumerId] = wrapper.copy(isLocallyPaused = true)
        } else {
            consumers[consumerId] = wrapper.copy(isRemotelyPaused = true)
        }
    }

    fun setConsumerResumed(consumerId: String, originator: String) {
        val wrapper = consumers[consumerId] ?: return

        if ("local" == originator) {
            consumers[consumerId] = wrapper.copy(isLocallyPaused = false)
        } else {
            consumers[consumerId] = wrapper.copy(isRemotelyPaused = false)
        }
    }

    fun getConsumer(consumerId: String): ConsumerWrapper? {
        return consumers[consumerId]
    }

    fun clear() {
        consumers.clear()
    }
}
