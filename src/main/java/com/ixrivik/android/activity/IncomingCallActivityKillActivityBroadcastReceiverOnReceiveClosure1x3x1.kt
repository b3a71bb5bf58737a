/*
 * Callback over the call list that labels the ringing call with a contact name. The name comes
 * from the call manager's lookup on a GSM display name or a phone number.
 */
package com.ixrivik.android.activity

import android.content.Context
import com.ixrivik.android.dialer.toGsmCall
import com.ixrivik.android.dialer.model.IxrivikCalls

class IncomingCallActivityKillActivityBroadcastReceiverOnReceiveClosure1x3x1(
    private val activity: IncomingCallActivity,
    private val item: IxrivikCalls.IxrivikCallWrapper,
    private val phoneNumber: String,
    private val context: Context
) : (IxrivikCalls) -> Unit {
    override fun invoke(calls: IxrivikCalls) {
        // If the wrapper has no GSM call, or the converted call has a null display name, the
        // captured phone number is looked up instead.
        calls.setCommonName(
            activity.callManager.ringingCallID,
            activity.callManager.getContactName(item.gsmCall?.toGsmCall(activity)?.displayName ?: phoneNumber, context)
        )
    }
}
