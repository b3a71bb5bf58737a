/*
 * Singleton mapping that ignores its ConfProducers argument and returns a new default
 * ConfProducers.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfProducers

internal object ConferenceStoreResetClosure4 : (ConfProducers) -> ConfProducers {
	override fun invoke(it: ConfProducers): ConfProducers {
		return ConfProducers()
	}
}
