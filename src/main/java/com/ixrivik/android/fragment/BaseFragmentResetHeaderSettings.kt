/*
 * On phones only, every resume asks the app to switch the calendar bar to its Settings state. The
 * request is a published AppEvent, not a direct call, and it follows the base resume, which has
 * just shown the bar.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import org.koin.core.component.inject

abstract class BaseFragmentResetHeaderSettings : BaseFragment() {

    val appEventPublisher: AppEventPublisher by inject()

    override fun onResume() {
        super.onResume()
        if(!Flags.isTablet)
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Settings))
    }

}
