/*
 * Singleton mapping that ignores its ConfNotify argument and returns a new default ConfNotify.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfNotify

internal object ConferenceStoreResetClosure6 : (ConfNotify) -> ConfNotify {
	override fun invoke(it: ConfNotify): ConfNotify {
		return ConfNotify()
	}
}
