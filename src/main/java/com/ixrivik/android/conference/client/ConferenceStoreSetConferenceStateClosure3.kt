/*
 * Empties the given ConferencePeers in place through its clear method and returns nothing.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferencePeers

internal object ConferenceStoreSetConferenceStateClosure3 : (ConferencePeers) -> Unit {
    override fun invoke(peers: ConferencePeers) {
        peers.clear()
    }
}
