/*
 * Reduces two registration flags to one of three SIP login states.
 */
package com.ixrivik.android.util.publisher

enum class SipLoginStatus {
    InProgress,
    Off,
    On,
    ;



    companion object {
        fun from(isRegistered: Boolean, inProgress: Boolean): SipLoginStatus {
            // InProgress wins: from(true, true) gives InProgress, and from(true, false) gives On.
            return when {
                inProgress -> InProgress
                isRegistered -> On
                else -> Off
            }
        }
    }
}
