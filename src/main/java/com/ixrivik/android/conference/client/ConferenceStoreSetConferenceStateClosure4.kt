/*
 * Empties the given ConfProducers in place through its clear method and returns Unit.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfProducers

internal object ConferenceStoreSetConferenceStateClosure4 : (ConfProducers) -> Unit {
    override fun invoke(producers: ConfProducers) {
        producers.clear()
    }
}
