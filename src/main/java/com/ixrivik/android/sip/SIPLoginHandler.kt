/*
 * Callbacks reporting a SIP login's outcome as a success or failure message.
 */
package com.ixrivik.android.sip

interface SIPLoginHandler {
    fun onLoginSuccess(message: String)
    fun onLoginFailure(errorMessage: String)
}
