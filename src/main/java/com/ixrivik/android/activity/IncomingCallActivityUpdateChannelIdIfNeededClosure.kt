/*
 * Callback over the call list that stores a caller's channel ID on the wrapped call and logs the
 * new value.
 */
package com.ixrivik.android.activity

import com.bosphere.filelogger.FL
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.restclient.model.Caller

class IncomingCallActivityUpdateChannelIdIfNeededClosure(
    private val item: IxrivikCalls.IxrivikCallWrapper,
    private val newCall: Caller,
    private val activity: IncomingCallActivity
) : (IxrivikCalls) -> Unit {

    override fun invoke(it: IxrivikCalls) {
        // The wrapper's id selects which call receives newCall's channel ID.
        it.setChannelId(item.id, newCall.channelId)
        // The log line uses the activity's tag.
        FL.i(activity.tag, "Channel ID updated! " + newCall.channelId)
    }
}
