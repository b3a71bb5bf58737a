/*
 * Opens the overview screen that matches an addressable's type, passing the reference as a
 * navigation argument, or shows a not-available dialog for types that have no overview.
 */
package com.ixrivik.android.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.restclient.model.AddressableReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartAddressableOverviewHandler : KoinComponent {

    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()

    fun openAddressableOverviewIfPossible(addressableReference: AddressableReference, activity: FragmentActivity, popStack: Boolean=true) {

        // The reference travels under the key addressableReference to whichever overview
        // destination is chosen below.
        val args = bundleOf("addressableReference" to addressableReference)
        val navController = activity.findNavController(R.id.activity_main_fragment_container)

        // Popping happens before the type is checked, so with popStack true the current screen is
        // removed even when only the dialog is shown or nothing else happens.
        if (popStack)
            navController.popBackStack()

        when(addressableReference.addressableType) {
            AddressableType.PERSON -> navController.navigate(R.id.to_addressable_overview_person_dest, args)
            AddressableType.OBJECT -> navController.navigate(R.id.to_addressable_overview_obj_dest, args)
            AddressableType.ORGANISATION -> navController.navigate(R.id.to_addressable_overview_org_dest, args)
            AddressableType.UNKNOWN_ADDRESSABLE -> navController.navigate(R.id.to_addressable_overview_unknown_dest, args)
            AddressableType.ADDRESS_LIST, AddressableType.UNKNOWN -> addressableCapabilitiesUtil.showNotAvailableDialog(addressableReference, activity)
            else -> { /* do nothing */ }
        }
    }
}
