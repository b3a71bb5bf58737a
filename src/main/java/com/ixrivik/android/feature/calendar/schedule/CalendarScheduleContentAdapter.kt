/*
 * Turns a list of calendar events into RecyclerView rows, sorting them by start time and putting a
 * month-name header before the first event of each new month. updateData builds the new rows,
 * diffs them against the current rows and dispatches only the changes. getItemViewType pairs each
 * row with a header or content holder, whose bind casts the row back to its type. Tapping a
 * content row passes the event's oid to the state view model.
 */
package com.ixrivik.android.feature.calendar.schedule

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListItemCalendarScheduleContentBinding
import com.ixrivik.android.databinding.ListItemCalendarScheduleHeaderBinding
import com.ixrivik.android.feature.calendar.day.CalendarUtils
import com.ixrivik.android.feature.calendar.model.CalendarEvent
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import java.util.Calendar
import java.util.Locale

class CalendarScheduleContentAdapter(private val stateViewModel: CalendarStateViewModel) :
    RecyclerView.Adapter<CalendarScheduleVH>() {

    /**
     * Rows currently shown, in display order; only updateData replaces them, and binding and
     * view-type lookup read them by position.
     */
    private val items = mutableListOf<CalendarScheduleListItem>()

    fun updateData(data: List<CalendarEvent>) {
        // Starting point in the past so the first event gets a month header
        val _prevTime = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1984)
        }

        // Sorting first lets one running month marker decide headers: events on 3 March, 20 March
        // and 1 April yield a March header, two events, an April header and one event.
        val sortedData = data.sortedBy { it.startTime }
        val out = mutableListOf<CalendarScheduleListItem>()
        val itemCal = Calendar.getInstance()

        sortedData.forEach {
            itemCal.time = it.startTime.time

            // A header is added only when the event falls in a different month or year than the
            // marker; the year check keeps March of two different years from merging.
            if (itemCal.after(_prevTime) && (itemCal[Calendar.MONTH] != _prevTime[Calendar.MONTH] || itemCal[Calendar.YEAR] != _prevTime[Calendar.YEAR])) {
                val header = itemCal.getDisplayName(
                    Calendar.MONTH, Calendar.LONG, Locale.getDefault()
                ) ?: "???"

                out.add(CalendarScheduleListItem.HeaderItem(header))

                // The marker moves to the event that opened the month, so later events in that
                // month add no header.
                _prevTime.time = itemCal.time
            }

            out.add(CalendarScheduleListItem.ContentItem(it))
        }

        val diff = DiffUtil.calculateDiff(DiffCallback(items, out))

        // Clearing must come after the diff, because DiffCallback holds this same list object as
        // its old list; clearing first would diff against an empty list.
        items.clear()
        items.addAll(out)

        // Updates are dispatched once items holds the new rows, so the adapter answers size and
        // bind calls from the new data.
        diff.dispatchUpdatesTo(this@CalendarScheduleContentAdapter)
    }

    /**
     * viewType comes from getItemViewType, so each holder is built for the row type it will later
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarScheduleVH {
        val vh = when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ListItemCalendarScheduleHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderCalendarScheduleVH(binding)
            }

            VIEW_TYPE_CONTENT -> {
                val binding = ListItemCalendarScheduleContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ContentCalendarScheduleVH(binding)
            }

            else -> {
                // getItemViewType returns only the two constants, so any other value throws here.
                throw IllegalStateException("Unsupported viewType: $viewType")
            }
        }

        return vh
    }

    override fun onBindViewHolder(holder: CalendarScheduleVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed row type, so no else branch is needed.
        return when (items[position]) {
            is CalendarScheduleListItem.HeaderItem -> {
                VIEW_TYPE_HEADER
            }

            is CalendarScheduleListItem.ContentItem -> {
                VIEW_TYPE_CONTENT
            }
        }
    }

    inner class HeaderCalendarScheduleVH(private val binding: ListItemCalendarScheduleHeaderBinding) :
        CalendarScheduleVH(binding) {

        override fun bind(item: CalendarScheduleListItem) {
            // The cast holds because onCreateViewHolder builds this holder only for header rows.
            val data = (item as CalendarScheduleListItem.HeaderItem).text
            binding.tvHeader.text = data
        }
    }

    inner class ContentCalendarScheduleVH(private val binding: ListItemCalendarScheduleContentBinding) :
        CalendarScheduleVH(binding) {

        override fun bind(item: CalendarScheduleListItem) {
            val data = (item as CalendarScheduleListItem.ContentItem).event

            // The listener is reset on every bind so a recycled row reports the oid of the event
            // it now shows.
            binding.root.setOnClickListener {
                stateViewModel.onEventClicked(data.oid)
            }

            binding.tvScheduleItemWeekDay.text =
                data.startTime.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
            binding.tvScheduleItemMonthDay.text = data.startTime[Calendar.DAY_OF_MONTH].toString()
            // Blank titles show a placeholder instead of an empty line.
            binding.tvScheduleAppointmentTitle.text =
                data.title.ifBlank { "(No title)" }

            val start = CalendarUtils.timeFormatter.format(data.startTime.time)
            val end = CalendarUtils.timeFormatter.format(data.endTime.time)

            binding.tvScheduleAppointmentTimeBrackets.text = "$start - $end"

            // The card is tinted with the event's color value.
            binding.cardScheduleAppointment.backgroundTintList = ColorStateList.valueOf(data.color)
        }
    }

    inner class DiffCallback(
        private val oldList: List<CalendarScheduleListItem>,
        private val newList: List<CalendarScheduleListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Headers match by text and events by oid; a header and an event never match, so a row
         * changing type becomes a remove plus an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return if (old is CalendarScheduleListItem.HeaderItem && new is CalendarScheduleListItem.HeaderItem) {
                old.text == new.text
            } else if (old is CalendarScheduleListItem.ContentItem && new is CalendarScheduleListItem.ContentItem) {
                old.oid == new.oid
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return if (old is CalendarScheduleListItem.HeaderItem && new is CalendarScheduleListItem.HeaderItem) {
                old.text == new.text
            } else if (old is CalendarScheduleListItem.ContentItem && new is CalendarScheduleListItem.ContentItem) {
                // A matching oid with an unequal event makes DiffUtil rebind that row in place.
                old.oid == new.oid && old.event == new.event
            } else {
                false
            }
        }
    }

    companion object {
        /**
         * These ids tie getItemViewType to onCreateViewHolder; both must use the same values.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
    }
}
