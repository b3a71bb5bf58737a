/*
 * Collects the navigation actions reachable from the object editor screen as NavDirections
 * factories. Every function delegates to the function of the same name on MainDirections, which
 * defines the destination and how arguments are packed. Callers use the companion functions
 * directly, because the class cannot be instantiated.
 */
package com.ixrivik.android.fragment

import androidx.navigation.NavDirections

import com.ixrivik.android.MainDirections
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.X1Object

/**
 * The private constructor leaves the companion object as the only way in.
 */
class ObjectEditorFragmentDirections private constructor() {
    companion object {
        /**
         * The parameterless destinations just forward the result of MainDirections unchanged.
         */
        fun toSettingsDest(): NavDirections = MainDirections.toSettingsDest()

        fun toProfileDest(): NavDirections = MainDirections.toProfileDest()

        fun toHomeDest(): NavDirections = MainDirections.toHomeDest()

        fun toTodoDest(): NavDirections = MainDirections.toTodoDest()

        fun toWallboardDest(): NavDirections = MainDirections.toWallboardDest()

        fun toFavouritesDest(): NavDirections = MainDirections.toFavouritesDest()

        fun toPresenceDest(): NavDirections = MainDirections.toPresenceDest()

        fun toActiveCallsDest(): NavDirections = MainDirections.toActiveCallsDest()

        fun toActiveConferences(): NavDirections = MainDirections.toActiveConferences()

        /**
         * The default is applied here, so toSearchDest() always passes PHONE to MainDirections,
         * whatever default that side declares.
         */
        fun toSearchDest(ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE):
            NavDirections = MainDirections.toSearchDest(ixrivikSearchType)

        /**
         * Defaults are filled in before delegating; for example,
         * addressableCommunicationDestDest(ref) forwards (ref, NONE, 0).
         */
        fun addressableCommunicationDestDest(
            addressableReference: AddressableReference,
            communicationInputType: CommunicationInputType = CommunicationInputType.NONE,
            unreadMessagesCount: Int = 0
        ): NavDirections = MainDirections.addressableCommunicationDestDest(addressableReference,
                communicationInputType, unreadMessagesCount)

        fun toCalendarDest(addressableReference: AddressableReference): NavDirections =
            MainDirections.toCalendarDest(addressableReference)

        fun toAddressableOthersDest(addressableReference: AddressableReference): NavDirections =
            MainDirections.toAddressableOthersDest(addressableReference)

        /**
         * There are separate overview destinations for person, organisation, object and unknown,
         * and the caller picks one; each takes only the AddressableReference.
         */
        fun toAddressableOverviewPersonDest(addressableReference: AddressableReference):
            NavDirections = MainDirections.toAddressableOverviewPersonDest(addressableReference)

        fun toAddressableOverviewOrgDest(addressableReference: AddressableReference):
            NavDirections = MainDirections.toAddressableOverviewOrgDest(addressableReference)

        fun toAddressableOverviewObjDest(addressableReference: AddressableReference):
            NavDirections = MainDirections.toAddressableOverviewObjDest(addressableReference)

        fun toAddressableOverviewUnknownDest(addressableReference: AddressableReference):
            NavDirections = MainDirections.toAddressableOverviewUnknownDest(addressableReference)

        /**
         * All three values are required and forwarded in the same order: the name, the chosen type
         * and the unknown Addressable.
         */
        fun toAddressableCreatorDest(
            commonName: String,
            addressableType: AddressableType,
            unknownAddressable: Addressable
        ): NavDirections = MainDirections.toAddressableCreatorDest(commonName, addressableType,
                unknownAddressable)

        /**
         * Each editor destination takes the full model object rather than a reference, and that
         * object is forwarded as is.
         */
        fun toPersonEditorDest(person: Person): NavDirections =
            MainDirections.toPersonEditorDest(person)

        fun toOrganizationEditorDest(organisation: Organisation): NavDirections =
            MainDirections.toOrganizationEditorDest(organisation)

        /**
         * Leads to an editor that takes a whole X1Object, which it reads under the "x1object"
         * argument key.
         */
        fun toObjectEditorDest(x1object: X1Object): NavDirections =
            MainDirections.toObjectEditorDest(x1object)

        fun toHardphoneRegisteringDest(oid: String): NavDirections =
            MainDirections.toHardphoneRegisteringDest(oid)

        fun toVideoConferenceDest(): NavDirections = MainDirections.toVideoConferenceDest()

        /**
         * This is the only destination with a nullable argument, and a null appointment is
         * forwarded unchanged.
         */
        fun toCalendarAppointmentRecurrenceDest(calendarAppointment: CalendarAppointment?):
            NavDirections = MainDirections.toCalendarAppointmentRecurrenceDest(calendarAppointment)

        /**
         * Takes no arguments and forwards the direction straight from MainDirections.
         */
        fun actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest(): NavDirections =
            MainDirections.actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest()
    }
}
