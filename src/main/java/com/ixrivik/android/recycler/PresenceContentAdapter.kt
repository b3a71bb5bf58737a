/*
 * Shows presence entries in a RecyclerView and asks for more data when the user nears the end of
 * the list. updateData diffs the incoming list against the adapter's copy by id, swaps the
 * contents and dispatches updates. Each row binds its own PresenceProps to the lifecycle owner and
 * forwards taps on its main layout to UserClickedListener. setOnScrollListener attaches a scroll
 * listener and a touch listener, and both go through checkIfReachedBottom, which calls
 * EndlessScrollListener.onLoadMore once the last visible position is within the threshold of the
 * end.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListItemPresenceBinding
import com.ixrivik.android.interfaces.EndlessScrollListener
import com.ixrivik.android.props.PresenceProps
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.restclient.model.Presence
import org.koin.core.component.KoinComponent

class PresenceContentAdapter(
    private val activity: FragmentActivity,
    private val store: PresenceStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: UserClickedListener
) : RecyclerView.Adapter<PresenceContentAdapter.PresenceViewHolder>(), KoinComponent {

    private val items = mutableListOf<Presence>()
    /**
     * Distance from the end that triggers loading, e.g. with 20 items, last visible positions 18
     * and 19 trigger (18+3=21>20) but 17 does not.
     */
    private val loadMoreItemsThreshold = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenceViewHolder {
        return PresenceViewHolder(
            ListItemPresenceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // The qualified this is required, because inside apply the plain name would refer
                // to the binding's own lifecycleOwner property.
                this.lifecycleOwner = this@PresenceContentAdapter.lifecycleOwner
            },
            PresenceProps(activity.application, store)
        )
    }

    override fun onBindViewHolder(holder: PresenceViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    /**
     * As in any DiffUtil swap, the diff is computed before the contents change and dispatched
     * afterwards.
     */
    fun updateData(newItems: List<Presence>) {
        val diffResult = DiffUtil.calculateDiff(PeerDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    fun setOnScrollListener(rv: RecyclerView?, listener: EndlessScrollListener?) {
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward or zero move checks the end, so scrolling up never requests more
                // items.
                if (dy >= 0) {
                    checkIfReachedBottom(recyclerView, listener)
                }
            }
        })

        // in case the list is "paused"
        rv?.setOnTouchListener(object : View.OnTouchListener {
            // Offset of the first child's top below the padding, taken from the latest move event.
            private var previousScrollY = 0
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    // immediately list is picked up -> continuously save last scrollY position
                    MotionEvent.ACTION_MOVE -> {
                        rv.getChildAt(0)?.let {
                            // A relative offset, not an absolute scroll position; it is only
                            // compared with the value at release.
                            previousScrollY = it.top - rv.paddingTop
                        }
                    }

                    // user lets go -> check if list actually settled and did not move (if list was flung, scrollY will be !=)
                    MotionEvent.ACTION_UP -> {
                        rv.getChildAt(0)?.let {
                            val scrollY = it.top - rv.paddingTop
                            // An unchanged offset means the drag did not move or fling the list,
                            // which can leave onScrolled silent at the end, so the check is done
                            // here instead.
                            if (previousScrollY == scrollY) {
                                checkIfReachedBottom(rv, listener)
                            }
                            previousScrollY = scrollY
                        }
                    }
                }
                // Hands the event on to the view's normal handling so scrolling keeps working; a
                // null view reports the event as consumed.
                return v?.onTouchEvent(event) ?: true
            }

        })
    }

    fun checkIfReachedBottom(recyclerView: RecyclerView?, listener: EndlessScrollListener?) {
        val layoutManager = recyclerView?.layoutManager
        // Works only with a LinearLayoutManager; any other layout manager returns without loading.
        val lm = if (layoutManager is LinearLayoutManager) layoutManager else return

        val totalItemCount = lm.itemCount
        val lastItem = lm.findLastVisibleItemPosition()
        // An empty list never triggers loading.
        if (totalItemCount == 0) {
            return
        }

        if (totalItemCount != 0 && lastItem + loadMoreItemsThreshold > totalItemCount) {
            // Can fire on many successive scroll and touch events while near the end, so the
            // listener has to cope with repeated calls.
            listener?.onLoadMore()
        }
    }


    inner class PresenceViewHolder(
        private val binding: ListItemPresenceBinding,
        private val presenceProps: PresenceProps
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Presence, listener: UserClickedListener) {
            presenceProps.connect(lifecycleOwner, item)
            binding.props = presenceProps

            // Clicks are taken on the main layout, not on the item root view.
            binding.clMainLayout.setOnClickListener {
                listener.onItemClicked(item)
            }
        }
    }

    class PeerDiffCallback(
        private val oldList: List<Presence>,
        private val newList: List<Presence>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the presence id alone.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldObj = oldList[oldItemPosition]
            val newObj = newList[newItemPosition]
            // Only these fields count as content; a change in any other field of Presence does not
            // rebind the row.
            return oldObj.id == newObj.id &&
                    oldObj.addressable == newObj.addressable &&
                    oldObj.busy == newObj.busy &&
                    oldObj.location == newObj.location &&
                    oldObj.message == newObj.message &&
                    oldObj.name == newObj.name
        }
    }

    interface UserClickedListener {
        fun onItemClicked(presence: Presence)
    }


}
