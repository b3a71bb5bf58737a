/*
 * Function object that passes an original message oid straight to the adapter listener's
 * onGotoOriginalMessage.
 */
package com.ixrivik.android.feature.chat

internal class CommunicationContentAdapter2ChatOtherVHBindClosure(private val adapter: CommunicationContentAdapter2) :
    (String) -> Unit {
    override fun invoke(originalMessageOid: String) =
        adapter.listener.onGotoOriginalMessage(originalMessageOid)
}
