/*
 * Shows a list of addressable entries, each with buttons for call, chat, SMS, calendar, address
 * book and video call that report the chosen type to an AddressableClickListener. updateData diffs
 * the new list against the current one by oid and dispatches granular changes. Tapping a row
 * toggles its opened flag, closes every other row, notifies the listener and hands the whole list
 * to the FavouritesStore. Long presses reach the listener through the normal long-click listener
 * or, on Chromebooks, through a touch listener that detects a DOWN followed by a CANCEL.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixrivik.android.activity.BaseActivityHamburgerBar
import com.ixrivik.android.databinding.ListItemAddressableWithCommunicationButtonsBinding
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.props.FavouritesProps
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.util.Flags
import com.ixrivik.restclient.model.AddressableInfo
import com.ixrivik.restclient.model.AddressableReference

import org.koin.core.component.KoinComponent

class AddressableInfoContentAdapter(
    private val activity: FragmentActivity,
    private val listener: AddressableClickListener,
    private val capabilityPrefs: CapabilityPrefs,
    private val store: FavouritesStore,
    private val lifecycleOwner: LifecycleOwner,
) :
    RecyclerView.Adapter<AddressableInfoContentAdapter.AddressableInfoViewHolder>(),
    KoinComponent {
    /**
     * PeerDiffCallback reads this same list instance as its old list, and row clicks mutate the
     * opened flags of its elements.
     */
    private val items = mutableListOf<AddressableInfo>()
    /**
     * Last touch action seen by any row's touch listener; all holders share it, so it holds the
     * most recent event across the whole list.
     */
    private var previousEvent = MotionEvent.ACTION_UP

    class PeerDiffCallback(
        private val oldList: List<AddressableInfo>,
        private val newList: List<AddressableInfo>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Identity is the addressable oid, so an entry whose name changes is matched rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = oldList[oldPos]
            val new = newList[newPos]
            return old.addressable.oid == new.addressable.oid
        }

        /**
         * Only presence and the two common names count as content, so a change confined to other
         * fields, such as opened, does not rebind the row.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = oldList[oldPos]
            val new = newList[newPos]
            return old.presenceInfo == new.presenceInfo &&
                    old.addressable.commonName == new.addressable.commonName &&
                    old.commonName == new.commonName
        }
    }

    /**
     * Each holder owns one FavouritesProps created in onCreateViewHolder and reconnects it to the
     * current item on every bind.
     */
    inner class AddressableInfoViewHolder(
        private val binding: ListItemAddressableWithCommunicationButtonsBinding,
        private val favouritesProps: FavouritesProps
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressableInfo, pos: Int, listener: AddressableClickListener) {
            favouritesProps.connect(lifecycleOwner, item)
            binding.props = favouritesProps

            // pos is the adapter position at bind time, and the listeners capture that value.
            initClickListeners(
                listener,
                item,
                pos,
                onLongClickListener = {
                    if (activity is BaseActivityHamburgerBar) {
                        if (!activity.isMoving) {
                            listener.onAddressableLongClicked(item, pos)
                        }
                    }
                    true
                },
            )
        }

        private fun initClickListeners(
            listener: AddressableClickListener,
            item: AddressableInfo,
            pos: Int,
            onLongClickListener: View.OnLongClickListener,
        ) {
            // On ChromeBooks a long press arrives as DOWN followed by CANCEL
            val onTouchListener =
                View.OnTouchListener { _, event ->
                    val action = event.action

                    // DOWN then CANCEL triggers the callback; DOWN then UP does not, and neither
                    // does a CANCEL that follows a MOVE.
                    if (action == MotionEvent.ACTION_CANCEL && previousEvent == MotionEvent.ACTION_DOWN) {
                        listener.onAddressableLongClicked(item, pos)
                    }
                    previousEvent = action

                    // Returning false leaves the event unconsumed, so the normal click and
                    // long-click listeners still run.
                    false
                }

            val onClickListener = View.OnClickListener {
                // Entries match on oid content, so a different object with an equal oid counts as
                // the same entry; clicking an open row closes it, and clicking a closed row opens
                // it and closes whichever row was open.
                for (element in items) {
                    if (item.addressable.oid.contentEquals(element.addressable.oid)) {
                        element.opened = !element.opened
                    } else {
                        if (element.opened) {
                            element.opened = false
                        }
                    }
                }

                listener.onItemClicked(item.addressable, pos)
                // The store receives the list after the opened flags have changed.
                store.updateFavItems(items)
            }
            binding.listItemIxrivikObjectReference.clParent.setOnClickListener(onClickListener)
            binding.listItemIxrivikObjectReference.clParent.setOnLongClickListener(
                onLongClickListener
            )

            // The touch listener is installed only on Chromebooks.
            if (Flags.isChromeBook) {
                binding.listItemIxrivikObjectReference.clParent.setOnTouchListener(onTouchListener)
            }

            binding.listItemIxrivikObjectReference.ivMainSearchCall.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.PHONE)
            }
            binding.listItemIxrivikObjectReference.ivMainSearchChat.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.CHAT)
            }
            binding.listItemIxrivikObjectReference.ivMainSearchSms.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.SMS)
            }
            binding.listItemIxrivikObjectReference.ivMainSearchCalendar.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.CALENDAR)
            }
            binding.listItemIxrivikObjectReference.ivMainSearchAddressBook.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.ADDRESS_BOOK)
            }
            binding.listItemIxrivikObjectReference.ivMainSearchVideoCall.setOnClickListener {
                listener.onItemClickedType(item.addressable, IxrivikSearchType.WEB_RTC)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AddressableInfoViewHolder {
        val binding =
            ListItemAddressableWithCommunicationButtonsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // Capability prefs and lifecycle owner are set once per inflated view, not on each bind.
        binding.capPrefs = capabilityPrefs
        binding.lifecycleOwner = lifecycleOwner

        return AddressableInfoViewHolder(binding, FavouritesProps(activity.application, store))
    }

    fun updateData(newItems: List<AddressableInfo>) {
        // The diff must be computed before items is cleared, because the callback's old list is
        // this same list object and clearing first would make the old list appear empty.
        val diff = DiffUtil.calculateDiff(PeerDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: AddressableInfoViewHolder, position: Int) {
        holder.bind(items[position], position, listener)
    }

    override fun getItemCount() = items.size

    /**
     * Callbacks for a long press, a row tap and a tap on one of the per-type buttons.
     */
    interface AddressableClickListener {
        fun onAddressableLongClicked(item: AddressableInfo, pos: Int)

        fun onItemClicked(item: AddressableReference, pos: Int)

        fun onItemClickedType(item: AddressableReference, ixrivikSearchType: IxrivikSearchType)
    }
}
