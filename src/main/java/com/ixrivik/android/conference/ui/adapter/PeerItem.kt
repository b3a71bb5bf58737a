/*
 * An immutable snapshot of one conference participant that the list adapter shows as a single row,
 * including an avatar background colour.
 */
package com.ixrivik.android.conference.ui.adapter

import com.ixrivik.android.conference.model.ConferenceUserData
import com.ixrivik.android.conference.model.enums.ConsumerType

data class PeerItem(
    val id: String,
    val displayName: String,
    val type: PeerItemType,
    val userData: ConferenceUserData?,
    val consumers: Map<String, ConsumerType>,
    val avatarBgColor: Int
)
