/*
 * Copies caller details from an optional wrapper into the calls store under the session's call id.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.dialer.model.IxrivikCalls

internal class SIPManagerOldLogicNoConnectionServiceClosure(
    private val session: SIPSession,
    private val callerId: IxrivikCalls.IxrivikCallWrapper?
) : (IxrivikCalls) -> Unit {
    override fun invoke(calls: IxrivikCalls) {
        // With a null wrapper, every one of the five setters receives null.
        calls.setCommonName(session.callId, callerId?.commonName)
        calls.setLandline(session.callId, callerId?.landline)
        calls.setNumber(session.callId, callerId?.number)
        calls.setAddressable(session.callId, callerId?.addressable)
        calls.setIsIncoming(session.callId, callerId?.isIncoming)
    }
}
