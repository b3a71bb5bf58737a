/*
 * Displays a chat transcript in a RecyclerView, choosing one of three row layouts by each
 * message's origin. getItemViewType maps the origin to a type code, onCreateViewHolder inflates
 * the matching binding into a holder, and onBindViewHolder passes the message at that position to
 * the holder's bind. The message list lives only in items and changes only through updateData,
 * which diffs the old and new lists and dispatches granular change events.
 */
package com.ixrivik.android.conference.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.conference.model.ConferenceMessage
import com.ixrivik.android.conference.model.enums.ConferenceMessageOrigin
import com.ixrivik.android.databinding.ItemMeMessageBinding
import com.ixrivik.android.databinding.ItemPeerMessageBinding
import com.ixrivik.android.databinding.ItemSystemMessageBinding
import com.ixrivik.android.util.logging.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatContentAdapter : RecyclerView.Adapter<AbsMessageViewHolder>() {

    companion object {
        private const val TAG = "ChatContentAdapter"

        /**
         * View type codes; getItemViewType and onCreateViewHolder must use the same mapping.
         */
        private const val TYPE_SYSTEM_MESSAGE = 0
        private const val TYPE_ME_MESSAGE     = 1
        private const val TYPE_PEER_MESSAGE   = 2

        /**
         * Formats 24-hour hours and minutes, e.g. 14:05, in the device's default time zone.
         */
        private val dateFormat = SimpleDateFormat("HH:mm", Locale.UK)
    }

    private val items: MutableList<ConferenceMessage> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsMessageViewHolder {
        return when (viewType) {
            TYPE_ME_MESSAGE -> {
                val binding = ItemMeMessageBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                MeMessageViewHolder(binding)
            }
            TYPE_PEER_MESSAGE -> {
                val binding = ItemPeerMessageBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                PeerMessageViewHolder(binding)
            }
            TYPE_SYSTEM_MESSAGE -> {
                val binding = ItemSystemMessageBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                SystemMessageViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun onBindViewHolder(holder: AbsMessageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is exhaustive over the three origins, so every message gets a type that
     * onCreateViewHolder knows.
     */
    override fun getItemViewType(position: Int): Int {
        val message = items[position]
        return when (message.origin) {
            ConferenceMessageOrigin.System -> TYPE_SYSTEM_MESSAGE
            ConferenceMessageOrigin.Me -> TYPE_ME_MESSAGE
            ConferenceMessageOrigin.Peer -> TYPE_PEER_MESSAGE
        }
    }

    /**
     * Replaces the whole list and returns the change in item count: with 5 shown and 8 passed it
     * returns 3, and a shorter list gives a negative value.
     */
    fun updateData(messages: List<ConferenceMessage>): Int {
        Log.d(TAG, "updateData()::Messages count = ${messages.size}")
        // Computed from itemCount before items is touched, so it reflects the old size.
        val delta = messages.size - itemCount
        // The callback holds a reference to items itself, not a copy, so the diff must run before
        // the clear below.
        val diffResult = DiffUtil.calculateDiff(ChatDiffCallback(items, messages))
        items.clear()
        items.addAll(messages)
        // Dispatched after the new messages are in place, so rebinding positions read the new
        // list.
        diffResult.dispatchUpdatesTo(this)
        return delta
    }

    inner class SystemMessageViewHolder(private val binding: ItemSystemMessageBinding):
                AbsMessageViewHolder(binding.root) {

        override fun bind(item: ConferenceMessage) {
            binding.tvSystemMessageContent.text = item.content
        }
    }

    inner class MeMessageViewHolder(private val binding: ItemMeMessageBinding) :
                AbsMessageViewHolder(binding.root) {

        override fun bind(item: ConferenceMessage) {
            binding.tvMeMessageContent.text = item.content
            // Own messages with isOk false get a red background, others light blue.
            binding.tvMeMessageContent.setBackgroundResource(if (item.isOk) {
                android.R.color.holo_blue_light
            } else {
                R.color.conference_red
            })
            binding.tvMeMessageTimestamp.text = dateFormat.format(Date(item.timestampMs))
        }
    }

    inner class PeerMessageViewHolder(private val binding: ItemPeerMessageBinding) :
                AbsMessageViewHolder(binding.root) {

        override fun bind(item: ConferenceMessage) {
            // An empty author is shown as "Anon".
            binding.tvPeerMessageAuthor.text = if (item.author.isNotEmpty())
                                               item.author else "Anon"
            binding.tvPeerMessageContent.text = item.content
            binding.tvPeerMessageTimestamp.text = dateFormat.format(Date(item.timestampMs))
        }
    }

    private class ChatDiffCallback(
                private val oldList: List<ConferenceMessage>,
                private val newList: List<ConferenceMessage>):
                DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Messages are matched by timestamp alone, so two with the same timestampMs count as the
         * same item.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int)
                = oldList[oldPos].timestampMs == newList[newPos].timestampMs

        /**
         * Destructuring takes the second and third components, named content and author here; only
         * those decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int)
                = oldList[oldPos].let { (_, content, author) ->
                    content to author
                } == newList[newPos].let { (_, content, author) ->
                    content to author
                }
    }
}
