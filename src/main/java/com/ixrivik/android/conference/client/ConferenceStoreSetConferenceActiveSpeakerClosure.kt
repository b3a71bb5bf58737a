/*
 * Maps a ConferenceInfo to a copy whose active speaker is rebuilt from the captured values.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ActiveSpeaker
import com.ixrivik.android.conference.model.ConferenceInfo

internal class ConferenceStoreSetConferenceActiveSpeakerClosure(
	private val peerId: String,
	private val volume: Int
) : (ConferenceInfo) -> ConferenceInfo {
	override fun invoke(info: ConferenceInfo): ConferenceInfo {
		// Only activeSpeaker changes; for peer "p1" and volume 5 the copy holds
		// ActiveSpeaker("p1", 5).
		return info.copy(activeSpeaker = ActiveSpeaker(peerId, volume))
	}
}
