/*
 * Singleton mapping that ignores the given ConferencePeers and returns a newly built default
 * ConferencePeers.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers

internal object ConferenceStoreResetClosure3 : (ConferencePeers) -> ConferencePeers {
	override fun invoke(it: ConferencePeers): ConferencePeers {
		return ConferencePeers()
	}
}
