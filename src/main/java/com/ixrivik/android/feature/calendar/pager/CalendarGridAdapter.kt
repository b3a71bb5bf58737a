package com.ixrivik.android.feature.calendar.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.PageCalendarGridBinding
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import com.ixrivik.android.fragment.CalendarFragment2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The pages of the calendar grid pager: one page a visible period, the period of today at
 * [CalendarStateViewModel.TODAY_PERIOD_POSITION]; each page draws the hour lines, its day lines and its events.
 */
class CalendarGridAdapter(private val fragment: CalendarFragment2) :
    RecyclerView.Adapter<CalendarGridAdapter.PageViewHolder>() {

    class PageViewHolder(val binding: PageCalendarGridBinding) : RecyclerView.ViewHolder(binding.root) {
        val disposables = CompositeDisposable()
    }

    override fun getItemCount(): Int = CalendarStateViewModel.PERIODS_TOTAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(PageCalendarGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val stateViewModel = fragment.stateViewModel
        val grid = holder.binding.viewCalendarGrid
        holder.disposables.clear()
        stateViewModel.hourLinesLiveData.value?.let { grid.setHourLines(it) }
        holder.disposables.add(
            stateViewModel.observeDayLinesByPosition(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ grid.setDayLines(it) }, {})
        )
        holder.disposables.add(
            stateViewModel.observeGridEventsByPosition(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ grid.setGridEvents(it) }, {})
        )
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        holder.disposables.clear()
    }
}
