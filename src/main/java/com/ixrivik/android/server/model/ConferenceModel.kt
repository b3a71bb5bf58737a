/*
 * Groups the Gson-mapped types for conference data. An ActiveConferenceResponse holds a list of
 * items, and each item wraps a ConferenceObject under the JSON key object. That conference nests
 * its participants and its creator as profile objects. ConferencePost and ConferenceInvitationLink
 * are separate single-field payloads.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Model for conferences
 */
class ConferenceModel {
    data class ActiveConferenceResponse(
        @SerializedName("data") val data: List<ConferenceItem>
    )

    data class ConferenceItem(
        @SerializedName("object") val conference: ConferenceObject
    )

    /**
     * Only id and participants are non-nullable, and the creation and activation times stay raw
     * strings.
     */
    data class ConferenceObject(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("host") val host: String?,
        @SerializedName("port") val port: Int?,
        @SerializedName("participants") val participants: List<ConferenceParticipantObject>,
        @SerializedName("creator") val creator: UserProfileObject?,
        @SerializedName("creationTime") val creationTime: String?,
        @SerializedName("activationTime") val activationTime: String?
    )

    data class UserProfileObject(
        @SerializedName("oid") val oid: String?,
        @SerializedName("commonName") val commonName: String?
    )

    /**
     * The person reuses UserProfileObject, so its oid and commonName may each be absent.
     */
    data class ConferenceParticipantObject(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("person") val person: UserProfileObject?,
        @SerializedName("joinTime") val joinTime: String?,
        @SerializedName("leaveTime") val leaveTime: String?
    )

    data class ConferencePost(
        @SerializedName("value") val value: String
    )

    /**
     * The link is a plain string read from the JSON key object, not a nested conference.
     */
    data class ConferenceInvitationLink(
        @SerializedName("object") val conference: String
    )
}
