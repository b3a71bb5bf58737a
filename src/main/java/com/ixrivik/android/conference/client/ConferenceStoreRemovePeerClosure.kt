/*
 * Maps a ConferenceInfo to one whose active speaker is cleared if the captured peer id matches it.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ActiveSpeaker
import com.ixrivik.android.conference.model.ConferenceInfo

internal class ConferenceStoreRemovePeerClosure(private val peerId: String) : (ConferenceInfo) -> ConferenceInfo {
	override fun invoke(info: ConferenceInfo): ConferenceInfo {
		// An empty peerId never clears the speaker; with speaker "p1", id "p1" yields a copy
		// holding a default ActiveSpeaker, while "p2" returns the same info unchanged.
		return if (peerId.isNotEmpty() && peerId == info.activeSpeaker.peerId) {
			info.copy(activeSpeaker = ActiveSpeaker())
		} else {
			info
		}
	}
}
