/*
 * Runs once search has been closed and opens the next screen. With no bundle it opens the calendar
 * screen for the fragment's own addressable. Otherwise it navigates to the addressable creator
 * destination and hands the bundle on as its arguments.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.restclient.model.AddressableReference

class SearchFragmentActivateNewFragmentAfterDeactivateSearchClosure(
    private val bundle: Bundle?,
    private val fragment: SearchFragment
) : SearchFragment.DeactivateSearchListener {
    override fun onSearchDeactivated() {
        if (bundle == null) {
            fragment.startCalendarHandler.openCalendarScreen(
                fragment.me.addressable as AddressableReference,
                fragment.requireActivity()
            )
        } else {
            val activity = fragment.activity
            // If the fragment has no activity attached, nothing happens and no error is raised.
            if (activity != null) {
                val navController =
                    activity.findNavController(R.id.activity_main_fragment_container)
                navController?.navigate(R.id.to_addressable_creator_dest, bundle)
            }
        }
    }
}
