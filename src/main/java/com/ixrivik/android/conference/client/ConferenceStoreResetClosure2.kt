/*
 * Singleton mapping that ignores the given MeInConference and returns a newly built default
 * MeInConference.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.MeInConference

internal object ConferenceStoreResetClosure2 : (MeInConference) -> MeInConference {
	override fun invoke(it: MeInConference): MeInConference {
		return MeInConference()
	}
}
