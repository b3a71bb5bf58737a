/*
 * Returns a copy of MeInConference with isFrontCam flipped, so applying it twice restores the
 * original value.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.MeInConference

internal object ConferenceStoreToggleActiveCamClosure : (MeInConference) -> MeInConference {
    override fun invoke(me: MeInConference): MeInConference {
        return me.copy(isFrontCam = !me.isFrontCam)
    }
}
