/*
 * Maps a ConferenceInfo to a copy whose connectionState is the captured ConnectionState.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferenceInfo
import com.ixrivik.android.conference.model.enums.ConnectionState

internal class ConferenceStoreSetConferenceStateClosure(private val state: ConnectionState) : (ConferenceInfo) -> ConferenceInfo {
	override fun invoke(info: ConferenceInfo): ConferenceInfo {
		// copy keeps every other field, so only connectionState changes.
		return info.copy(connectionState = state)
	}
}
