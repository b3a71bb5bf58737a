// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.CalendarView): a RecyclerView that
// keeps its setup, day size and binder but draws no month grid. scrollToMonth moves to a month in
// the set-up range and reports a change of month to monthScrollListener.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null

    var monthScrollListener: MonthScrollListener? = null

    var daySize: Size = Size(0, 0)

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek? = null
    private var currentMonth: YearMonth? = null

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        currentMonth = startMonth
    }

    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        val end = endMonth ?: return
        if (month.isBefore(start) || month.isAfter(end) || month == currentMonth) return
        currentMonth = month
        monthScrollListener?.invoke(CalendarMonth(month))
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    fun notifyDateChanged(date: LocalDate) {}
}
