/*
 * Drives a RecyclerView grid of conference tiles: one for the local user, one camera tile per
 * remote peer, and a full-width tile for each peer sharing a screen. updatePeers and updateMe
 * rebuild the backing list, and DiffUtil or explicit notify calls tell the RecyclerView what
 * changed. Each holder owns its own props object. Binding connects it to the item and records it
 * in propsByPeerId, and recycling disconnects it. Video surfaces are created only while a holder
 * is attached to the window and released when it detaches.
 */
package com.ixrivik.android.conference.ui.adapter

import android.app.Application
import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.MeInConference
import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.conference.viewmodel.MeProps
import com.ixrivik.android.conference.viewmodel.PeerProps
import com.ixrivik.android.conference.viewmodel.PeerScreenProps
import com.ixrivik.android.conference.viewmodel.PeerViewProps
import com.ixrivik.android.databinding.ItemPeerBinding
import com.ixrivik.android.databinding.ItemPeerScreenBinding
import com.ixrivik.android.interfaces.PeerContentAdapterCallback
import com.ixrivik.android.util.logging.Log
import org.koin.core.component.KoinComponent

class PeerContentAdapter(
    private val context: Context,
    private val app: Application,
    private val store: ConferenceStore,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: PeerContentAdapterCallback,
) : RecyclerView.Adapter<AbsPeerViewHolder>(), KoinComponent {

    /**
     * Ordered as screen tiles, then remote camera tiles, with the Me item (when present) last;
     * updateMe and updatePeers both find the Me item by checking only the last element.
     */
    private val items = ArrayList<PeerItem>()
    /**
     * Keyed by item id alone, so a peer's camera tile and screen tile share one key and whichever
     * holder was bound most recently owns the entry.
     */
    private val propsByPeerId = hashMapOf<String, PeerViewProps>()

    /**
     * Every new holder gets a freshly constructed props instance built from app and store, so
     * props are never shared between holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsPeerViewHolder {
        Log.i(TAG, "onCreateViewHolder()::")

        return when (viewType) {
            TYPE_ME -> {
                MeViewHolder(
                    binding = ItemPeerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    meProps = MeProps(app, store)
                )
            }

            TYPE_PEER -> {
                PeerViewHolder(
                    binding = ItemPeerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    peerProps = PeerProps(app, store)
                )
            }

            TYPE_SCREEN -> {
                PeerScreenViewHolder(
                    binding = ItemPeerScreenBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    peerScreenProps = PeerScreenProps(app, store)
                )
            }

            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun onBindViewHolder(holder: AbsPeerViewHolder, position: Int) {
        Log.i(TAG, "onBindViewHolder()::$holder")

        // Records the holder's props before binding, so getProps can find them as soon as bind
        // runs.
        items[position].also {
            propsByPeerId[it.id] = holder.props
            holder.bind(lifecycleOwner, it)
        }
    }

    override fun onViewRecycled(holder: AbsPeerViewHolder) {
        Log.i(TAG, "onViewRecycled()::$holder")
        // Disconnecting here pairs with the connect done in bind, so a reused holder is detached
        // from its previous peer before being bound to another.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is exhaustive over PeerItemType, so adding a type forces a matching view type and a
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            PeerItemType.Me -> TYPE_ME
            PeerItemType.Peer -> TYPE_PEER
            PeerItemType.Screen -> TYPE_SCREEN
        }
    }

    override fun onViewAttachedToWindow(holder: AbsPeerViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.i(TAG, "onViewAttachedToWindow()::$holder")
        // Surfaces live only between attach and detach, while the props connection lasts from bind
        // until recycle.
        holder.initSurface()
    }

    override fun onViewDetachedFromWindow(holder: AbsPeerViewHolder) {
        Log.i(TAG, "onViewDetachedFromWindow()::$holder")
        holder.releaseSurface()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Returns null for any id whose tile has not been bound yet.
     */
    fun getProps(peerId: String): PeerViewProps? {
        return propsByPeerId[peerId]
    }

    fun updateMe(me: MeInConference) {
        Log.d(TAG, "updateMe()::")
        val meItem = PeerItem(
            id = me.id,
            displayName = me.displayName,
            type = PeerItemType.Me,
            userData = me.userData,
            consumers = emptyMap(),
            avatarBgColor = me.avatarBgColor
        )

        // Replaces an existing trailing Me item in place, otherwise appends one; e.g. items
        // [screenA, peerB] becomes [screenA, peerB, me] with notifyItemInserted(2), and an empty
        // list gets me at index 0.
        items.lastOrNull()?.let {
            if (it.type == PeerItemType.Me) {
                items.removeLast()
                items.add(meItem)
                notifyItemChanged(items.lastIndex)
            } else {
                items.add(meItem)
                notifyItemInserted(items.lastIndex)
            }
        } ?: run {
            items.add(meItem)
            notifyItemInserted(items.lastIndex)
        }
    }

    fun updatePeers(peers: List<ConferencePeer>) {
        Log.d(TAG, "updateData()::Peers count = ${peers.size}")

        // One screen tile per peer that has at least one screen consumer; only the first screen
        // consumer id goes into the tile's map. The local user is not filtered out here.
        val screens = peers.mapNotNull {
            if (it.getConsumers(ConsumerType.Screen).isNotEmpty()) {
                PeerItem(
                    id = it.id,
                    displayName = "${it.displayName}'s screen",
                    type = PeerItemType.Screen,
                    userData = it.getUserData(),
                    consumers = hashMapOf(it.getConsumers(ConsumerType.Screen).first() to ConsumerType.Screen),
                    avatarBgColor = it.avatarBgColor
                )
            } else null
        }

        val cameraPeers = peers.mapNotNull {
            // Skips the peer whose id matches the local user in store.me, since the local user is
            // shown by the Me item instead.
            if (!it.id.contentEquals(store.me.value?.id ?: "")) {
                PeerItem(
                    id = it.id,
                    displayName = it.displayName,
                    type = PeerItemType.Peer,
                    userData = it.getUserData(),
                    consumers = hashMapOf<String, ConsumerType>().apply {
                        // Copies all of the peer's consumers into a new map, so the item holds its
                        // own map rather than the one getAllConsumers returns.
                        putAll(it.getAllConsumers())
                    },
                    avatarBgColor = it.avatarBgColor
                )
            } else null
        }.toMutableList()

        // Carries the current Me item over so it stays last after the rebuild; updatePeers never
        // creates a Me item itself.
        items.lastOrNull()?.takeIf { it.type == PeerItemType.Me }?.let {
            cameraPeers.add(it)
        }

        // E.g. peers A (sharing) and B with me M gives [A screen, A camera, B camera, M].
        val newList = screens.plus(cameraPeers)

        // The diff must run before items is cleared because PeerDiffCallback holds a reference to
        // this same list, not a copy; calculateDiff finishes synchronously here.
        val diffResult = DiffUtil.calculateDiff(PeerDiffCallback(items, newList))

        items.clear()
        items.addAll(newList)

        // Dispatched after items holds the new list, so binds triggered by the updates read the
        // new data.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Tile for the local user: tapping the tile calls onChangeMicState and tapping the video icon
     * calls onChangeVideoState.
     */
    inner class MeViewHolder(
        private val binding: ItemPeerBinding,
        private val meProps: MeProps
    ) : AbsPeerViewHolder(binding.root) {

        override val props: MeProps
            get() = meProps

        /**
         * Read from the props' me holder rather than from the bound PeerItem.
         */
        override val peerId: String?
            get() = meProps.me.get()?.id

        override fun bind(owner: LifecycleOwner, peer: PeerItem) {
            Log.v(TAG, "bind()::${peer.id}::${peer.displayName}")

            meProps.connect(context, owner, peer)
            binding.vPeer.setProps(meProps)

            binding.vPeer.setOnClickListener {
                callback.onChangeMicState()
            }

            binding.vPeer.binding.ivVideoStatus.setOnClickListener {
                callback.onChangeVideoState()
            }

            // The cast throws ClassCastException unless the active-speaker drawable is an
            // AnimatedVectorDrawable.
            binding.vPeer.binding.ivActiveSpeaker.drawable.apply {
                val avd = this as AnimatedVectorDrawable
                avd.registerAnimationCallback(object :
                    Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        // Restart so the animation loops continuously
                        avd.start()
                    }
                })
                avd.start()
            }

            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                // Requires StaggeredGridLayoutManager layout params; camera tiles take a single
                // column.
                isFullSpan = false
            }
        }

        override fun unbind() {
            Log.v(TAG, "unbind()::")
            // Passes the tile's video surface so the props can detach it.
            meProps.disconnect(binding.vPeer.binding.vPeerPresentation.surfaceVideo)
        }

        override fun initSurface() {
            Log.v(TAG, "initSurface()::")
            binding.vPeer.initSurface()
        }

        override fun releaseSurface() {
            Log.v(TAG, "releaseSurface()::")
            binding.vPeer.releaseSurface()
        }
    }

    /**
     * Camera tile for a remote peer; it has the same bind and surface steps as MeViewHolder but no
     * click handlers.
     */
    inner class PeerViewHolder(
        private val binding: ItemPeerBinding,
        private val peerProps: PeerProps
    ) : AbsPeerViewHolder(binding.root) {

        override val props: PeerProps
            get() = peerProps

        override val peerId: String?
            get() = peerProps.peer.get()?.id

        override fun bind(owner: LifecycleOwner, peer: PeerItem) {
            Log.v(TAG, "bind()::${peer.id}::${peer.displayName}")

            peerProps.connect(context, owner, peer)
            binding.vPeer.setProps(peerProps)

            binding.vPeer.binding.ivActiveSpeaker.drawable.apply {
                val avd = this as AnimatedVectorDrawable
                avd.registerAnimationCallback(object :
                    Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        // Restart so the animation loops continuously
                        avd.start()
                    }
                })
                avd.start()
            }

            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = false
            }
        }

        override fun unbind() {
            Log.v(TAG, "unbind()::")
            peerProps.disconnect(binding.vPeer.binding.vPeerPresentation.surfaceVideo)
        }

        override fun initSurface() {
            Log.v(TAG, "initSurface()::")
            binding.vPeer.initSurface()
        }

        override fun releaseSurface() {
            Log.v(TAG, "releaseSurface()::")
            binding.vPeer.releaseSurface()
        }
    }

    /**
     * Uses the vPeerScreen view as itemView instead of the binding root, so layout params and
     * lifecycle calls apply to that view.
     */
    inner class PeerScreenViewHolder(
        private val binding: ItemPeerScreenBinding,
        private val peerScreenProps: PeerScreenProps
    ) : AbsPeerViewHolder(binding.vPeerScreen) {
        override val props: PeerScreenProps
            get() = peerScreenProps


        override val peerId: String?
            get() = peerScreenProps.peer.get()?.id

        override fun bind(owner: LifecycleOwner, peer: PeerItem) {
            Log.v(TAG, "bind()::${peer.id}::${peer.displayName}::")

            peerScreenProps.connect(context, owner, peer)
            binding.vPeerScreen.setProps(peerScreenProps)

            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                // Screen tiles span every column of the staggered grid.
                isFullSpan = true
            }
        }

        override fun unbind() {
            Log.v(TAG, "unbind()::")
            peerScreenProps.disconnect(binding.vPeerScreen.binding.vPeerScreenPresentation.surfaceVideo)
        }

        override fun initSurface() {
            Log.v(TAG, "initSurface()::")
            binding.vPeerScreen.initSurface()
        }

        override fun releaseSurface() {
            Log.v(TAG, "releaseSurface()::")
            binding.vPeerScreen.releaseSurface()
        }
    }

    /**
     * Items match on id plus type, so a peer's camera tile and screen tile are tracked as separate
     * items; a changed type counts as a remove plus an insert.
     */
    class PeerDiffCallback(
        private val oldList: List<PeerItem>,
        private val newList: List<PeerItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]
            return oldItem.id == newItem.id && oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]
            // Only displayName and consumers are compared, so a change only in userData or
            // avatarBgColor is reported as unchanged and does not rebind the tile.
            return oldItem.displayName == newItem.displayName
                    && oldItem.consumers == newItem.consumers
        }
    }

    companion object {
        private const val TAG = "PeerContentAdapter"
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; each must be
         * distinct.
         */
        private const val TYPE_ME = 0
        private const val TYPE_PEER = 1
        private const val TYPE_SCREEN = 2
    }
}
