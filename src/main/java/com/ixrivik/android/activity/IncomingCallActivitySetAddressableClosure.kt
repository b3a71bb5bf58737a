/*
 * Callback over the call list that attaches the call manager's current addressable to the call
 * with the captured SIP call ID.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.dialer.model.IxrivikCalls

class IncomingCallActivitySetAddressableClosure(
    private val sipCallID: String,
    private val activity: IncomingCallActivity
) : (IxrivikCalls) -> Unit {
    override fun invoke(it: IxrivikCalls) {
        // The addressable is read when this runs, not when the object is built, and may be null.
        it.setAddressable(sipCallID, activity.callManager.callAddressable)
    }
}
