/*
 * Shows a list of Person entries by common name and reports taps through OnColleagueClickListener.
 * updateData swaps in a whole new list, and each bind fills one inflated row from the item at its
 * position.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListItemAddressableWithAdditionalInfoBinding
import com.ixrivik.restclient.model.Person

class ColleagueContentAdapter(private val listener: ColleagueContentAdapter.OnColleagueClickListener) : RecyclerView.Adapter<ColleagueContentAdapter.ColleagueViewHolder>() {

    private val items = ArrayList<Person>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColleagueViewHolder {
        val binding: ListItemAddressableWithAdditionalInfoBinding = ListItemAddressableWithAdditionalInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColleagueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColleagueViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<Person>) {
        // Clearing before adding keeps a copy of the caller's list, so later changes to that list
        // do not affect the rows shown here.
        items.clear()
        items.addAll(newItems)

        // Every row is rebound, because no per-item change information is computed.
        notifyDataSetChanged()
    }

    inner class ColleagueViewHolder(private val binding: ListItemAddressableWithAdditionalInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Person, listener: ColleagueContentAdapter.OnColleagueClickListener) {
            binding.addressableName.text = item.commonName
            // This row layout is shared with other lists; here the extra info line is always
            // hidden.
            binding.additionalInfo.visibility = View.GONE

            binding.root.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface OnColleagueClickListener {
        fun onClick(item: Person)
    }

}
