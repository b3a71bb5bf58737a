package com.ixrivik.android.conference.ui.adapter

internal enum class PeerItemType {
    Me,
    Peer,
    Screen
}
