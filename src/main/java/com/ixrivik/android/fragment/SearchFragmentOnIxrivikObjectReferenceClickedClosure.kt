/*
 * Runs after search is closed and opens the result the user tapped. If the current search text
 * exactly matches one of the result's keywords, that keyword is passed along as the phone number.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.restclient.model.AddressableSearchReference

class SearchFragmentOnIxrivikObjectReferenceClickedClosure(private val searchResult: IxrivikObjectReference,
                                                          private val fragment: SearchFragment,
                                                          private val activity: FragmentActivity) : SearchFragment.DeactivateSearchListener {
    override fun onSearchDeactivated() {
        // A result without an addressable reference is ignored.
        val addressableReference = searchResult.addressableReference ?: return
        var number: PhoneNumber? = null
        if (addressableReference is AddressableSearchReference) {
            for (foundNumber in addressableReference.keywords) {
                // The match is exact and case-sensitive, and the first match wins. If the search
                // text is null, it is compared as an empty string. If nothing matches,
                // INVALID_NUMBER is passed.
                if (foundNumber.contentEquals(fragment.searchStringObservable.get() ?: "")) {
                    number = PhoneNumber(foundNumber)
                    break
                }
            }
        }

        fragment.whenPressedOnItemAction(activity, addressableReference, number ?: PhoneNumber.INVALID_NUMBER)
    }
}
