/*
 * Lists user search results, and each row shows a 1-based voice index, the common name and the
 * primary organisation in brackets. A tap hands the row's AddressableSearchReference to a
 * UserClickedListener. Every row uses the same layout, so the adapter has no view type logic.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListItemDialUserBinding
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.restclient.model.AddressableSearchReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialUserContentAdapter(
    private val items: List<AddressableSearchReference>,
    private val listener: UserClickedListener
) : RecyclerView.Adapter<DialUserContentAdapter.DialUserViewHolder>(), KoinComponent {
    private val stringFormatter: StringFormatter by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialUserViewHolder {
        val binding = ListItemDialUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DialUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DialUserViewHolder, position: Int) {
        // The listener is set again on each bind, so a reused holder's click handler captures its
        // current item.
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DialUserViewHolder(
        private val binding: ListItemDialUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressableSearchReference, listener: UserClickedListener) {
            binding.apply {
                root.setOnClickListener { listener.onItemClicked(item) }
                // The index comes from the holder's adapter position, so the third row shows 3.
                tvDialPhoneVoiceCommand.text = (bindingAdapterPosition + 1).toString()
                tvDialPhoneVoiceCommand.visibility = View.VISIBLE
                tvDialPhoneValue.text = item.commonName
                // The organisation text comes from createOptionalSuffixBetweenBrackets, so how a
                // missing name appears depends on that formatter.
                tvDialPhoneRemark.text = stringFormatter.createOptionalSuffixBetweenBrackets(
                    item.primaryOrganisationName
                )
            }
        }
    }

    interface UserClickedListener {
        fun onItemClicked(item: AddressableSearchReference)
    }
}
