/*
 * Converts a server conference object into the app's Conference model. Each participant is copied
 * into ConferenceParticipants with an optional Person, and the creator is wrapped as a
 * UserProfile. A null conference fails require. A null or empty participant list gives an empty
 * list.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.conference.model.ConferenceParticipants
import com.ixrivik.android.server.model.ConferenceModel
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.UserProfile

object ConferenceApiUtils {

    fun convertToConference(
        conferenceModel: ConferenceModel.ConferenceObject?
    ): Conference {
        require(conferenceModel != null)

        val participants = ArrayList<ConferenceParticipants>()
        // A participant without a person keeps null there; a person with a missing oid or
        // commonName gets empty strings instead.
        if (!conferenceModel.participants.isNullOrEmpty()) {
            conferenceModel.participants.forEach {
                participants.add(
                    ConferenceParticipants(it.id,
                        it.name,
                        it.person?.let { participant ->
                            Person(participant.oid ?: "", participant.commonName ?: "")
                        },
                        it.joinTime,
                        it.leaveTime)
                )
            }
        }

        // The arguments are positional, so their order must match the Conference constructor; a
        // null creator stays null.
        return Conference(conferenceModel.id,
            conferenceModel.name,
            conferenceModel.host,
            conferenceModel.port,
            participants,
            conferenceModel.creator?.let {
                UserProfile(it.oid, it.commonName)
            },
            conferenceModel.creationTime,
            conferenceModel.activationTime)
    }
}
