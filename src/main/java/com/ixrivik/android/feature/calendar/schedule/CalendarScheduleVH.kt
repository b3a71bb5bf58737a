/*
 * Base holder for schedule rows: wraps a data binding's root view and requires subclasses to bind
 * a row.
 */
package com.ixrivik.android.feature.calendar.schedule

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class CalendarScheduleVH(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: CalendarScheduleListItem)
}
