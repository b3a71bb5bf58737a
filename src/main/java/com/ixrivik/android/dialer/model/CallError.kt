/*
 * Pairs an error message with a fatal flag; noError is the non-fatal default.
 */
package com.ixrivik.android.dialer.model

data class CallError(val message: String, val isFatal: Boolean) {
    companion object {
        val noError = CallError("", false)
    }
}
