/*
 * Shows a chat panel for a conference. init must be called first: it builds the ChatContentAdapter
 * that updateData feeds and wires the dismiss and send buttons. Typed text goes out through the
 * ConferenceClient stamped with the current time. Incoming message lists go through updateData,
 * which follows the newest message only when the user is already at the bottom.
 */
package com.ixrivik.android.conference.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.conference.client.ConferenceClient
import com.ixrivik.android.conference.model.ConferenceMessage
import com.ixrivik.android.conference.ui.adapter.ChatContentAdapter
import com.ixrivik.android.databinding.ViewConferenceChatBinding

class ConferenceChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val binding: ViewConferenceChatBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_conference_chat, this, true)

    /**
     * Stays null until init runs, so updateData called earlier reports 0 inserted items and
     * scrolls nothing.
     */
    private var adapter: ChatContentAdapter? = null

    fun init(client: ConferenceClient?, onDismiss: () -> Unit) {
        binding.btnDismiss.setOnClickListener {
            onDismiss()
        }

        adapter = ChatContentAdapter()
        binding.rvChatMessages.layoutManager = LinearLayoutManager(context)
        binding.rvChatMessages.adapter = adapter
        binding.btnSendMessage.setOnClickListener {
            binding.etMessage.text?.toString().orEmpty().let { message ->
                if (message.isNotEmpty()) {
                    client?.sendChatMessage(message, System.currentTimeMillis())
                    binding.etMessage.text?.clear()
                }
            }
        }
    }

    fun updateData(messages: List<ConferenceMessage>): Int {
        val itemsInsertedCount = adapter?.updateData(messages) ?: 0
        if (itemsInsertedCount > 0) {
            // canScrollVertically(1) is false when the list already shows its bottom. With 20
            // messages and the last one visible, it jumps to index 19. Otherwise the user's scroll
            // position is left alone.
            if (!binding.rvChatMessages.canScrollVertically(1)) {
                binding.rvChatMessages.scrollToPosition(messages.size - 1)
            }
        }
        return itemsInsertedCount
    }

}
