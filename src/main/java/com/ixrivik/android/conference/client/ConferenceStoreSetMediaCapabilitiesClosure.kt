/*
 * Holds mic and camera send flags and, when applied, returns a copy of MeInConference with only
 * canSendMic and canSendCam replaced.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.MeInConference

internal class ConferenceStoreSetMediaCapabilitiesClosure(
    private val canSendMic: Boolean,
    private val canSendCam: Boolean
) : (MeInConference) -> MeInConference {
    override fun invoke(me: MeInConference): MeInConference {
        return me.copy(
            canSendMic = canSendMic,
            canSendCam = canSendCam
        )
    }
}
