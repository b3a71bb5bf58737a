/*
 * Models one remote attendee parsed from JSON, with optional user data and a thread-safe map from
 * consumer id to ConsumerType. Consumers are added and removed by id. They are read either as the
 * ids of one type or as a HashMap copy, so callers never hold the live map.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.conference.model.enums.ConsumerType
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

data class ConferencePeer(
    override val id: String,
    override val displayName: String,
    private var userData: ConferenceUserData? = null,
    private val consumers: ConcurrentHashMap<String, ConsumerType> = ConcurrentHashMap()
) : DisplayInfo() {
    companion object {
        fun fromJson(info: JSONObject): ConferencePeer {
            val id = info.getString("id")
            val name = info.getString("name")
            val userData = info.optJSONObject("userData")

            val peer = ConferencePeer(id, name)
            // User data is attached only when "userData" exists and has an "id" key, because
            // ConferenceUserData.fromJson reads "id" with getString; otherwise it stays null.
            if ((userData?.has("id") == true)) {
                peer.userData = ConferenceUserData.fromJson(userData)
            }
            return peer
        }
    }

    fun addConsumer(consumedId: String, type: ConsumerType) {
        // Adding the same id again overwrites its previous type.
        consumers[consumedId] = type
    }

    fun removeConsumer(consumerId: String) {
        consumers.remove(consumerId)
    }

    fun getConsumers(type: ConsumerType): List<String> {
        // The order of the ids follows ConcurrentHashMap iteration, not the order they were added.
        return consumers.filter { it.value == type }.keys.toList()
    }

    fun getAllConsumers(): MutableMap<String, ConsumerType> {
        return HashMap(consumers)
    }

    fun getUserData(): ConferenceUserData? = userData
}
