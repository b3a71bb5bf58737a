/*
 * Read-only record of one conference participant, with join and leave times kept as plain strings.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.restclient.model.Person

class ConferenceParticipants(
    id: String?,
    name: String?,
    person: Person?,
    joinTime: String?,
    leaveTime: String?
) {
    val id: String? = id
    val name: String? = name
    val person: Person? = person
    val joinTime: String? = joinTime
    val leaveTime: String? = leaveTime

    override fun toString(): String {
        // Null string fields print as 'null' inside the quotes.
        return "ConferenceParticipants(id='$id', name='$name', person=$person, joinTime='$joinTime', leaveTime='$leaveTime')"
    }
}
