/*
 * Captures a peer id, display name and optional user data, and when applied returns a copy of the
 * given MeInConference with those three fields replaced. A null userData is written as null rather
 * than keeping the old value.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConferenceUserData
import com.ixrivik.android.conference.model.MeInConference

internal class ConferenceStoreSetMeClosure(private val peerId: String,
                                           private val displayName: String,
                                           private val userData: ConferenceUserData?
) : (MeInConference) -> MeInConference {
    override fun invoke(me: MeInConference): MeInConference {
        return me.copy(
            id = peerId,
            displayName = displayName,
            userData = userData
        )
    }
}
