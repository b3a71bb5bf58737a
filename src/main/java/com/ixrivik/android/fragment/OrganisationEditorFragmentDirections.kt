/*
 * Lists the navigation actions available from the organisation editor. Each function forwards its
 * arguments to the function of the same name on MainDirections and returns the NavDirections it
 * builds, adding no logic of its own. The private constructor leaves the companion object as the
 * only way to reach them.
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

class OrganisationEditorFragmentDirections private constructor() {
  companion object {
    /**
     * The actions without parameters pass no data. Where they lead is defined entirely by
     * MainDirections.
     */
    public fun toSettingsDest(): NavDirections = MainDirections.toSettingsDest()

    public fun toProfileDest(): NavDirections = MainDirections.toProfileDest()

    public fun toHomeDest(): NavDirections = MainDirections.toHomeDest()

    public fun toTodoDest(): NavDirections = MainDirections.toTodoDest()

    public fun toWallboardDest(): NavDirections = MainDirections.toWallboardDest()

    public fun toFavouritesDest(): NavDirections = MainDirections.toFavouritesDest()

    public fun toPresenceDest(): NavDirections = MainDirections.toPresenceDest()

    public fun toActiveCallsDest(): NavDirections = MainDirections.toActiveCallsDest()

    public fun toActiveConferences(): NavDirections = MainDirections.toActiveConferences()

    /**
     * Called without an argument, the search type is PHONE.
     */
    public fun toSearchDest(ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE): NavDirections = MainDirections.toSearchDest(ixrivikSearchType)

    /**
     * The defaults let callers pass only the reference: the input type becomes NONE and the unread
     * count 0.
     */
    public fun addressableCommunicationDestDest(addressableReference: AddressableReference,
        communicationInputType: CommunicationInputType = CommunicationInputType.NONE,
        unreadMessagesCount: Int = 0): NavDirections =
        MainDirections.addressableCommunicationDestDest(addressableReference, communicationInputType, unreadMessagesCount)

    public fun toCalendarDest(addressableReference: AddressableReference): NavDirections =
        MainDirections.toCalendarDest(addressableReference)

    public fun toAddressableOthersDest(addressableReference: AddressableReference): NavDirections = MainDirections.toAddressableOthersDest(addressableReference)

    public fun toAddressableOverviewPersonDest(addressableReference: AddressableReference): NavDirections = MainDirections.toAddressableOverviewPersonDest(addressableReference)

    public fun toAddressableOverviewOrgDest(addressableReference: AddressableReference): NavDirections = MainDirections.toAddressableOverviewOrgDest(addressableReference)

    public fun toAddressableOverviewObjDest(addressableReference: AddressableReference): NavDirections = MainDirections.toAddressableOverviewObjDest(addressableReference)

    public fun toAddressableOverviewUnknownDest(addressableReference: AddressableReference): NavDirections = MainDirections.toAddressableOverviewUnknownDest(addressableReference)

    /**
     * All three values are required here, none has a default, and all are passed on unchanged in
     * the same order.
     */
    public fun toAddressableCreatorDest(commonName: String, addressableType: AddressableType,
        unknownAddressable: Addressable): NavDirections = MainDirections.toAddressableCreatorDest(commonName, addressableType, unknownAddressable)

    public fun toPersonEditorDest(person: Person): NavDirections =
        MainDirections.toPersonEditorDest(person)

    /**
     * Takes the same Organisation type that OrganisationEditorFragmentArgs carries, so this editor
     * can be opened for another organisation.
     */
    public fun toOrganizationEditorDest(organisation: Organisation): NavDirections =
        MainDirections.toOrganizationEditorDest(organisation)

    public fun toObjectEditorDest(x1object: X1Object): NavDirections =
        MainDirections.toObjectEditorDest(x1object)

    public fun toHardphoneRegisteringDest(oid: String): NavDirections =
        MainDirections.toHardphoneRegisteringDest(oid)

    public fun toVideoConferenceDest(): NavDirections = MainDirections.toVideoConferenceDest()

    /**
     * Accepts a null appointment. Every other typed parameter in this object is non-null.
     */
    public fun toCalendarAppointmentRecurrenceDest(calendarAppointment: CalendarAppointment?):
        NavDirections = MainDirections.toCalendarAppointmentRecurrenceDest(calendarAppointment)

    /**
     * Takes no arguments and returns whatever MainDirections builds for this preferences action.
     */
    public fun actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest(): NavDirections
        = MainDirections.actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest()
  }
}
