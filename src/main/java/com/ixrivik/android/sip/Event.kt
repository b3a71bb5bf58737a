/*
 * Defines a fixed set of singleton call events, from answering and ringing to hold and wrap-up.
 */
package com.ixrivik.android.sip

open class Event {

    object AnswerCall : Event()
    object CloseCall : Event()

    object StartRinging : Event()
    object StartDialing : Event()
    object StartConnecting : Event()

    object CallFailed: Event()

    object HoldCall: Event()
    object ContinueCall: Event()

    object WrapUp: Event()
}
