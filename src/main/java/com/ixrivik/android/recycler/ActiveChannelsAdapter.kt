/*
 * Renders each active call as one styled line: the caller's name, then an arrow and each callee's
 * name, each name followed by an optional subtext whose span is bolded and colored by a presence
 * flag. updateData replaces the whole list and redraws every row. onBindViewHolder passes the
 * wrapper at that position to the holder's bind, which builds the text with getSubText.
 */
package com.ixrivik.android.recycler

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemActiveCallBinding
import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.viewmodel.ActiveChannelViewModel
import com.ixrivik.restclient.model.ActiveChannel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActiveChannelsAdapter : RecyclerView.Adapter<ActiveChannelsAdapter.ActiveChannelViewHolder>(),
    KoinComponent {
    val me: Me by inject()

    /**
     * Backing list owned by the adapter; updateData is the only method that writes it.
     */
    private val items = mutableListOf<ActiveChannelViewModel.ActiveChannelsWrapper>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newItems: List<ActiveChannelViewModel.ActiveChannelsWrapper>) {
        items.clear()
        items.addAll(newItems)
        // Full refresh with no diffing, so every visible row rebinds after each update.
        notifyDataSetChanged()
    }

    inner class ActiveChannelViewHolder(private val binding: ListItemActiveCallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Offsets index into the final concatenated string, so callee offsets add the length of
         * the caller part; for example caller "Ann" with organisation "X" gives "Ann X" with range
         * 4..5, and callee "Bob" with phone user "12" then appends " ➞ Bob 12" with range 12..14.
         */
        fun bind(item: ActiveChannelViewModel.ActiveChannelsWrapper) {
            var stringNameFrom = ""
            var stringNameTo = ""

            var startNameFrom = 0
            var endNameFrom = 0
            var startNameTo = 0
            var endNameTo = 0

            var fromPresence = false
            var toPresence = false

            // Each caller match replaces the caller text instead of appending to it, so with
            // several callers only the last one is shown.
            for (c in item.map.values) {
                if (c.role == CommunicationModel.ChannelRole.CALLER) {
                    val tripleFrom = getSubText(c)

                    fromPresence = tripleFrom.second

                    stringNameFrom = c.name + " "

                    if (tripleFrom.first.isNotEmpty()) {
                        startNameFrom = stringNameFrom.length
                        stringNameFrom += tripleFrom.first
                        endNameFrom = stringNameFrom.length
                    }
                }
            }


            // Callee texts accumulate, but the range variables are overwritten on each match, so
            // the spans mark only the last callee whose subtext is non-empty.
            for (c in item.map.values) {
                if (c.role == CommunicationModel.ChannelRole.CALLEE) {
                    val arrow = " ➞ "
                    val tripleTo = getSubText(c)

                    toPresence = tripleTo.second

                    stringNameTo += arrow + c.name + " "

                    if (tripleTo.first.isNotEmpty()) {
                        startNameTo = stringNameFrom.length + stringNameTo.length
                        stringNameTo += tripleTo.first
                        endNameTo = stringNameFrom.length + stringNameTo.length
                    }
                }
            }

            // When a subtext is empty its range stays 0..0, giving an empty span at the start of
            // the text.
            val ss = SpannableString(stringNameFrom + stringNameTo)

            // presence color
            val onlineFrom = ForegroundColorSpan(itemView.context.resources.getColor(R.color.calendarColor, itemView.context.theme))
            val offlineFrom = ForegroundColorSpan(itemView.context.resources.getColor(R.color.link, itemView.context.theme))
            val onlineTo = ForegroundColorSpan(itemView.context.resources.getColor(R.color.calendarColor, itemView.context.theme))
            val offlineTo = ForegroundColorSpan(itemView.context.resources.getColor(R.color.link, itemView.context.theme))

            // names bold
            val boldFrom = StyleSpan(Typeface.BOLD)
            val boldTo = StyleSpan(Typeface.BOLD)


            // The bold and color spans cover only the subtext ranges, not the names before them.
            ss.setSpan(
                boldFrom,
                startNameFrom,
                endNameFrom,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            ss.setSpan(boldTo, startNameTo, endNameTo, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            // A presence value of true picks calendarColor and false picks link.
            ss.setSpan(
                if (fromPresence) onlineFrom else offlineFrom,
                startNameFrom,
                endNameFrom,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            ss.setSpan(
                if (toPresence) onlineTo else offlineTo,
                startNameTo,
                endNameTo,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )


            binding.name.text = ss
        }

        /**
         * Picks the first non-empty value of organisation name, phone user and phone; presence is
         * true only when the phone user is chosen, and false for the other two cases and when all
         * three are missing.
         */
        fun getSubText(c: ActiveChannel): Pair<String, Boolean> {
            var subText = ""

            var presence = true

            if (c.organisationName != null && c.organisationName.isNotEmpty()) {
                subText = c.organisationName
                presence = false
            } else if (c.phoneUser != null && c.phoneUser != "") {
                subText = c.phoneUser
            } else if (c.phone != null && c.phone != "") {
                subText = c.phone
                presence = false
            } else {
                presence = false
            }

            return Pair(subText, presence)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveChannelsAdapter.ActiveChannelViewHolder {
        val binding = ListItemActiveCallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ActiveChannelViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ActiveChannelsAdapter.ActiveChannelViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
