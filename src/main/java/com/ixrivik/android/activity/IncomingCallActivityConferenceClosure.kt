/*
 * OK-button listener for a confirmation dialog, bound to one SIP session and to the incoming-call
 * activity whose SIP manager it reaches.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.sip.SIPSession

class IncomingCallActivityConferenceClosure(
    private val call: SIPSession, private val activity: IncomingCallActivity
) : DialogOkCancel.DialogOkClickListener {

    /**
     * Runs when the dialog reports an OK click.
     */
    override fun onDialogOkClick() {
        val calls = ArrayList<SIPSession>()
        calls.add(call)
        activity.sipManager.getIxrivikConferenceCallHandler()
    }
}
