/*
 * Orders call wrappers by ascending creation time, with compareValues placing a null time before
 * any other.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.dialer.model.IxrivikCalls

class CallsAdapterUpdateDataInlinedSortedByClosure  : Comparator<IxrivikCalls.IxrivikCallWrapper> {
    override fun compare(
        o1: IxrivikCalls.IxrivikCallWrapper,
        o2: IxrivikCalls.IxrivikCallWrapper
    ): Int {
        return compareValues(o1.creationTime, o2.creationTime)

    }
}
