/*
 * Offers navigation actions as companion functions. Each one forwards its arguments unchanged and
 * in order to the MainDirections function of the same name, and returns the NavDirections that
 * function builds. The class holds no state, and nothing here builds a destination itself. Changes
 * to routes or argument keys therefore happen in MainDirections, and any signature change there
 * has to be matched here.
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
 * The private constructor leaves the companion object as the only entry point, so no instance is
 * ever created.
 */
class CalendarFragment2Directions private constructor() {
  /**
   * The argument-free actions below return MainDirections' result with nothing added.
   */
  companion object {
    fun toSettingsDest(): NavDirections {
      return MainDirections.toSettingsDest()
    }

    fun toProfileDest(): NavDirections {
      return MainDirections.toProfileDest()
    }

    fun toHomeDest(): NavDirections {
      return MainDirections.toHomeDest()
    }

    fun toTodoDest(): NavDirections {
      return MainDirections.toTodoDest()
    }

    fun toWallboardDest(): NavDirections {
      return MainDirections.toWallboardDest()
    }

    fun toFavouritesDest(): NavDirections {
      return MainDirections.toFavouritesDest()
    }

    fun toPresenceDest(): NavDirections {
      return MainDirections.toPresenceDest()
    }

    fun toActiveCallsDest(): NavDirections {
      return MainDirections.toActiveCallsDest()
    }

    fun toActiveConferences(): NavDirections {
      return MainDirections.toActiveConferences()
    }

    /**
     * Called with no argument, search uses PHONE. The default is applied here, so it holds
     * whatever default MainDirections declares.
     */
    fun toSearchDest(ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE): NavDirections {
      return MainDirections.toSearchDest(ixrivikSearchType)
    }

    /**
     * Omitted arguments become NONE for the input type and 0 unread messages before forwarding, so
     * callers that pass only the reference get exactly these values.
     */
    fun addressableCommunicationDestDest(
        addressableReference: AddressableReference,
        communicationInputType: CommunicationInputType = CommunicationInputType.NONE,
        unreadMessagesCount: Int = 0
    ): NavDirections {
      return MainDirections.addressableCommunicationDestDest(
          addressableReference,
          communicationInputType,
          unreadMessagesCount
      )
    }

    /**
     * This and the next five actions take an AddressableReference and pass it on as given.
     * Choosing among the four Overview variants is left to the caller.
     */
    fun toCalendarDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toCalendarDest(addressableReference)
    }

    fun toAddressableOthersDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toAddressableOthersDest(addressableReference)
    }

    fun toAddressableOverviewPersonDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toAddressableOverviewPersonDest(addressableReference)
    }

    fun toAddressableOverviewOrgDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toAddressableOverviewOrgDest(addressableReference)
    }

    fun toAddressableOverviewObjDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toAddressableOverviewObjDest(addressableReference)
    }

    fun toAddressableOverviewUnknownDest(addressableReference: AddressableReference): NavDirections {
      return MainDirections.toAddressableOverviewUnknownDest(addressableReference)
    }

    /**
     * All three arguments are required and are forwarded in the order MainDirections takes them.
     */
    fun toAddressableCreatorDest(
        commonName: String,
        addressableType: AddressableType,
        unknownAddressable: Addressable
    ): NavDirections {
      return MainDirections.toAddressableCreatorDest(
          commonName,
          addressableType,
          unknownAddressable
      )
    }

    /**
     * The editor actions hand the whole model object on, without checking or copying it here.
     */
    fun toPersonEditorDest(person: Person): NavDirections {
      return MainDirections.toPersonEditorDest(person)
    }

    fun toOrganizationEditorDest(organisation: Organisation): NavDirections {
      return MainDirections.toOrganizationEditorDest(organisation)
    }

    fun toObjectEditorDest(x1object: X1Object): NavDirections {
      return MainDirections.toObjectEditorDest(x1object)
    }

    /**
     * The oid string is forwarded as is, and no check on empty or malformed values happens here.
     */
    fun toHardphoneRegisteringDest(oid: String): NavDirections {
      return MainDirections.toHardphoneRegisteringDest(oid)
    }

    fun toVideoConferenceDest(): NavDirections {
      return MainDirections.toVideoConferenceDest()
    }

    /**
     * Unlike the other actions, this one accepts a null CalendarAppointment and passes it on
     * unchanged. What null leads to depends on MainDirections.
     */
    fun toCalendarAppointmentRecurrenceDest(calendarAppointment: CalendarAppointment?): NavDirections {
      return MainDirections.toCalendarAppointmentRecurrenceDest(calendarAppointment)
    }

    /**
     * The name uses the action...To... form rather than to...Dest, yet it delegates in the same
     * way as the rest.
     */
    fun actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest(): NavDirections {
      return MainDirections.actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest()
    }
  }
}
