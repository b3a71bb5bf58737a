package com.ixrivik.android.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.ixrivik.android.feature.calendar.day.DaySelectorAdapter
import java.time.temporal.ChronoUnit

/**
 * Sets up the day selector once [view] has been measured.
 *
 * @property view
 * @property fragment
 */
class CalendarFragment2InitDaysViewInlinedAfterMeasuredClosure(
    private val view: View,
    private val fragment: CalendarFragment2
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      // The listener is removed first so the adapter and layout manager are set up only once, even
      // though setting them causes more layouts.
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)

      fragment.binding.rvCalendarDays.visibility = View.VISIBLE

      val daySelectorAdapter = DaySelectorAdapter(fragment.daySelectorItems, fragment.stateViewModel)
      // The list width is read only after measuring, so it is not zero here.
      daySelectorAdapter.setItemWidth(fragment.binding.rvCalendarDays.width.toFloat(), 7)
      fragment.binding.rvCalendarDays.adapter = daySelectorAdapter
      fragment.binding.rvCalendarDays.setHasFixedSize(true)
      fragment.binding.rvCalendarDays.layoutManager = DaysLinearLayoutManager(
          fragment,
          fragment.requireContext()
      )

      // Jumps to the day within the day range by showing it and offsetting it according to what
      // day it is of the week:
      val period = fragment.stateViewModel.getPositionByDate(fragment.selectedDay.date)
      val visibleDaysOffset = ChronoUnit.DAYS.between(
          fragment.stateViewModel.getVisiblePeriodByPosition(period).start,
          fragment.selectedDay.date
      ).toInt()
      // Scrolls back from the selected day to the first day of its visible period. For example,
      // selected day at index 20 and 3 days after the period start gives position 17.
      fragment.binding.rvCalendarDays.scrollToPosition(
          fragment.daySelectorItems.indexOf(fragment.selectedDay) - visibleDaysOffset
      )
      // The page bounds come from the grid pager's measured size, which is also non-zero at this
      // point.
      fragment.stateViewModel.setPageBounds(
          fragment.binding.pagerCalendarGrid.width.toFloat(),
          fragment.binding.pagerCalendarGrid.height.toFloat()
      )
    }
  }
}
