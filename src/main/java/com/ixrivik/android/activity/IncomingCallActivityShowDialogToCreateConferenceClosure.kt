/*
 * Choice callback: picking option 1 flags the SIP manager to conference someone else and starts a
 * new call from the activity.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.interfaces.TransferLineCallback
import com.ixrivik.android.sip.SIPManager

class IncomingCallActivityShowDialogToCreateConferenceClosure(
    private val sipManager: SIPManager,
    private val activity: IncomingCallActivity
) : TransferLineCallback {

    override fun onValueChosen(which: Int) {
        // Any value other than 1 does nothing.
        if (which == 1) {
            // The flag is set before newCall() runs.
            sipManager.conferenceSomeoneElse = true
            activity.newCall()
        }
    }
}
