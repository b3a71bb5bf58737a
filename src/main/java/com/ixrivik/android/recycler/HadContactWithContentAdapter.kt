/*
 * Shows a list of HadContactWith entries in a RecyclerView, using one of two row layouts chosen
 * once by the fromOthers flag. updateData replaces the whole list and refreshes every row.
 * onBindViewHolder hands each item and the shared click listener to its holder, which fills either
 * the avatar row or the plain info row. AvatarManager and StatusUtils are injected lazily through
 * Koin.
 */
package com.ixrivik.android.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemAddressableWithAdditionalInfoBinding
import com.ixrivik.android.databinding.ListItemAddressableWithAvatarBinding
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.HadContactWith
import com.ixrivik.restclient.model.PresenceStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HadContactWithContentAdapter : RecyclerView.Adapter<HadContactWithContentAdapter.HadContactWithViewHolder>, KoinComponent {
   private val listener: OnHadContactWithClickListener
   /**
    * This flag is fixed for the adapter's lifetime and copied into every holder. It decides both
    * which layout becomes the row and which branch of bind runs.
    */
   private val fromOthers: Boolean
   private val avatarManager: AvatarManager by inject()
   private val statusUtils: StatusUtils by inject()
   /**
    * Private backing list that only updateData changes, so callers' lists are copied rather than
    * shared.
    */
   private val items: MutableList<HadContactWith> = ArrayList()
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HadContactWithViewHolder {
      // Both bindings are inflated for every holder, but the holder constructor attaches only one
      // of them as the row.
      val avatarBinding = ListItemAddressableWithAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      val infoBinding = ListItemAddressableWithAdditionalInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return HadContactWithViewHolder(fromOthers, avatarBinding, infoBinding)
   }
   override fun onBindViewHolder(holder: HadContactWithViewHolder, position: Int) {
      holder.bind(items[position], listener)
   }
   override fun getItemCount(): Int = items.size
   @SuppressLint("NotifyDataSetChanged")
   fun updateData(newItems: MutableList<HadContactWith>) {
      // Clearing and then re-adding copies newItems, so later edits to the caller's list do not
      // reach the adapter. An empty list empties the view.
      items.clear()
      items.addAll(newItems)
      // A full refresh rebinds every visible row, which also re-runs the last-row divider check.
      notifyDataSetChanged()
   }
   constructor(listener: OnHadContactWithClickListener, fromOthers: Boolean = false) : super() {
      this.listener = listener
      this.fromOthers = fromOthers
   }
   inner class HadContactWithViewHolder : RecyclerView.ViewHolder {
      private val fromOthers: Boolean
      private val avatarBinding: ListItemAddressableWithAvatarBinding
      private val infoBinding: ListItemAddressableWithAdditionalInfoBinding
      fun bind(item: HadContactWith, listener: OnHadContactWithClickListener) {
         val addressable = item.addressable
         if (fromOthers) {
            avatarManager.setAvatar(AvatarSource.from(addressable), avatarBinding.ivAvatarImageView)
            // Rows with NO_STATUS hide the icon. Any other status is converted with toUserStatus
            // and drawn together with the busy flag.
            if (addressable.presenceInfo.status != PresenceStatus.NO_STATUS) {
               statusUtils.setStatusIconImageViewForMeAndDevice(
                  avatarBinding.ivStatusIconView,
                  addressable.presenceInfo.status.toUserStatus(),
                  addressable.presenceInfo.isBusy
               )
            } else {
               avatarBinding.ivStatusIconView.visibility = View.GONE
            }
            avatarBinding.tvUserName.text = addressable.commonName
            avatarBinding.tvUserDesc.text = IxrivikDateUtils.createDateContactsText(item.lastCommunicationDate)
            avatarBinding.tvNotificationCount.text = item.notificationsCount.toString()
            // The count and action-button texts are filled in, but both views are hidden in this
            // layout.
            avatarBinding.tvNotificationCount.visibility = View.GONE
            avatarBinding.tvActionButton.text = itemView.context.getString(R.string.show_in_tab)
            avatarBinding.tvActionButton.visibility = View.GONE
            // Only the final row hides its divider. With 5 items, the holder at position 4 gets an
            // invisible divider, so no line is drawn under the last entry.
            if (bindingAdapterPosition == this@HadContactWithContentAdapter.itemCount - 1) {
               avatarBinding.vDivider.visibility = View.INVISIBLE
            }
         } else {
            // The info layout shows only the name and the formatted last-contact date.
            infoBinding.addressableName.text = addressable.commonName
            infoBinding.additionalInfo.text = IxrivikDateUtils.createDateContactsText(item.lastCommunicationDate)
         }
         // The listener is set on every bind and replaces the previous one, so a recycled row
         // reports the addressable it now shows.
         itemView.setOnClickListener { listener.onClick(addressable) }
      }
      // The root view comes from the avatar layout for others, otherwise from the additional-info layout.
      constructor(fromOthers: Boolean, avatarBinding: ListItemAddressableWithAvatarBinding, infoBinding: ListItemAddressableWithAdditionalInfoBinding) : super(if (fromOthers) avatarBinding.root else infoBinding.root) {
         this.fromOthers = fromOthers
         this.avatarBinding = avatarBinding
         this.infoBinding = infoBinding
      }
   }
   /**
    * An implementation is passed to the adapter's constructor and receives the addressable
    * reference of the tapped row.
    */
   public interface OnHadContactWithClickListener {
      abstract fun onClick(item: AddressableReference)
   }
}
