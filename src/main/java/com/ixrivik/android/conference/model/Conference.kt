/*
 * Holds one conference's details; only the participant list can be reassigned after construction,
 * and every other field keeps its constructor value.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.restclient.model.UserProfile

class Conference(
    id: String,
    name: String?,
    host: String?,
    port: Int?,
    var participants: List<ConferenceParticipants>?,
    creator: UserProfile?,
    creationTime: String?,
    activationTime: String?
) {
    val id: String = id
    val name: String? = name
    val host: String? = host
    val port: Int? = port
    val creator: UserProfile? = creator
    val creationTime: String? = creationTime
    val activationTime: String?  = activationTime

    override fun toString(): String {
        // Participants print through their own toString, and null string fields appear as 'null'
        // inside the quotes.
        return "Conference(id='$id', name='$name', host='$host', port=$port, participants=$participants, creator=$creator, creationTime='$creationTime', activationTime='$activationTime')"
    }
}
