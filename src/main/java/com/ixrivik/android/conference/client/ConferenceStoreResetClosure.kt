/*
 * Singleton mapping that ignores the given ConferenceInfo and returns a newly built default
 * ConferenceInfo.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferenceInfo

internal object ConferenceStoreResetClosure : (ConferenceInfo) -> ConferenceInfo {
	override fun invoke(it: ConferenceInfo): ConferenceInfo {
		return ConferenceInfo()
	}
}
