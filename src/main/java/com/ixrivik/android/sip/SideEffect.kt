/*
 * Lists the singleton side effects that the call state machine attaches to its transitions. The
 * transition listener matches each one by object identity.
 */
package com.ixrivik.android.sip

open class SideEffect {

        object WasAnswered : SideEffect()
        object WasClosed : SideEffect()
        object WasDisconnected : SideEffect()
        object IsRinging : SideEffect()
        object IsDialing : SideEffect()
        object HasFailed : SideEffect()

        object SetHold : SideEffect()
        object SetUnhold : SideEffect()
    }
