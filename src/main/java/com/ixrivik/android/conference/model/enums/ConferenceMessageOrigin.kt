/*
 * Enumerates three origins a conference message can have: System, Me, Peer.
 */
package com.ixrivik.android.conference.model.enums

enum class ConferenceMessageOrigin {
    System,
    Me,
    Peer
}
