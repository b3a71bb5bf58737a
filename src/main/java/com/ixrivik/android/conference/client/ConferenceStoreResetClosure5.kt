/*
 * Singleton mapping that ignores its ConfConsumers argument and returns a new default
 * ConfConsumers.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers

internal object ConferenceStoreResetClosure5 : (ConfConsumers) -> ConfConsumers {
	override fun invoke(it: ConfConsumers): ConfConsumers {
		return ConfConsumers()
	}
}
