/*
 * Shows phone lines as avatar rows, each with an action button that passes its line to the given
 * listener. updateData replaces the whole list, leaving out the line stored as selected in
 * MePrefs, and then redraws everything. The view holder is an inner class so it can use the
 * adapter's Koin-injected avatar manager.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemAddressableWithAvatarBinding
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.XCCPhoneLine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhoneLinesContentAdapter(private val listener: PhonelineClickListener) : RecyclerView.Adapter<PhoneLinesContentAdapter.PhonelinesViewHolder>(),
   KoinComponent {

   private val avatarManager: AvatarManager by inject()
   private val mePrefs: MePrefs by inject()
   /**
    * Backing list read by getItemCount and onBindViewHolder; only updateData changes it.
    */
   private val items = mutableListOf<XCCPhoneLine>()

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonelinesViewHolder {
      return PhonelinesViewHolder(
         ListItemAddressableWithAvatarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
         )
      )
   }

   override fun onBindViewHolder(holder: PhonelinesViewHolder, position: Int) {
      val item = items[position]
      holder.bind(item, listener)
   }

   override fun getItemCount(): Int {

      return items.size
   }

   /**
    * For example, given lines A, B and C with B stored as selected, the adapter ends up holding A
    * and C.
    */
   fun updateData(newItems: List<XCCPhoneLine>) {
      items.clear()

      //filter selected item from items

      val filterItems = newItems.filter { i -> i.oid != mePrefs.selectedLine?.oid }

      items.addAll(filterItems)

      // Signals a full refresh, since the list was cleared and refilled rather than changed item
      // by item.
      notifyDataSetChanged()

   }

   inner class PhonelinesViewHolder(private val binding: ListItemAddressableWithAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

      fun bind(item: XCCPhoneLine, listener: PhonelineClickListener) {

         val associatedAddressable = item.associatedAddressable

         avatarManager.setAvatar(AvatarSource.from(associatedAddressable), binding.ivAvatarImageView)

         binding.tvUserName.text = item.commonName
         binding.tvUserDesc.text = itemView.context.getString(R.string.no_contact_yet)

         binding.tvNotificationCount.visibility = View.INVISIBLE
         binding.ivStatusIconView.visibility = View.INVISIBLE
         binding.tvActionButton.visibility = View.VISIBLE

         // Hides the divider on the row bound at the last adapter position.
         if(bindingAdapterPosition == itemCount - 1)
            binding.vDivider.visibility = View.INVISIBLE

         // Only the action button reacts to taps; the row itself gets no click handler.
         binding.tvActionButton.setOnClickListener {
            listener.onClick(item)
         }
      }
   }

   interface PhonelineClickListener {
      fun onClick(item: XCCPhoneLine)
   }
}
