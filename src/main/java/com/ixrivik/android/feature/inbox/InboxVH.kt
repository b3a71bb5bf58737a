/*
 * Base inbox view holder built on a data binding's root; subclasses render one InboxListItem using
 * its position and click listener.
 */
package com.ixrivik.android.feature.inbox

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.recycler.RecentContactContentAdapter

abstract class InboxVH (binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: InboxListItem, pos: Int, listener: RecentContactContentAdapter.RecentContactClickListener)
}
