/*
 * When invoked, removes the call with the stored ID from the given IxrivikCalls.
 */
package com.ixrivik.android.dialer

import com.ixrivik.android.dialer.model.IxrivikCalls

internal class CallManagerRemoveCallClosure2(private val callID: String) :
    (IxrivikCalls) -> Unit {
    override fun invoke(calls: IxrivikCalls) {
        calls.removeCall(callID)
    }
}
