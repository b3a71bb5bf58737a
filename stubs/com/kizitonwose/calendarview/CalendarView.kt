// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.CalendarView): a horizontal RecyclerView with
// one page a month of the set-up range, each a grid of week rows of 7 day cells (from firstDayOfWeek, with the
// days of the previous and next months that fill its first and last weeks), each cell made and bound by
// dayBinder and daySize big. scrollToMonth moves to a month; a change of month, by scrolling or scrollToMonth, is
// reported to monthScrollListener; notifyDateChanged binds a date's cells again.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    var monthScrollListener: MonthScrollListener? = null

    /**
     * The default 0 by 0 size makes the seven cells share the row's width equally and wrap their
     * content in height, unlike the library, whose default sizes each cell as a square from the
     * calendar's width.
     */
    var daySize: Size = Size(0, 0)
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var currentMonth: YearMonth? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != SCROLL_STATE_IDLE) return
                val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != NO_POSITION) onMonthShown(month(position))
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        currentMonth = startMonth
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        val end = endMonth ?: return
        if (month.isBefore(start) || month.isAfter(end)) return
        scrollToPosition(ChronoUnit.MONTHS.between(start, month).toInt())
        onMonthShown(month)
    }

    /** Binds the cells of [date] again, in each month page that shows it. */
    fun notifyDateChanged(date: LocalDate) {
        val start = startMonth ?: return
        val count = adapter?.itemCount ?: return
        val month = YearMonth.from(date)
        listOf(month.minusMonths(1), month, month.plusMonths(1)).forEach {
            val position = ChronoUnit.MONTHS.between(start, it).toInt()
            if (position in 0 until count) adapter?.notifyItemChanged(position)
        }
    }

    private fun onMonthShown(month: YearMonth) {
        if (month == currentMonth) return
        currentMonth = month
        monthScrollListener?.invoke(CalendarMonth(month))
    }

    private fun month(position: Int): YearMonth = startMonth!!.plusMonths(position.toLong())

    /** The days a month's page shows, week by week, each with the month it belongs to. */
    private fun weeks(month: YearMonth): List<List<CalendarDay>> {
        var day = month.atDay(1)
        while (day.dayOfWeek != firstDayOfWeek) day = day.minusDays(1)
        val weeks = mutableListOf<List<CalendarDay>>()
        while (weeks.isEmpty() || YearMonth.from(day) == month) {
            weeks += (0 until 7).map {
                val date = day.plusDays(it.toLong())
                val owner = when {
                    YearMonth.from(date).isBefore(month) -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(date).isAfter(month) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            }
            day = day.plusDays(7)
        }
        return weeks
    }

    private class MonthHolder(val grid: LinearLayout) : ViewHolder(grid) {
        val containers = HashMap<View, ViewContainer>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount(): Int =
            ChronoUnit.MONTHS.between(startMonth!!, endMonth!!).toInt() + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder =
            MonthHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            })

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.grid.removeAllViews()
            holder.containers.clear()
            weeks(month(position)).forEach { week ->
                val row = LinearLayout(holder.grid.context).apply { orientation = LinearLayout.HORIZONTAL }
                week.forEach { day ->
                    val cell = TextView(row.context).apply { gravity = Gravity.CENTER }
                    cell.layoutParams = LinearLayout.LayoutParams(
                        if (daySize.width > 0) daySize.width else 0,
                        if (daySize.height > 0) daySize.height else LayoutParams.WRAP_CONTENT,
                        if (daySize.width > 0) 0f else 1f,
                    )
                    row.addView(cell)
                    if (binder != null) {
                        // A new container is made for every cell on every bind, whereas the
                        // library makes one container per day view and reuses it across binds.
                        val container = binder.create(cell)
                        holder.containers[cell] = container
                        binder.bind(container, day)
                    }
                }
                holder.grid.addView(row)
            }
        }
    }
}
