/*
 * Shows conferences, each row bound to its own ConferenceListProps that follows the conference
 * through the given LifecycleOwner. updateData diffs the old and new lists with PeerDiffCallback,
 * replaces the contents and dispatches only the changed positions. Row clicks and delete taps go
 * to ConferenceClickListener along with the position the row was bound at.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.databinding.ListItemConferencesBinding
import com.ixrivik.android.props.ConferenceListProps
import org.koin.core.component.KoinComponent

class ConferenceContentAdapter(
    private val activity: FragmentActivity,
    private val listener: ConferenceContentAdapter.ConferenceClickListener,
    private val store: ConferenceStore,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ConferenceContentAdapter.ConferenceViewHolder>(), KoinComponent {

    private val items = ArrayList<Conference>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConferenceViewHolder {
        val binding = ListItemConferencesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.lifecycleOwner = lifecycleOwner
        // A separate props object is created for each view holder and reused when the holder is
        // rebound to another conference.
        val conferenceProps = ConferenceListProps(activity.application, store)
        return ConferenceViewHolder(binding, conferenceProps)
    }


    fun updateData(newItems: List<Conference>) {
        // The callback reads `items` itself, so the diff must be computed before the list is
        // cleared; dispatching comes after the swap so the counts the adapter reports match the
        // new list.
        DiffUtil.calculateDiff(PeerDiffCallback(items, newItems)).also { diffResult ->
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: ConferenceViewHolder, position: Int) {
        holder.bind(items[position], position, listener)
    }

    override fun getItemCount(): Int = items.size

    inner class ConferenceViewHolder(private val binding: ListItemConferencesBinding, private val conferenceProps: ConferenceListProps) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Conference, pos: Int, listener: ConferenceClickListener) {
            // Re-points the reused props at this item, since the holder may have shown a different
            // conference before.
            conferenceProps.connect(lifecycleOwner, item)

            binding.props = conferenceProps
            binding.delete.setOnClickListener {
                // `pos` is the position at bind time, so it can go stale if items are later
                // inserted or removed without this row being rebound.
                listener.onItemDeleted(item, pos)
            }
            binding.liConference.setOnClickListener {
                listener.onItemClicked(item, pos)
            }
            binding.btnParticipants.apply {
                setIcon(R.drawable.ic_people)
                setTint(R.color.ixrivikGrey)
                setColorCounter(R.color.ixrivikGrey)
                // Counts only participants whose leaveTime is null or empty, meaning those still
                // present; a null participant list shows 0.
                showBadge(item.participants?.filter { it.leaveTime.isNullOrEmpty() }?.size ?: 0, false)
            }
        }
    }


    interface ConferenceClickListener {
        fun onItemClicked(item: Conference, pos: Int)
        fun onItemDeleted(item: Conference, pos: Int)
    }


    class PeerDiffCallback(
        private val oldList: List<Conference>,
        private val newList: List<Conference>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]

            // Rows with the same id count as the same conference, so a changed name is shown as an
            // update rather than a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]

            // Only the name and participants are compared, so a change in any other field does not
            // rebind the row.
            return oldItem.name == newItem.name && oldItem.participants == newItem.participants
        }
    }
}
