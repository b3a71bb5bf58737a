package com.ixrivik.android.feature.calendar.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.PageCalendarGridBinding
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import com.ixrivik.android.fragment.CalendarFragment2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.viewpager2.widget.ViewPager2

/**
 * The pages of the calendar grid pager: one page a visible period, the period of today at
 * [CalendarStateViewModel.TODAY_PERIOD_POSITION]; each page draws the hour lines, its day lines and its events,
 * drawn again when the events, the page bounds or the hour lines (scrolled) change or another page is selected; the
 * selected page's events are laid out last, so that its blocks are the ones a tap finds.
 */
class CalendarGridAdapter(private val fragment: CalendarFragment2) :
    RecyclerView.Adapter<CalendarGridAdapter.PageViewHolder>() {

    class PageViewHolder(val binding: PageCalendarGridBinding) : RecyclerView.ViewHolder(binding.root) {
        val disposables = CompositeDisposable()
    }

    /**
     * The pages now bound, with their positions; a page leaves when it is recycled.
     */
    private val bound = LinkedHashMap<PageViewHolder, Int>()

    init {
        // Needs the fragment's view to exist when the adapter is built, because the view lifecycle
        // owner is read here.
        val owner = fragment.viewLifecycleOwner
        fragment.stateViewModel.calendarEventsLiveData.observe(owner) { refreshAll() }
        fragment.stateViewModel.pageViewportLiveData.observe(owner) { refreshAll() }
        fragment.stateViewModel.hourLinesLiveData.observe(owner) { refreshAll() }
        fragment.binding.pagerCalendarGrid.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = refreshAll()
        })
    }

    override fun getItemCount(): Int = CalendarStateViewModel.PERIODS_TOTAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(PageCalendarGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A newly bound page can change which page is laid out last, so every page is drawn again.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        bound[holder] = position
        refreshAll()
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        bound.remove(holder)
        holder.disposables.clear()
    }

    private fun refreshAll() {
        val selected = fragment.binding.pagerCalendarGrid.currentItem
        // false sorts before true and the sort is stable, so the selected page comes last.
        bound.entries.sortedBy { it.value == selected }.forEach { (holder, position) -> refresh(holder, position) }
    }

    private fun refresh(holder: PageViewHolder, position: Int) {
        val stateViewModel = fragment.stateViewModel
        val grid = holder.binding.viewCalendarGrid
        // Drops the page's old day-line subscription so that each page has at most one.
        holder.disposables.clear()
        // With no hour lines yet, the grid keeps the ones it has.
        stateViewModel.hourLinesLiveData.value?.let { grid.setHourLines(it) }
        holder.disposables.add(
            stateViewModel.observeDayLinesByPosition(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ grid.setDayLines(it) }, {})
        )
        // Laid out one page at a time, waited for: the page laid out last holds the clickable areas
        stateViewModel.observeGridEventsByPosition(position)
            .onErrorReturnItem(emptyList())
            .blockingGet()
            .let { grid.setGridEvents(it) }
    }
}
