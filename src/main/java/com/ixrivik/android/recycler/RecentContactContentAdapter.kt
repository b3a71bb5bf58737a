/*
 * Shows an inbox of contacts as RecyclerView rows, each wrapped as an InboxListItem header or
 * content item. New contacts arrive through updateData, which wraps them, diffs them against the
 * current rows with PeerDiffCallback, swaps the list and dispatches the changes.
 * onCreateViewHolder picks a header or contact holder by view type. Contact holders bind a
 * per-holder InboxProps, toggle selection in the InboxStore on long press, navigate to a
 * participant on tap and render the media controller. The lastRetrieved text is shown as a footer
 * on whichever row is currently last.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivityHamburgerBar
import com.ixrivik.android.databinding.ListItemCommunicationDateHeaderBinding
import com.ixrivik.android.databinding.ListItemRecentContactV4Binding
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.feature.chat.view.IxrivikMediaControllerHelper
import com.ixrivik.android.feature.inbox.InboxListItem
import com.ixrivik.android.feature.inbox.InboxVH
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.props.InboxProps
import com.ixrivik.android.recycler.adapter.ContentAdapterItemPosition
import com.ixrivik.android.recycler.viewholder.BaseCommunicationViewHolder
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Handles Contact objects from an inbox
class RecentContactContentAdapter(
        private val recentContactClickListener: RecentContactClickListener,
        private val store: InboxStore,
        private val lifecycleOwner: LifecycleOwner,
        private val activity: FragmentActivity)
    : BaseCommunicationContentAdapter<Contact, InboxListItem, InboxVH>(), KoinComponent {

    /**
     * Injected lazily through Koin on first access; me and mePrefs go into every InboxProps built
     * for a contact row.
     */
    val me: Me by inject()
    val mePrefs: MePrefs by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()

    /**
     * Footer text for the last row, where null means no footer. It is only read when a row binds,
     * so a new value shows only after the last row is rebound.
     */
    var lastRetrieved: String? = null

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it has to cover every InboxListItem subtype. A new
        // subtype needs a view type here and a branch in onCreateViewHolder.
        return when (items[position]) {
            is InboxListItem.HeaderItem -> VIEW_TYPE_HEADER
            is InboxListItem.ContentItem -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxVH {
        return when (viewType) {
            VIEW_TYPE_CONTENT -> {
                val binding = ListItemRecentContactV4Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )

                // Data binding observes LiveData only when it has a lifecycle owner, so rows
                // update while that owner is active.
                binding.lifecycleOwner = lifecycleOwner

                // Each contact holder gets its own InboxProps. The adapter is passed as
                // ContentAdapterItemPosition so the base holder can look up neighbouring rows.
                return RecentContactViewHolder(
                        binding,
                        InboxProps(activity.application, store, me, mePrefs),
                        this
                )
            }
            VIEW_TYPE_HEADER -> {
                val binding = ListItemCommunicationDateHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )

                binding.lifecycleOwner = lifecycleOwner

                HeaderVH(binding)
            }
            else -> throw IllegalStateException("Unsupported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: InboxVH, position: Int) {
        // The holder casts the item to its own expected subtype, so the view type and the item at
        // this position must agree.
        holder.bind(items[position], position, recentContactClickListener)
    }

    override fun getDate(item: Contact): Calendar {
        // An undated last communication counts as dated now.
        return item.lastCommunication.date ?: Calendar.getInstance()
    }

    override fun isLastItem(pos: Int) = pos == itemCount - 1

    override fun isFirstItem(pos: Int) = pos == 0

    override fun getItem(pos: Int): Contact? {
        return when (val item = items.getOrNull(pos)) {
            is InboxListItem.ContentItem -> item.contact
            else -> null
        }
    }

    override fun getNextItem(pos: Int): Contact? {
        // Returns null at or past the last row. getItem also returns null for header rows, so with
        // 5 rows, pos 4 gives null and pos 2 gives the contact at 3 only if that row is content.
        val c = if (isLastItem(pos) || pos >= itemCount) null else getItem(pos + 1)

        return c
    }

    override fun getPreviousItem(pos: Int): Contact? {
        // pos 0 gives null, and so does any pos above itemCount. pos equal to itemCount still
        // returns getItem(itemCount - 1).
        val c = if (isFirstItem(pos) || pos > itemCount) null else getItem(pos - 1)

        return c
    }

    override fun updateData(data: List<Contact>) {
        // Every incoming contact becomes a ContentItem; no header rows are built here.
        val newItems = mutableListOf<InboxListItem>()

        data.forEach { contact -> newItems.add(InboxListItem.ContentItem(contact)) }

        // The callback holds items itself, not a copy, so the diff must run before items is
        // cleared. calculateDiff is synchronous, so it has finished by the time of the clear.
        val diffItems = DiffUtil.calculateDiff(
                PeerDiffCallback(
                        oldList = items,
                        newList = newItems
                )
        )

        // Captured before the swap: this is the index of the row that used to be last.
        val lastIndex = itemCount - 1

        items.clear()
        items.addAll(newItems)

        diffItems.dispatchUpdatesTo(this)

        // Rebinds the former last row so renderFooter re-checks isLastItem and can drop a footer
        // that no longer belongs there.
        notifyItemChanged(lastIndex)
    }

    interface RecentContactClickListener {
        /**
         * onAvatar is true for taps on the avatar and false for taps on the row body.
         */
        fun onItemClicked(contact: Contact, pos: Int, onAvatar: Boolean = false)
    }

    inner class HeaderVH(private val binding: ListItemCommunicationDateHeaderBinding)
        : InboxVH(binding) {
        override fun bind(item: InboxListItem,
                          pos: Int,
                          listener: RecentContactClickListener) {
            // Binding a ContentItem here would throw ClassCastException.
            binding.tvHeader.text = (item as InboxListItem.HeaderItem).text
        }
    }

    inner class RecentContactViewHolder(
            val binding: ListItemRecentContactV4Binding,
            private val inboxProps: InboxProps,
            adapter: ContentAdapterItemPosition<Contact>)
        : BaseCommunicationViewHolder<Contact>(
            binding,
            adapter) {
        /**
         * Set in bind; getCommunication and render read it, so calling them before the first bind
         * throws UninitializedPropertyAccessException.
         */
        lateinit var item: Contact
        private lateinit var lastCommunication: Communication
        /**
         * One callback per holder, reused across every rebind.
         */
        private val callbackIxrivikMediaController = RecentContactContentAdapterRecentContactViewHolderCallbackIxrivikMediaControllerClosure(this)

        override fun getDate(previousItem: Contact): Calendar {
            return previousItem.lastCommunication.date ?: Calendar.getInstance()
        }

        override fun getCommunication(): Communication {
            return item.lastCommunication
        }

        override fun bind(item: InboxListItem,
                          pos: Int,
                          listener: RecentContactClickListener) {
            item as InboxListItem.ContentItem

            // Holders are recycled across contacts, so the props are reconnected to the new
            // contact on every bind.
            inboxProps.connect(lifecycleOwner, item.contact)
            binding.props = inboxProps
            this.item = item.contact
            // Cached because participant click listeners read lastCommunication when clicked, so
            // it must belong to the contact currently bound.
            this.lastCommunication = item.contact.lastCommunication

            initClickListeners(listener, item.contact, pos)
            // Listeners are wired first, then the footer and media controller are rendered.
            render(pos)
        }

        private fun initClickListeners(
                listener: RecentContactClickListener,
                item: Contact,
                pos: Int) {
            val onLongClickListener = View.OnLongClickListener {
                // Only a hamburger-bar activity that is not moving reacts. The press toggles the
                // contact's selection in the store, keyed by the addressable oid. Incomplete
                // addressables cannot be selected and show a toast instead.
                if (activity is BaseActivityHamburgerBar && !activity.isMoving) {
                    val addressable = item.addressable
                    if (!addressable.isIncompleteAddressable) {
                        if (store.isSelected(addressable.oid)) {
                            store.removeFromSelected(addressable.oid)
                        } else {
                            store.addToSelected(addressable.oid, item)
                        }
                    } else {
                        Toast.makeText(itemView.context, "Cannot add Unknown", Toast.LENGTH_SHORT).show()
                    }
                }

                // Always true, so the long press is consumed in every case and the normal click
                // does not fire after it.
                return@OnLongClickListener true
            }

            binding.clInboxItem.setOnClickListener {
                listener.onItemClicked(item, pos)
            }

            binding.clInboxItem.setOnLongClickListener(onLongClickListener)

            binding.cvAvatar.setOnLongClickListener(onLongClickListener)

            binding.cvAvatar.setOnClickListener {
                listener.onItemClicked(item, pos, true)
            }

            // Reads the props assigned in bind, so this must run after binding.props is set.
            val viewState = binding.props?.arrowTitleVisible?.get() == true

            if (viewState) {
                binding.contactData.recentParticipantFrom
                        .setOnClickListener(getParticipantClickListener(lastCommunication.fromParticipant))

                binding.contactData.recentParticipantsTo.setOnClickListener(
                        getParticipantClickListener(getPrimaryToParticipant(getToParticipantsToShow(lastCommunication)))
                )
            }

            binding.contactData.clVoicemail.setOnClickListener {
                // Flips the expanded flag and redraws the media controller right away instead of
                // waiting for a rebind.
                item.lastCommunication?.let { comm ->
                    comm.isExpanded = !comm.isExpanded
                    inboxProps.onExpanded(comm)

                    IxrivikMediaControllerHelper.renderMediaController(
                            binding.contactData.ixrivikMediaController,
                            comm,
                            callbackIxrivikMediaController
                    )
                }
            }
        }

        private fun render(pos: Int) {
            renderFooter(pos)

            IxrivikMediaControllerHelper.renderMediaController(
                    binding.contactData.ixrivikMediaController,
                    item.lastCommunication,
                    callbackIxrivikMediaController)
        }

        /**
         * Returns null when the addressee is missing or incomplete, so the view gets no listener.
         */
        private fun getParticipantClickListener(participant: Addressee?): View.OnClickListener? {
            val addressable = participant?.addressable

            return if (addressable != null && !addressable.isIncompleteAddressable) {
                View.OnClickListener {
                    // disable navigation if the communication type is message
                    when (lastCommunication.communicationType) {
                        // Checked at click time against whichever communication is bound then;
                        // message communications do not navigate.
                        Communication.CommunicationType.MESSAGE -> return@OnClickListener
                        else -> {}
                    }

                    // The target screen receives the participant's addressable with input type
                    // NONE.
                    val args = bundleOf(
                            "communicationInputType" to CommunicationInputType.NONE,
                            "addressableReference" to addressable
                    )

                    activity.findNavController(R.id.activity_main_fragment_container)
                            .navigate(
                                    R.id.addressable_communication_dest_dest,
                                    args
                            )
                }
            } else {
                null
            }
        }

        private fun renderFooter(pos: Int) {
            // The footer appears only on the last row when lastRetrieved is set. For example, with
            // 10 rows, pos 9 gets the footer and pos 8 does not.
            if (isLastItem(pos) && lastRetrieved != null) {
                inboxProps.hasFooter.set(true)
                inboxProps.footerText.set(lastRetrieved)

                // Clears any click handler on the root view; row taps still reach clInboxItem's
                // own listener.
                itemView.setOnClickListener(null)
            } else {
                inboxProps.hasFooter.set(false)
            }
        }
    }

    companion object {
        /**
         * These values only need to be distinct; they are compared in getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
    }

    /**
     * Row identity is decided by ids, and row content by the fields the row displays.
     */
    class PeerDiffCallback(
            private val oldList: List<InboxListItem>,
            private val newList: List<InboxListItem>
    ) :
            DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old: InboxListItem = oldList[oldItemPosition]
            val new: InboxListItem = newList[newItemPosition]

            return when {
                old is InboxListItem.HeaderItem && new is InboxListItem.HeaderItem -> {
                    old.text == new.text
                }
                old is InboxListItem.ContentItem && new is InboxListItem.ContentItem -> {
                    // A row counts as the same only if both the contact and its last communication
                    // share oids. A new message therefore shows up as a removal plus an insertion,
                    // not as a change.
                    old.contact.addressable.oid == new.contact.addressable.oid
                            && old.contact.lastCommunication.oid == new.contact.lastCommunication.oid
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old: InboxListItem = oldList[oldItemPosition]
            val new: InboxListItem = newList[newItemPosition]

            return when {
                old is InboxListItem.HeaderItem && new is InboxListItem.HeaderItem -> {
                    old.text == new.text
                }
                old is InboxListItem.ContentItem && new is InboxListItem.ContentItem -> {
                    // Relies on Communication's equality. A change in name or icon alone produces
                    // a change notification for the row.
                    old.contact.lastCommunication == new.contact.lastCommunication
                            && old.contact.addressable.commonName == new.contact.addressable.commonName
                            && old.contact.addressable.iconId == new.contact.addressable.iconId
                }
                else -> false
            }
        }
    }
}
