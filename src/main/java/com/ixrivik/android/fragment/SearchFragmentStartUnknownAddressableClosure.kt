/*
 * Handles the type chosen in DialogUnknownPersOrOrg. It puts that type and the addressable name
 * into a bundle and asks the search fragment to open a new screen with it.
 */
package com.ixrivik.android.fragment

import androidx.core.os.bundleOf
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.fragment.dialogs.DialogUnknownPersOrOrg

class SearchFragmentStartUnknownAddressableClosure(
    private val addressableName: String,
    private val fragment: SearchFragment
) : DialogUnknownPersOrOrg.AddressableTypeChosenListener {
    override fun onAddressableTypeChosen(addressableType: AddressableType) {
        // bundleOf stores the enum as a Serializable value and the name as a String.
        val bundle = bundleOf(
            "addressableType" to addressableType,
            "commonName" to addressableName
        )
        fragment.activateNewFragmentAfterDeactivateSearch(bundle)
    }
}
