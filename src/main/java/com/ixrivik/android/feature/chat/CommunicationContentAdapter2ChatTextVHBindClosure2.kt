/*
 * Function object that hands each item action and its target communication unchanged to the
 * adapter's onItemAction, which decides how the action is handled.
 */
package com.ixrivik.android.feature.chat

import com.ixrivik.android.feature.chat.vh.CommunicationItemAction
import com.ixrivik.restclient.model.Communication

internal class CommunicationContentAdapter2ChatTextVHBindClosure2(
    private val adapter: CommunicationContentAdapter2
) : (CommunicationItemAction, Communication) -> Unit {
    override fun invoke(action: CommunicationItemAction, target: Communication) {
        adapter.onItemAction(action, target)
    }
}
