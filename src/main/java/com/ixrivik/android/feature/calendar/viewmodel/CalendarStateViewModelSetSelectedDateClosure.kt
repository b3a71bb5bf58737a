/*
 * Function object that ignores its argument and always returns the DaySelectorItem given at
 * construction.
 */
package com.ixrivik.android.feature.calendar.viewmodel

import com.ixrivik.android.feature.calendar.day.DaySelectorItem

internal class CalendarStateViewModelSetSelectedDateClosure(
    private val date: DaySelectorItem,
) : (DaySelectorItem) -> DaySelectorItem {

    override fun invoke(it: DaySelectorItem): DaySelectorItem {
        return date
    }

}
