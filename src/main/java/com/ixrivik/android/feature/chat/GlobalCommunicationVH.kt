/*
 * Base view holder for the global communication list: each subclass fills its binding from one
 * list item and sends clicks to the adapter's listener.
 */
package com.ixrivik.android.feature.chat

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.recycler.GlobalCommunicationContentAdapter

abstract class GlobalCommunicationVH(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
  abstract fun bind(item: CommunicationListItem, pos: Int, listener: GlobalCommunicationContentAdapter.RecentContactClickListener)
}
