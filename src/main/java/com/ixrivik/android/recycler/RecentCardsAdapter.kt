/*
 * Shows a fixed list of AddressableReference items in a RecyclerView and passes row taps to a
 * UserClickedListener. onCreateViewHolder inflates one row binding, and onBindViewHolder fills it
 * with the item at that position.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListRecentCardsBinding
import com.ixrivik.restclient.model.AddressableReference

class RecentCardsAdapter(
    private val items: List<AddressableReference>,
    private val listener: UserClickedListener
) : RecyclerView.Adapter<RecentCardsAdapter.RecentCardsViewHolder>() {

    interface UserClickedListener {
        fun onItemClicked(item: AddressableReference)
    }

    inner class RecentCardsViewHolder(private val binding: ListRecentCardsBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressableReference, listener: UserClickedListener) = with(binding) {
            // The click listener is set again on every bind, so a recycled row reports the item it
            // now holds.
            root.setOnClickListener { listener.onItemClicked(item) }
            name.text = item.commonName
            // Shows the row's adapter position plus one, so the row at position 0 shows "1".
            unread.text = (bindingAdapterPosition + 1).toString()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentCardsViewHolder {
        return with(parent.context) {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: ListRecentCardsBinding = ListRecentCardsBinding.inflate(LayoutInflater.from(this), parent, false)
            RecentCardsViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecentCardsViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
