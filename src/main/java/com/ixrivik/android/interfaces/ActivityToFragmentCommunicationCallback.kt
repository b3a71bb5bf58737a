/*
 * Declares one callback that hands a single String value to its implementer.
 */
package com.ixrivik.android.interfaces

interface ActivityToFragmentCommunicationCallback {
    fun sendData(data: String)
}
