/*
 * Immutable conference state whose defaults give no id or URL, a NEW connection state and a
 * default ActiveSpeaker.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.conference.model.enums.ConnectionState

data class ConferenceInfo(
    val conferenceId: String? = null,
    val url: String? = null,
    val connectionState: ConnectionState = ConnectionState.NEW,
    val activeSpeaker: ActiveSpeaker = ActiveSpeaker(),
)
