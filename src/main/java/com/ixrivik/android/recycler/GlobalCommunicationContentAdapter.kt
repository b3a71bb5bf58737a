/*
 * Shows a list of communications in a RecyclerView with two row kinds: date headers and content
 * rows. updateData wraps each Communication in a content item and stamps it with the current
 * search text. It then diffs the result against the previous rows with DiffCallback and swaps the
 * backing list before dispatching the changes. Each content view holder owns one
 * GlobalCommunicationProps, which is reconnected to the item on every bind. The holder also wires
 * clicks: row and avatar clicks go to the listener, participant clicks navigate, the voicemail
 * area toggles expansion, and call-reply starts a call through StartCallHandler.
 */
package com.ixrivik.android.recycler

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemCommunicationDateHeaderBinding
import com.ixrivik.android.databinding.ListItemGlobalPropsBinding
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.android.feature.chat.GlobalCommunicationVH
import com.ixrivik.android.feature.chat.view.IxrivikMediaControllerHelper
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.props.GlobalCommunicationProps
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.util.ImageUtils
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * activity supplies the application for the props, the nav controller for participant navigation
 * and the host for calls; lifecycleOwner is attached to every inflated binding and passed to the
 * props on bind.
 */
class GlobalCommunicationContentAdapter(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val store: CommunicationStore,
    private val recentContactClickListener: RecentContactClickListener,
    private val messageListener: MessageListener
) : RecyclerView.Adapter<GlobalCommunicationVH>(), KoinComponent {

    /**
     * These injected dependencies are resolved through Koin on first access, not at construction.
     */
    val avatarManager: AvatarManager by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    val imageUtils: ImageUtils by inject()
    val versionPrefs: VersionPrefs by inject()
    val ixrivikDialerManager: IxrivikDialerManager by inject()
    val startCallHandler: StartCallHandler by inject()
    val me: Me by inject()
    val mePrefs: MePrefs by inject()

    /**
     * Copied onto every Communication in updateData and handed to the props on each bind, so a new
     * value shows in rows only after the next updateData or bind.
     */
    var searchString: String = ""

    /**
     * Backing rows for position, count and view type; updateData is the only method here that
     * replaces its contents.
     */
    private val items: MutableList<CommunicationListItem> = ArrayList()

    fun updateData(data: List<Communication>) {
        // Mutates the caller's Communication objects, not copies, so the same objects carry the
        // search text afterwards.
        data.forEach { it.search = searchString }

        val newList = ArrayList<CommunicationListItem>().apply {
            data.forEach { add(CommunicationListItem.ContentItem(it)) }
        }

        // DiffCallback receives the items list itself, not a copy, so the diff must finish before
        // items is cleared; calculateDiff runs synchronously here, which makes the following clear
        // safe.
        val result = DiffUtil.calculateDiff(DiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        // Dispatched after the swap so that getItemCount and binds triggered by the updates
        // already see the new rows.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GlobalCommunicationVH {

        // Each supported branch assigns the holder; any other view type throws before the return
        // is reached.
        lateinit var holder: GlobalCommunicationVH

        when (viewType) {
            VIEW_TYPE_CONTENT -> {
                val binding = ListItemGlobalPropsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // Gives the binding a lifecycle so observable values used by the layout
                    // refresh while the owner is active.
                    lifecycleOwner = this@GlobalCommunicationContentAdapter.lifecycleOwner
                }

                // One props instance per created holder; recycled holders reuse it and reconnect
                // it in bind.
                val communicationProps = GlobalCommunicationProps(
                    activity.application,
                    store,
                    me,
                    mePrefs
                )

                holder = ContentCommunicationVH(binding, communicationProps)
            }
            VIEW_TYPE_HEADER -> {
                val binding = ListItemCommunicationDateHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    lifecycleOwner = this@GlobalCommunicationContentAdapter.lifecycleOwner
                }

                holder = HeaderCommunicationVH(binding)
            }
            else -> throw IllegalStateException("Unsupported viewType: $viewType")
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: GlobalCommunicationVH,
        position: Int
    ) {
        holder.bind(
            item = items[position],
            pos = position,
            listener = recentContactClickListener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when needs no else branch because it covers both item kinds; each kind maps to the
        // layout built for it in onCreateViewHolder.
        return when (items[position]) {
            is CommunicationListItem.HeaderItem -> VIEW_TYPE_HEADER
            is CommunicationListItem.ContentItem -> VIEW_TYPE_CONTENT
        }
    }

    /**
     * For group chats, returns only groupChatParticipant, or an empty list if that is null;
     * otherwise returns all toParticipants in their original order.
     */
    fun getToParticipantsToShow(communication: Communication): List<Addressee> {
        val participants = mutableListOf<Addressee>()
        if (communication.isGroupChatCommunication()) {
            communication.groupChatParticipant?.let {
                participants.add(it)
            }
        } else {
            participants.addAll(communication.toParticipants)
        }
        return participants
    }

    /**
     * Returns the first participant that Me recognises as the user, else the first entry. For
     * example, [A, me, B] gives me and [A, B] gives A. The list must not be empty, or indexing
     * throws.
     */
    fun getPrimaryToParticipant(toParticipants: List<Addressee>): Addressee {
        toParticipants.forEach {
            if (me.isMe(it.addressable)) {
                return it
            }
        }
        return toParticipants[0]
    }

    inner class ContentCommunicationVH(
        private val binding: ListItemGlobalPropsBinding,
        private val communicationProps: GlobalCommunicationProps
    ): GlobalCommunicationVH(binding) {

        /**
         * The cast throws if a header item reaches this holder. The order matters: the props are
         * connected and assigned before initClickListeners, because that method reads
         * arrowTitleVisible from binding.props.
         */
        override fun bind(item: CommunicationListItem, pos: Int, listener: RecentContactClickListener) {
            item as CommunicationListItem.ContentItem

            communicationProps.connect(
                item = item,
                lifecycleOwner = lifecycleOwner,
                searchString = searchString
            )

            binding.props = communicationProps

            initClickListeners(listener, item, pos)
            render(item.communication)
        }

        private fun initClickListeners(
            listener: RecentContactClickListener,
            item: CommunicationListItem,
            pos: Int
        ) {
            val communication = (item as CommunicationListItem.ContentItem).communication

            binding.clInboxItem.setOnClickListener {
                listener.onItemClicked(item, pos, false)
            }
            binding.cvAvatar.setOnClickListener {
                listener.onItemClicked(item, pos, true)
            }


            // When the arrow title is hidden, this bind sets no listeners on the from or to
            // participant views.
            val arrowTitleVisible = binding.props?.arrowTitleVisible?.get() == true
            if (arrowTitleVisible) {
                // A null listener from getParticipantClickListener leaves the sender view without
                // a click action.
                binding.contactData.recentParticipantFrom.setOnClickListener(getParticipantClickListener(communication, communication.fromParticipant))

                val toParticipantsToShow = getToParticipantsToShow(communication)
                // The empty check guards getPrimaryToParticipant, which would throw on an empty
                // list.
                val mainToParticipant = if (toParticipantsToShow.isEmpty()) null else getPrimaryToParticipant(toParticipantsToShow)

                binding.contactData.recentParticipantsTo.setOnClickListener(getParticipantClickListener(communication, mainToParticipant))
            }

            // Flips isExpanded on the shared Communication object, so the state stays with the
            // data across rebinds; the props are told first, then the media controller is redrawn
            // for the new state.
            binding.contactData.clVoicemail.setOnClickListener {
                // Toggle expanded
                communication.isExpanded = !communication.isExpanded
                communicationProps.onExpanded(communication)

                IxrivikMediaControllerHelper.renderMediaController(
                    binding.contactData.ixrivikMediaController,
                    communication
                )

            }

            binding.contactData.clCallReply.setOnClickListener{
                // Disable the button briefly to prevent repeated calls
                binding.contactData.clCallReply.isEnabled = false
                // Falls back to the main looper when the current thread has none; the button is
                // re-enabled 1000 ms after each tap.
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                    binding.contactData.clCallReply.isEnabled = true
                }, 1000)

                // Incoming calls go back to the sender; outgoing calls go to the first recipient.
                // The call starts only when both the number and the addressable are non-null;
                // otherwise the tap does nothing beyond the brief disable.
                var number: String?
                var reference: AddressableReference?

                if (communication.isIncoming) {
                    number = communication.fromParticipant?.address
                    reference = communication.fromParticipant?.addressable
                } else {
                    number = communication.toParticipants.firstOrNull()?.address
                    reference = communication.toParticipants.firstOrNull()?.addressable
                }

                number?.let { phone ->
                    reference?.let { addressable ->
                        startCallHandler.execute(
                            addressableToCall = AddressableToCall(
                                addressable,
                                PhoneNumber(
                                    phoneNumber = phone
                                )
                            ),
                            activity = activity,
                            messageListener = messageListener,
                            loadData = true
                        )
                    }
                }
            }
        }

        private fun render(item: Communication) {
            // Reset on every bind so a recycled holder never keeps a footer from an earlier item.
            communicationProps.hasFooter.set(false)


            // Redrawn on every bind so the controller matches this communication's current
            // expanded state.
            IxrivikMediaControllerHelper.renderMediaController(
                binding.contactData.ixrivikMediaController,
                item
            )

        }

        /**
         * Returns null when there is no participant, no addressable, or an incomplete addressable.
         * The listener keeps the reference resolved at bind time.
         */
        private fun getParticipantClickListener(lastCommunication: Communication, participant: Addressee?): View.OnClickListener? {
            val reference = participant?.addressable

            reference ?: return null
            if (reference.isIncompleteAddressable) return null

            return View.OnClickListener {
                // Message-type communications consume the click without navigating.
                if (lastCommunication.communicationType == Communication.CommunicationType.MESSAGE) {
                    // Clicks to address/number should never start a chat
                    return@OnClickListener
                }

                // These keys and values form the arguments for the addressable communication
                // destination; CommunicationInputType.NONE is passed as the input type.
                val bundle = bundleOf(
                    "communicationInputType" to CommunicationInputType.NONE,
                    "addressableReference" to reference
                )
                activity.findNavController(R.id.activity_main_fragment_container).navigate(
                    R.id.addressable_communication_dest_dest,
                    bundle
                )
            }
        }
    }

    inner class HeaderCommunicationVH(private val binding: ListItemCommunicationDateHeaderBinding
    ) : GlobalCommunicationVH(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: CommunicationListItem, pos: Int, listener: RecentContactClickListener) {
            // The cast throws if a content item reaches this holder.
            binding.tvHeader.text = (item as CommunicationListItem.HeaderItem).text
        }

    }

    interface RecentContactClickListener {
        /**
         * onAvatar is true only for avatar clicks; clicks on the whole row pass false.
         */
        fun onItemClicked( contact: CommunicationListItem, pos: Int,  onAvatar: Boolean = false)
    }

    /**
     * The old list is read during calculateDiff and so must not change until the diff has been
     * computed.
     */
    inner class DiffCallback(
        private val oldList: List<CommunicationListItem>,
        private val newList: List<CommunicationListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Headers match by text and content rows by oid. A header and a content row never match,
         * so a change in kind counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]

            return when {
                oldItem is CommunicationListItem.HeaderItem && newItem is CommunicationListItem.HeaderItem -> oldItem.text == newItem.text
                oldItem is CommunicationListItem.ContentItem && newItem is CommunicationListItem.ContentItem -> oldItem.oid == newItem.oid
                else -> false
            }
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]

            return when {
                oldItem is CommunicationListItem.HeaderItem && newItem is CommunicationListItem.HeaderItem -> oldItem.text == newItem.text
                // Beyond the oid, a content row counts as unchanged only if the Communication
                // equals the old one and its search text is the same, so a new search string can
                // trigger a rebind.
                oldItem is CommunicationListItem.ContentItem && newItem is CommunicationListItem.ContentItem -> oldItem.oid == newItem.oid && oldItem.communication == newItem.communication && oldItem.communication.search == newItem.communication.search
                else -> false
            }
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and checked in onCreateViewHolder; they
         * only need to be distinct.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
    }
}
