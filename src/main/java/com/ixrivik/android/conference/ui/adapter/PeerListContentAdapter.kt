/*
 * Shows the conference participants in a RecyclerView, with remote peers first and the local user
 * as the last row. updateData() rebuilds the whole list from ConferenceStore and applies it
 * through DiffUtil, while updateMe() touches only the last row. The two view holders inflate the
 * same layout and connect their own props object to the lifecycle owner. A tap on a row opens that
 * person's overview, and on the local user's row the mic and camera controls call the callback.
 * Every update path assumes that the Me row, if there is one, is the last entry in items.
 */
package com.ixrivik.android.conference.ui.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.MeInConference
import com.ixrivik.android.conference.viewmodel.MeProps
import com.ixrivik.android.conference.viewmodel.PeerProps
import com.ixrivik.android.databinding.ItemRemotePeerHamburgerBinding
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.interfaces.PeerContentAdapterCallback
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.AddressableReference

class PeerListContentAdapter(
    private val context: FragmentActivity,
    private val app: Application,
    private val store: ConferenceStore,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: PeerContentAdapterCallback,
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler
) : RecyclerView.Adapter<AbsPeerViewHolder>() {

    /**
     * The latest local-user snapshot, set by updateData() and updateMe(); while it is null,
     * updateData(peers) builds a list with no Me row.
     */
    private var meItem: MeInConference? = null
    /**
     * The backing list: peers in the order they were given, followed by the Me row, if any.
     */
    private val items: MutableList<PeerItem> = mutableListOf()

    fun interface UserClickedListener {
        fun onItemClicked(item: ConferencePeer)
    }

    /**
     * Each view type gets a fresh props object built from app and store, and any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsPeerViewHolder {
        return when (viewType) {
            TYPE_ME -> MeViewHolder(
                ItemRemotePeerHamburgerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                MeProps(app, store)
            )
            TYPE_PEER -> PeerItemViewHolder(
                ItemRemotePeerHamburgerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                PeerProps(app, store)
            )
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun onBindViewHolder(holder: AbsPeerViewHolder, position: Int) {
        holder.bind(lifecycleOwner, items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only Me and Peer map to a view type; Screen or any other type throws, so items may hold only
     * those two.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position].type) {
            PeerItemType.Me -> TYPE_ME
            PeerItemType.Peer -> TYPE_PEER
            else -> throw IllegalArgumentException("Unknown viewType = ${items[position].type}")
        }

    /**
     * Does nothing when the item has no userData; otherwise it builds a PERSON reference from that
     * user's id and name.
     */
    private fun goToAddressable(peer: PeerItem) {
        peer.userData?.apply {
            val ar = AddressableReference(
                id,
                AddressableType.PERSON,
                name
            )
            startAddressableOverviewHandler.openAddressableOverviewIfPossible(ar, context, false)
        }
    }

    /**
     * Reads meItem from the store first so the rebuild appends the current local user, then
     * rebinds every row with notifyDataSetChanged().
     */
    fun updateData() {
        meItem = store.me.value
        updateData(store.peers.value?.getAllPeers() ?: emptyList())
        notifyDataSetChanged()
    }

    /**
     * The list keeps the order of peers and appends the Me row from meItem last. For example,
     * peers [A, B, M] where M has the local id give [A, B, Me].
     */
    fun updateData(peers: List<ConferencePeer>) {
        Log.d(TAG, "updateData()::Peers count = ${peers.size}")

        val newList = mutableListOf<PeerItem>()

        peers.forEach {
            // Drops the entry whose id matches the local user, so the local user appears only
            // once, as the Me row.
            if (!it.id.contentEquals(store.me.value?.id ?: "")) {
                newList.add(
                    PeerItem(
                        it.id,
                        it.displayName,
                        PeerItemType.Peer,
                        it.getUserData(),
                        HashMap(it.getAllConsumers()),
                        it.avatarBgColor
                    )
                )
            }
        }

        meItem?.let {
            newList.add(createMePeerItem(it))
        }

        // The diff has to be computed against the old items before they are replaced, and
        // dispatched after the swap, so the notified positions match the new contents.
        val diff = DiffUtil.calculateDiff(PeerContentAdapter.PeerDiffCallback(items, newList))

        items.clear()
        items.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    fun updateMe(me: MeInConference) {
        Log.d(TAG, "updateMe()::")

        meItem = me
        val newMe = createMePeerItem(me)

        // Depends on the Me row being last. With items [A, B, Me], index 2 is replaced and
        // notifyItemChanged(2) is sent. With [A, B], the row is appended at 2 and
        // notifyItemInserted(2) is sent.
        if (items.lastOrNull()?.type == PeerItemType.Me) {
            items.removeLast()
            items.add(newMe)
            notifyItemChanged(items.lastIndex)
        } else {
            items.add(newMe)
            notifyItemInserted(items.lastIndex)
        }
    }

    /**
     * The Me row carries no consumers, so the map is always empty.
     */
    private fun createMePeerItem(me: MeInConference) = PeerItem(
        me.id,
        me.displayName,
        PeerItemType.Me,
        me.userData,
        consumers = emptyMap(),
        me.avatarBgColor
    )

    /**
     * Binds a remote peer row; the same holder can be rebound to a different PeerItem as rows are
     * recycled.
     */
    inner class PeerItemViewHolder(
        private val binding: ItemRemotePeerHamburgerBinding,
        private val peerProps: PeerProps
    ) : AbsPeerViewHolder(binding.root) {

        // connect() runs before setProps(), so the view receives props already tied to this peer
        // and owner; the click listener is replaced on each bind.
        override fun bind(owner: LifecycleOwner, peer: PeerItem) {
            Log.v(TAG,"PeerListContentAdapter bind()::")
            peerProps.connect(context, owner, peer)
            binding.vRemotePeerHamburger.setProps(peerProps)
            binding.vRemotePeerHamburger.binding.name.apply {
                text = peer.displayName
            }
            binding.vRemotePeerHamburger.binding.clContainer.apply {
                setOnClickListener {
                    goToAddressable(peer)
                }
            }
        }

        override fun unbind() {

        }

        override fun initSurface() {

        }

        override fun releaseSurface() {

        }

        // Taken from the props' peer holder rather than the bound PeerItem; get() may return null.
        override val peerId: String? get() {
            return peerProps.peer.get()?.id
        }

        override val props: PeerProps get() {
            return peerProps
        }
    }

    /**
     * Binds the local user's row, and its mic and camera controls are wired to the callback.
     */
    inner class MeViewHolder(
        private val binding: ItemRemotePeerHamburgerBinding,
        private val meProps: MeProps
    ) : AbsPeerViewHolder(binding.root) {

        /**
         * Mic and camera taps only notify the callback; this adapter does not change either state
         * itself.
         */
        override fun bind(owner: LifecycleOwner, peer: PeerItem) {
            Log.v(TAG,"PeerListContentAdapter bind()::")
            meProps.connect(context, owner, peer)
            binding.vRemotePeerHamburger.setProps(meProps)
            binding.vRemotePeerHamburger.binding.name.apply {
                text = peer.displayName
            }
            binding.vRemotePeerHamburger.binding.micStateHam.apply {
                setOnClickListener {
                    callback.onChangeMicState()
                }
            }

            binding.vRemotePeerHamburger.binding.camStateHam.apply {
                setOnClickListener {
                    callback.onChangeVideoState()
                }
            }
            binding.vRemotePeerHamburger.binding.clContainer.apply {
                setOnClickListener {
                    goToAddressable(peer)
                }
            }
        }

        override fun unbind() {

        }

        override fun initSurface() {

        }

        override fun releaseSurface() {

        }

        /**
         * Taken from the props' peer holder, the same way as for remote peers.
         */
        override val peerId: String? get() {
            return meProps.peer.get()?.id
        }

        override val props: MeProps get() {
            return meProps
        }
    }

    /**
     * View type values are used only by onCreateViewHolder() and getItemViewType().
     */
    companion object {
        private const val TAG = "PeerListContentAdapter"

        private const val TYPE_ME = 0
        private const val TYPE_PEER = 1
    }
}
