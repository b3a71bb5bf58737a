/*
 * Wraps the telephony system service to report the current call state, whether the phone is idle
 * and whether a SIM card is present.
 */
package com.ixrivik.android.util.systemservicewrappers

import android.content.Context
import android.telephony.TelephonyManager
import com.ixrivik.android.util.Flags

class TelephonyManagerWrapper(private val context: Context) {
    /**
     * Looked up from the context on every access, with nothing cached.
     */
    private val telephonyService: TelephonyManager
        get() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val callState: Int
        get() {
            return telephonyService.callState
        }

    val isPhoneIdle: Boolean
        get() = this.callState == TelephonyManager.CALL_STATE_IDLE

    val isSimCardPresent: Boolean
        get() {
            // Only the absent and unknown SIM states count as no SIM, and unknown returns false
            // whether or not Flags.isChromeBook is set. Every other state counts as present.
            when (telephonyService.simState) {
                TelephonyManager.SIM_STATE_ABSENT -> return false
                TelephonyManager.SIM_STATE_UNKNOWN -> {
                    if (Flags.isChromeBook) {
                        return false
                    }

                    return false
                }
                else -> return true
            }
        }
}
