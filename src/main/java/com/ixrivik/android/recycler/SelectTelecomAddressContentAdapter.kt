/*
 * Shows a list of telecom addresses to pick from. Tapping any row reports that row's address to
 * the listener, and the row equal to the initial value is drawn in bold. On every bind the adapter
 * hands the item, the initial value and the listener to the holder, so holders keep no selection
 * state of their own.
 */
package com.ixrivik.android.recycler

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.SelectItemTelecomAddressBinding
import com.ixrivik.restclient.model.TelecomAddress

class SelectTelecomAddressContentAdapter(
    private val items: List<TelecomAddress>,
    private val initialValue: TelecomAddress,
    private val listener: TelecomAddressSelectListener
) :
    RecyclerView.Adapter<SelectTelecomAddressContentAdapter.SelectTelecomAddressViewHolder>() {
    /**
     * Listener to get the selected item
     */
    interface TelecomAddressSelectListener {
        fun onItemSelected(item: TelecomAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTelecomAddressViewHolder {
        val binding = SelectItemTelecomAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectTelecomAddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectTelecomAddressViewHolder, position: Int) {
        holder.bind(items[position], initialValue, listener)
    }

    override fun getItemCount(): Int = items.size

    inner class SelectTelecomAddressViewHolder(private val binding: SelectItemTelecomAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TelecomAddress, initialValue: TelecomAddress, listener: TelecomAddressSelectListener) {
            // The click listener is set again on each bind and captures this item, so a recycled
            // holder reports the address it now shows, not the one it showed before.
            binding.root.setOnClickListener { listener.onItemSelected(item) }

            binding.telecomAddressView.text = item.address
            binding.telecomLabelView.text = getLabelText(item.label)

            // Make bold the initial value
            if (item == initialValue) {
                binding.telecomAddressView.typeface = Typeface.DEFAULT_BOLD
            } else {
                // Resetting to the default typeface is needed because a recycled view may still
                // carry bold from an earlier row.
                binding.telecomAddressView.typeface = Typeface.DEFAULT
            }
        }

        /**
         * An empty label stays the empty string. Otherwise it is wrapped with a leading space, so
         * "work" becomes " (work)".
         */
        private fun getLabelText(label: String) = if (label.isNotEmpty()) " ($label)" else label

    }

}
