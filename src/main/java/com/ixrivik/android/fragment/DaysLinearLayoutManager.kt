package com.ixrivik.android.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal layout manager whose scrolling is toggled by [CalendarFragment2.canScrollDaysRv].
 *
 * @property fragment
 * @param context
 */
class DaysLinearLayoutManager(
    private val fragment: CalendarFragment2, context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {
  override fun canScrollHorizontally(): Boolean {
    // This is checked each time the list asks, so toggling canScrollDaysRv takes effect at once
    // without a new layout manager.
    return fragment.canScrollDaysRv.get()
  }
}
