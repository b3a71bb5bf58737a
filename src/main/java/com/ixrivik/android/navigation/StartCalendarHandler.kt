/*
 * Sends an addressable reference to the calendar destination through the main activity's
 * navigation controller, or shows a not-calendarable dialog when the reference lacks that
 * capability.
 */
package com.ixrivik.android.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.restclient.model.AddressableReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartCalendarHandler : KoinComponent {

    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()

    fun openCalendarScreenIfCalendarable(
        addressableReference: AddressableReference,
        activity: FragmentActivity
    ) {
        // A non-calendarable reference only gets the dialog, and no navigation takes place.
        if (!addressableReference.isCalendarable) {
            addressableCapabilitiesUtil.showNotCalendarableDialog(addressableReference, activity)
        } else {
            // With pop set to true, the current destination is replaced rather than stacked under
            // the calendar.
            openCalendarScreen(addressableReference, activity, true)
        }
    }

    fun openCalendarScreen(
        addressableReference: AddressableReference,
        activity: FragmentActivity,
        pop: Boolean = false
    ) {
        // The calendar destination receives the reference under this key.
        val args = bundleOf(
            "addressableReference" to addressableReference
        )

        // findNavController throws IllegalStateException if this container has no NavController
        // attached.
        val navController = activity.findNavController(R.id.activity_main_fragment_container)

        // Popping before navigating means Back from the calendar skips the screen that launched
        // it.
        if (pop) {
            navController.popBackStack()
        }

        navController.navigate(R.id.to_calendar_dest, args)
    }
}
