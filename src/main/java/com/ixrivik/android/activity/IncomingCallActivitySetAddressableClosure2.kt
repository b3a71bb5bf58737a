/*
 * Callback over the call list that attaches the call manager's current addressable under the
 * captured callTime key.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.dialer.model.IxrivikCalls

class IncomingCallActivitySetAddressableClosure2(
    private val callTime: String?,
    private val activity: IncomingCallActivity
) : (IxrivikCalls) -> Unit {
    override fun invoke(it: IxrivikCalls) {
        // When callTime is null, the elvis return leaves invoke without touching the call list.
        it.setAddressable(callTime ?: return, activity.callManager.callAddressable)
    }
}
