/*
 * Wraps a CallStrategy with a Context so that toString returns a localized label for that
 * strategy. Equality and hashing look only at the strategy, so two wrappers built with different
 * contexts compare equal.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.restclient.model.CallStrategy

class CallStrategyWrapper(private val context: Context, val callStrategy: CallStrategy) {

    override fun toString(): String {
        // The when has no else branch, so it must name every CallStrategy constant, and a new
        // constant needs its own label here.
        return when (callStrategy) {
            CallStrategy.DIRECT -> context.getString(R.string.dial_strategy_direct)
            CallStrategy.FORCED_ON_PBX -> context.getString(R.string.dial_strategy_call_back)
            CallStrategy.THROUGH_IXRIVIK -> context.getString(R.string.dial_strategy_call_through)
            CallStrategy.SIP -> context.getString(R.string.dial_strategy_sip)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison means a subclass instance never equals a plain wrapper.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as CallStrategyWrapper

        return callStrategy == that.callStrategy
    }

    override fun hashCode(): Int {
        return callStrategy.hashCode()
    }
}
