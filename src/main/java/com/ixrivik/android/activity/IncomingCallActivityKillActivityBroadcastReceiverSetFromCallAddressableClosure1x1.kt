/*
 * Callback over the call list that copies the call manager's current addressable common name onto
 * the ringing call.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.dialer.model.IxrivikCalls

class IncomingCallActivityKillActivityBroadcastReceiverSetFromCallAddressableClosure1x1(
    private val activity: IncomingCallActivity
) : (IxrivikCalls) -> Unit  {
    override fun invoke(it: IxrivikCalls) {
        // The !! throws NullPointerException if callAddressable is still null when this runs.
        it.setCommonName(activity.callManager.ringingCallID, activity.callManager.callAddressable!!.commonName)
    }
}
