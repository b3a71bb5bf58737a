/*
 * Maps a MeInConference to a copy whose camInProgress flag equals the captured Boolean, leaving
 * other fields unchanged.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.MeInConference

internal class ConferenceStoreSetCamInProgressClosure(private val inProgress: Boolean) : (MeInConference) -> MeInConference {
	override fun invoke(me: MeInConference): MeInConference {
		return me.copy(camInProgress = inProgress)
	}
}
