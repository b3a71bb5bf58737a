/*
 * Singleton mapping that ignores the given ConferenceItems and returns a newly built default
 * ConferenceItems.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferenceItems

internal object ConferenceStoreResetClosure7 : (ConferenceItems) -> ConferenceItems {
	override fun invoke(it: ConferenceItems): ConferenceItems {
		return ConferenceItems()
	}
}
