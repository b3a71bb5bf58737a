/*
 * Shows the day strip in a RecyclerView with one fixed-width cell per DaySelectorItem. The
 * selected day is drawn with bold text and the two calendar colours swapped. Tapping a cell passes
 * its item to CalendarStateViewModel.setSelectedDate. The adapter never changes the selected flags
 * itself, so the highlight moves only when the items are updated and the adapter is notified.
 */
package com.ixrivik.android.feature.calendar.day

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ItemDayRowBinding
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import java.time.format.TextStyle
import java.util.Locale

class DaySelectorAdapter(
    private val items: ArrayList<DaySelectorItem>,
    private val viewModel: CalendarStateViewModel
) : RecyclerView.Adapter<DaySelectorAdapter.DaySelectorVH>() {

    private var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Splits the container evenly: for example, a width of 700 with 7 visible items gives cells
     * 100 wide. The width is applied only when holders are created, so this must run before the
     * first layout, and existing holders keep their old width.
     */
    fun setItemWidth(containerWidth: Float, visibleItems: Int) {
        itemWidth = (containerWidth / visibleItems).toInt()
    }

    inner class DaySelectorVH(
        private val binding: ItemDayRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DaySelectorItem) {
            binding.tvDayOfWeek.text = item.date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())
            binding.tvDayOfMonth.text = item.date.dayOfMonth.toString()

            // The text takes the background colour on a tint fill when selected, and the reverse
            // when not.
            val color = ContextCompat.getColor(
                itemView.context,
                if (item.selected) R.color.calendar_background else R.color.calendar_tint
            )
            val textStyle = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

            itemView.background = ContextCompat.getDrawable(
                itemView.context,
                if (item.selected) R.color.calendar_tint else R.color.calendar_background
            )

            binding.tvDayOfWeek.setTextColor(color)
            binding.tvDayOfWeek.typeface = textStyle
            binding.tvDayOfMonth.setTextColor(color)
            binding.tvDayOfMonth.typeface = textStyle

            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener {
                viewModel.setSelectedDate(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DaySelectorVH {
        val binding = ItemDayRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Stays WRAP_CONTENT until setItemWidth is called.
        binding.root.layoutParams.width = itemWidth
        return DaySelectorVH(binding)
    }

    override fun onBindViewHolder(holder: DaySelectorVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
