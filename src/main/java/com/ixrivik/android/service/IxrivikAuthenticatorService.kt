package com.ixrivik.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.ixrivik.android.util.communication.IxrivikAccountAuthenticator

/** A bound Service that instantiates the authenticator when bound.  */
class IxrivikAuthenticatorService : Service() {
    /*
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    override fun onBind(intent: Intent): IBinder? {
        // Each bind builds a new authenticator and hands the system only its IBinder, which
        // carries the account calls.
        return IxrivikAccountAuthenticator(this).iBinder
    }
}
