/*
 * Pairs a peer id with an integer volume value, both having defaults.
 */
package com.ixrivik.android.conference.model

data class ActiveSpeaker(
    val peerId: String = "",
    val volume: Int = 0,
)
