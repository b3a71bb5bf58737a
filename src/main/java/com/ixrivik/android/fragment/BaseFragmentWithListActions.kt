/*
 * Routes a tapped search-list entry to one action, picked by the fragment's current search type: a
 * call, chat, SMS, calendar or address-book screen, or a video-conference screen. Koin supplies
 * each action handler lazily. Every branch except the video-conference one also logs its own
 * analytics event once the handler has been called. Subclasses and callers set the search type
 * before items are pressed; the dispatch method reads it on each press.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.navigation.StartSmsHandler
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.viewmodel.SearchFragmentViewModel
import com.ixrivik.restclient.model.AddressableReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

abstract class BaseFragmentWithListActions : BaseFragment() {

    /**
     * Koin's viewModel delegate builds this lazily on first access and keeps it for the fragment's
     * lifetime.
     */
    val viewModel: SearchFragmentViewModel by viewModel()

    val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    val startCalendarHandler: StartCalendarHandler by inject()
    val startCallHandler: StartCallHandler by inject()
    val startChatHandler: StartChatHandler by inject()
    private val startSmsHandler: StartSmsHandler by inject()

    /**
     * Picks the branch in whenPressedOnItemAction; it stays PHONE unless it is reassigned before
     * an item is pressed.
     */
    var ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE

    /**
     * The primary number is used only by the PHONE branch; callers that pick no specific number
     * get INVALID_NUMBER.
     */
    fun whenPressedOnItemAction(
        activity: FragmentActivity,
        addressableReference: AddressableReference,
        primary: PhoneNumber = PhoneNumber.INVALID_NUMBER
    ) {
        when (ixrivikSearchType) {
            IxrivikSearchType.PHONE -> {
                // The back press comes before the call starts, so the current screen is left first
                // and the call handler runs afterwards.
                activity.onBackPressed()
                startCallHandler.execute(addressableReference, activity, messageListener, null, primary)
                ixrivikAnalytics.logEvent(AnalyticsEvent.CALL_SELECTED_ADDRESSABLE)
            }

            IxrivikSearchType.CHAT -> {
                startChatHandler.openChatScreen(addressableReference, activity)
                ixrivikAnalytics.logEvent(AnalyticsEvent.CHAT_SELECTED_ADDRESSABLE)
            }

            IxrivikSearchType.SMS -> {
                startSmsHandler.openSmsScreenIfSmsable(addressableReference, activity)
                ixrivikAnalytics.logEvent(AnalyticsEvent.SMS_SELECTED_ADDRESSABLE)
            }

            IxrivikSearchType.CALENDAR -> {
                startCalendarHandler.openCalendarScreenIfCalendarable(addressableReference, activity)
                ixrivikAnalytics.logEvent(AnalyticsEvent.CALENDAR_SELECTED_ADDRESSABLE)
            }

            IxrivikSearchType.ADDRESS_BOOK -> {
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                    addressableReference,
                    activity
                )
                ixrivikAnalytics.logEvent(AnalyticsEvent.SHOW_SELECTED_ADDRESSABLE)
            }

            // This branch logs no analytics event, and the pressed item is not used.
            IxrivikSearchType.WEB_RTC -> {

                // Comparing with true treats a null LiveData value as no running conference, so
                // the app goes to the active-conferences list.
                if (MainActivity.conferenceIsRunning.value == true)
                    activity.findNavController(R.id.activity_main_fragment_container)
                        .navigate(R.id.to_video_conference_dest)
                else activity.findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_active_conferences)
            }

            else -> {}
        }
    }
}
