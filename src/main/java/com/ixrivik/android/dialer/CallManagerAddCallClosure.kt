/*
 * Adds the call held in the atomic reference to the given IxrivikCalls when invoked, and throws if
 * the reference holds null.
 */
package com.ixrivik.android.dialer

import com.ixrivik.android.dialer.model.IxrivikCalls
import java.util.concurrent.atomic.AtomicReference

internal class CallManagerAddCallClosure(private val ixrivikCall: AtomicReference<IxrivikCalls.IxrivikCallWrapper?>) :
    (IxrivikCalls) -> Unit {
    override fun invoke(calls: IxrivikCalls) {
        calls.addCall(ixrivikCall.get()!!)
    }
}
