/*
 * Shows a list of organisation headers and phone number rows, and reports a tapped number to an
 * OnItemClickedListener. getItemViewType maps each item to a header or number type. For that type,
 * onCreateViewHolder picks a voice-mode or plain layout from the static dialFromVoice flag, and
 * onBindViewHolder then routes on the holder class. In voice mode each number row gets a spoken
 * index. onBindViewHolder stores a count in the shared phoneNumberIndex field, and the holder's
 * bind increments it, so those two steps depend on running in that order.
 */
package com.ixrivik.android.recycler

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemDialPhoneNumberBinding
import com.ixrivik.android.databinding.ListItemDialUserBinding
import com.ixrivik.android.fragment.dialogs.DialogDialPhoneNumberCountDown
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.data.TelecomAddressUtils
import com.ixrivik.android.recycler.item.DialPhoneItem
import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * numbersAbove is added to every voice index, so the first number row in this list shows
 * numbersAbove + 1.
 */
class DialPhoneContentAdapter(
    private val items: List<DialPhoneItem>,
    private val listener: OnItemClickedListener,
    private val numbersAbove: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Resolved lazily from Koin; both number holders pass it to TelecomAddressUtils to build the
     * remark line.
     */
    private val stringFormatter: StringFormatter by inject()

    // Set from the row position and incremented when a phone number row is bound in voice mode
    private var phoneNumberIndex = 1

    /**
     * Both bindings are inflated on each call, but only one becomes the holder's view and the
     * other is discarded.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val userBinding =
            ListItemDialUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val phoneBinding =
            ListItemDialPhoneNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                // dialFromVoice is read when the holder is created, not when it is bound, and a
                // null value selects the plain phone layout.
                if (DialogDialPhoneNumberCountDown.dialFromVoice == true) {
                    HeaderUserViewHolder(userBinding)
                } else {
                    HeaderPhoneViewHolder(phoneBinding)
                }
            }
            ITEM_VIEW_TYPE_ITEM -> {
                if (DialogDialPhoneNumberCountDown.dialFromVoice == true) {
                    ItemUserViewHolder(userBinding)
                } else {
                    ItemPhoneViewHolder(phoneBinding)
                }
            }
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    /**
     * Dispatch is by holder class, not by view type, so a holder keeps the layout chosen at
     * creation even if dialFromVoice has changed since.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderUserViewHolder) {
            val item = getItem(position) as DialPhoneItem.OrganizationItem
            holder.bind(item.organizationName)
        } else if (holder is HeaderPhoneViewHolder) {
            val item = getItem(position) as DialPhoneItem.OrganizationItem
            holder.bind(item.organizationName)
        } else if (holder is ItemUserViewHolder) {
            val item = getItem(position) as DialPhoneItem.PhoneNumberItem
            // Example: numbersAbove = 3 and items [header, number, header, number]; at position 3
            // one number comes before, so the field becomes 4 and the row's bind shows 5.
            phoneNumberIndex = numbersAbove + items.take(position).count { it is DialPhoneItem.PhoneNumberItem }
            holder.bind(item.phoneNumber, listener)
        } else if (holder is ItemPhoneViewHolder) {
            val item = getItem(position) as DialPhoneItem.PhoneNumberItem
            holder.bind(item.phoneNumber, listener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Headers and numbers get separate view types, so RecyclerView reuses header holders only for
     * headers and header styling never reaches a number row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DialPhoneItem.OrganizationItem -> ITEM_VIEW_TYPE_HEADER
            is DialPhoneItem.PhoneNumberItem -> ITEM_VIEW_TYPE_ITEM
        }
    }

    private fun getItem(position: Int): DialPhoneItem {
        return items[position]
    }

    /**
     * Organisation row for voice mode: grey background and bold, smaller text, with the index and
     * remark hidden.
     */
    private inner class HeaderUserViewHolder(private val userBinding: ListItemDialUserBinding) :
        RecyclerView.ViewHolder(userBinding.root) {
        fun bind(item: String) {
            userBinding.apply {
                // An empty listener keeps the header clickable but makes a tap do nothing.
                root.setOnClickListener { /* no-op */ }
                root.setBackgroundResource(R.color.ixrivikLightGrey)
                tvDialPhoneVoiceCommand.visibility = View.GONE
                tvDialPhoneValue.text = item
                // getDimension returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX.
                tvDialPhoneValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.text_size_small_dp)
                )
                tvDialPhoneValue.setTextColor(
                    itemView.resources.getColor(
                        R.color.black,
                        itemView.context.theme
                    )
                )
                // Passing the current typeface keeps its family and only adds bold.
                tvDialPhoneValue.setTypeface(tvDialPhoneValue.typeface, Typeface.BOLD)
                tvDialPhoneRemark.visibility = View.GONE
            }
        }
    }

    /**
     * Same header styling as HeaderUserViewHolder but on the plain layout, which also hides the
     * phone icon.
     */
    private inner class HeaderPhoneViewHolder(private val phoneBinding: ListItemDialPhoneNumberBinding) :
        RecyclerView.ViewHolder(phoneBinding.root) {
        fun bind(item: String) {
            phoneBinding.apply {
                root.setOnClickListener { /* no-op */ }
                root.setBackgroundResource(R.color.ixrivikLightGrey)
                ivDialPhoneIcon.visibility = View.GONE
                tvDialPhoneVoiceCommand.visibility = View.GONE
                tvDialPhoneValue.text = item
                tvDialPhoneValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.resources.getDimension(R.dimen.text_size_small_dp)
                )
                tvDialPhoneValue.setTextColor(
                    itemView.resources.getColor(
                        R.color.black,
                        itemView.context.theme
                    )
                )
                tvDialPhoneValue.setTypeface(tvDialPhoneValue.typeface, Typeface.BOLD)
                tvDialPhoneRemark.visibility = View.GONE
            }
        }
    }

    /**
     * Number row for voice mode: shows the spoken index, the number and its metadata remark, and
     * forwards taps with the PhoneNumber.
     */
    private inner class ItemUserViewHolder(private val userBinding: ListItemDialUserBinding) :
        RecyclerView.ViewHolder(userBinding.root) {
        fun bind(item: PhoneNumber, listener: OnItemClickedListener) {
            userBinding.apply {
                root.setOnClickListener { listener.onItemClicked(item) }
                root.setBackgroundResource(R.color.transparent)
                // Pre-increment turns the count stored by onBindViewHolder into a 1-based index
                // after numbersAbove; a bind without that assignment would reuse a stale value.
                tvDialPhoneVoiceCommand.text = (++phoneNumberIndex).toString()
                tvDialPhoneVoiceCommand.visibility = View.VISIBLE
                tvDialPhoneValue.text = item.number
                tvDialPhoneValue.setTextColor(itemView.resources.getColor(R.color.black, itemView.context.theme))
                tvDialPhoneRemark.text = TelecomAddressUtils.formatPhoneNumberMetadata(stringFormatter, item)
            }
        }
    }

    /**
     * Number row for the plain layout: phone icon shown, voice index hidden.
     */
    private inner class ItemPhoneViewHolder(private val phoneBinding: ListItemDialPhoneNumberBinding) :
        RecyclerView.ViewHolder(phoneBinding.root) {
        fun bind(item: PhoneNumber, listener: OnItemClickedListener) {
            phoneBinding.apply {
                root.setOnClickListener { listener.onItemClicked(item) }
                root.setBackgroundResource(R.color.transparent)
                ivDialPhoneIcon.visibility = View.VISIBLE
                tvDialPhoneVoiceCommand.visibility = View.GONE
                tvDialPhoneValue.text = item.number
                tvDialPhoneValue.setTextColor(itemView.resources.getColor(R.color.black, itemView.context.theme))
                tvDialPhoneRemark.text = TelecomAddressUtils.formatPhoneNumberMetadata(stringFormatter, item)
            }
        }
    }

    /**
     * Implemented by the caller to receive the number from a tapped row; header taps never reach
     * it.
     */
    interface OnItemClickedListener {
        fun onItemClicked(item: PhoneNumber)
    }

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder throws on any other value.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }
}
