/*
 * Logs each phone call lifecycle callback passed down from PhonecallReceiver; only the two
 * call-start callbacks also store the Context they receive.
 */
package com.ixrivik.android.dialer

import android.content.Context
import com.ixrivik.android.util.logging.Log
import java.util.Date

class CallReceiver : PhonecallReceiver() {
    override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date?) {
        Log.i("CallReceiver", "Call onIncomingCallStarted")
        context = ctx
    }

    override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date?) {
        Log.i("CallReceiver", "Call onOutgoingCallStarted")
        context = ctx
    }

    override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date?, end: Date?) {
        Log.i("CallReceiver", "Call onIncomingCallEnded")
    }

    override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date?, end: Date?) {
        Log.i("CallReceiver", "Call onOutgoingCallEnded")
    }

    override fun onMissedCall(ctx: Context, number: String?, start: Date?) {
        Log.i("CallReceiver", "Call onMissedCall")
    }

    /**
     * Stays null until an incoming or outgoing call starts, each later start overwrites it, and
     * end or missed callbacks leave it unchanged.
     */
    var context: Context? = null
}
