package com.ixrivik.android.conference.model

import org.json.JSONException
import org.json.JSONObject

data class ConferenceUserData(

    /**
     * The transient user/device identifier.
     */
    val id: String,

    /**
     * This is synced name. Should not be used to display peer's name as it is never updated
     * when it is changed by a peer.
     */
    val name: String,

    /**
     * Some transient identifier.
     */
    val time: Long

) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(info: JSONObject): ConferenceUserData {
            // Only "id" is required and throws JSONException if it is missing; "name" and "time"
            // fall back to empty and 0.
            val id = info.getString("id")
            val name = info.optString("name")
            val time = info.optLong("time")
            return ConferenceUserData(id, name, time)
        }
    }
}
