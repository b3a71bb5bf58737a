/*
 * Ignores the incoming state and returns a new MeInConference built with no arguments.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.MeInConference

internal object ConferenceStoreSetConferenceStateClosure2 : (MeInConference) -> MeInConference {
    override fun invoke(me: MeInConference) = MeInConference()
}
