package com.ixrivik.android.recycler

import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback

/**
 * Marks the holder's voicemail as heard and clears its unread state once the media controller reports back.
 */
class RecentContactContentAdapterRecentContactViewHolderCallbackIxrivikMediaControllerClosure internal constructor(private val holder: RecentContactContentAdapter.RecentContactViewHolder): ActivityToFragmentCommunicationCallback {
    /**
     * The passed value is ignored. Any report back from the media controller marks the voicemail
     * as heard.
     */
    override fun sendData(value: String) {
        holder.item.lastCommunication.isVoicemailIsHeard = true
        // Without bound props, only the item is updated and the unread indicator stays as it was.
        holder.binding.props?.hasUnreadMessages?.set(false)
    }
}
