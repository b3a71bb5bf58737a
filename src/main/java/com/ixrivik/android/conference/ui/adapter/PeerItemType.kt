/*
 * The kinds of row a participant list entry can represent.
 */
package com.ixrivik.android.conference.ui.adapter

enum class PeerItemType {
    Me,
    Peer,
    Screen
}
