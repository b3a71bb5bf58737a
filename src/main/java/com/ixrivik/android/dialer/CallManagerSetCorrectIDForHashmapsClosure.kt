/*
 * When invoked, copies an old call's common name, landline, number, addressable flag and incoming
 * flag onto the entry keyed by the ID currently held in the atomic reference.
 */
package com.ixrivik.android.dialer

import com.ixrivik.android.dialer.model.IxrivikCalls
import java.util.concurrent.atomic.AtomicReference

internal class CallManagerSetCorrectIDForHashmapsClosure(
    private val valueTemp: AtomicReference<String?>, private val callOld: IxrivikCalls.IxrivikCallWrapper?
) : (IxrivikCalls) -> Unit {
    override fun invoke(ixrivikCalls: IxrivikCalls) {
        // If callOld is null, every setter receives null values; if the reference is null, the
        // first get throws before anything is set.
        ixrivikCalls.setCommonName(valueTemp.get()!!, callOld?.commonName)
        ixrivikCalls.setLandline(valueTemp.get()!!, callOld?.landline)
        ixrivikCalls.setNumber(valueTemp.get()!!, callOld?.number)
        ixrivikCalls.setAddressable(valueTemp.get()!!, callOld?.addressable)
        ixrivikCalls.setIsIncoming(valueTemp.get()!!, callOld?.isIncoming)
    }
}
