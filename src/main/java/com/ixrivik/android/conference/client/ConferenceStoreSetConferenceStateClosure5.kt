/*
 * Empties the given ConfConsumers in place; its clear call drops every tracked consumer wrapper.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfConsumers

internal object ConferenceStoreSetConferenceStateClosure5 : (ConfConsumers) -> Unit {
    override fun invoke(consumers: ConfConsumers) {
        consumers.clear()
    }
}
