/*
 * A function object that removes an entry from a ConferenceItems by the id of the captured
 * Conference, not by the Conference object itself.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.conference.model.ConferenceItems

internal class ConferenceStoreRemoveConferenceItemClosure(private val item: Conference) : (ConferenceItems) -> Unit {
	override fun invoke(peers: ConferenceItems) {
		peers.removeConferenceItem(item.id)
	}
}
