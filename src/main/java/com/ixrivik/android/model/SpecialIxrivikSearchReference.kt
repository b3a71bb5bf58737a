/*
 * Builds placeholder search-result references for actions such as calling, adding, showing the
 * calendar or reporting no results, each tagged by a special oid value. Factory methods in the
 * companion choose a value and a display text. The private helper turns these into an
 * AddressableSearchReference with an unknown addressable type, and specialOidValue reads the value
 * back from the stored reference. The display name starts as the localized unknown text and
 * changes only through setName.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.model.AddressableSearchReference

class SpecialIxrivikSearchReference(
    context: Context,
    specialIxrivikSearchReference: AddressableSearchReference
) :
    IxrivikObjectReference(specialIxrivikSearchReference) {

    enum class SpecialOidValue {
        CALL,
        CALL_PERSONAL_CONTACT,
        ADD,
        MY_CALENDAR,
        NO_RESULTS,
        PRIVATE_CONTACT,
    }

    /**
     * Throws if the reference is null, and valueOf throws IllegalArgumentException when the
     * extracted text matches no constant.
     */
    val specialOidValue get() = SpecialOidValue.valueOf(addressableReference!!.getExtractSpecialOidType())
    private var name = context.getString(R.string.unknown)

    fun getName() = name
    fun setName(name: String) {
        this.name = name
    }

    companion object {
        /**
         * The search string is passed through unchanged, and the oid is just "CALL".
         */
        fun call(context: Context, searchString: String) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(SpecialOidValue.CALL, searchString)
            )

        fun callPrivate(context: Context, searchString: String) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(SpecialOidValue.PRIVATE_CONTACT, searchString)
            )

        /**
         * Factories that take no search string use a localized resource text in its place.
         */
        fun callPersonalContact(context: Context) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(
                    SpecialOidValue.CALL_PERSONAL_CONTACT,
                    context.getString(R.string.call_private_contact)
                )
            )

        fun add(context: Context, searchString: String) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(SpecialOidValue.ADD, searchString)
            )

        fun myCalendar(context: Context) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(
                    SpecialOidValue.MY_CALENDAR,
                    context.getString(R.string.calendar_me)
                )
            )

        fun noResults(context: Context) =
            SpecialIxrivikSearchReference(
                context,
                getSpecialAddressable(
                    SpecialOidValue.NO_RESULTS,
                    context.getString(R.string.no_results)
                )
            )

        // Private contacts get the search string appended to their oid to keep them distinct
        private fun getSpecialAddressable(
            specialOidValue: SpecialOidValue,
            searchString: String
        ): AddressableSearchReference =
            if (specialOidValue == SpecialOidValue.PRIVATE_CONTACT) {
                // For example, PRIVATE_CONTACT with "0612" gives the oid "PRIVATE_CONTACT_0612".
                AddressableSearchReference(
                    specialOidValue.name + "_" + searchString,
                    AddressableType.UNKNOWN,
                    searchString
                )
            } else {
                // Every other value uses the bare constant name, so two ADD references built from
                // different search strings share the oid "ADD".
                AddressableSearchReference(
                    specialOidValue.name,
                    AddressableType.UNKNOWN,
                    searchString
                )
            }
    }
}
