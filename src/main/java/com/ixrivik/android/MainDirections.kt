/*
 * Builds the navigation requests that screens hand to the Android Navigation component, each
 * pairing an action resource id with a Bundle of arguments. Actions without arguments are returned
 * as ActionOnlyNavDirections. Actions with arguments are wrapped in private data classes that
 * implement NavDirections and fill a Bundle only when getArguments is called. Callers reach every
 * request through the companion's factory functions and only ever see the NavDirections interface.
 * A destination reads its arguments by the Bundle keys written here, so renaming a key on one side
 * only leaves the other side without that argument.
 */
package com.ixrivik.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.X1Object
import java.io.Serializable

/**
 * The private constructor makes the companion object the only entry point; nothing creates
 * instances of this class itself.
 */
class MainDirections private constructor() {

    /**
     * As a data class it gets equals and hashCode over its constructor property. The default PHONE
     * is the same as the companion factory's default, so both ways of building it agree.
     */
    private data class ToSearchDest(val ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE) : NavDirections {

        /**
         * A fresh Bundle is built on every call, so changing one returned Bundle does not affect
         * later calls.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check tests the declared class IxrivikSearchType, not the runtime value, so
                // every instance takes the same branch. Parcelable is tried first and wins when a
                // type implements both interfaces. This block has no else branch, so if the type
                // implements neither interface the Bundle is returned without the
                // "ixrivikSearchType" key.
                if (Parcelable::class.java.isAssignableFrom(IxrivikSearchType::class.java)) {
                    result.putParcelable("ixrivikSearchType", this.ixrivikSearchType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IxrivikSearchType::class.java)) {
                    result.putSerializable("ixrivikSearchType", this.ixrivikSearchType as Serializable)
                }
                return result
            }
        /**
         * NavController resolves this action id against the navigation graph, and the Bundle above
         * travels with it.
         */
        override fun getActionId(): Int = R.id.to_search_dest

    }

    /**
     * Only the reference is required. The input type defaults to NONE and the unread count to 0,
     * the same defaults the companion factory declares.
     */
    private data class AddressableCommunicationDestDest(val addressableReference: AddressableReference, val communicationInputType: CommunicationInputType = CommunicationInputType.NONE, val unreadMessagesCount: Int = 0) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The reference is mandatory here, so a type that can be neither parcelled nor
                // serialized ends in an exception instead of a Bundle without the reference.
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    // The exception is thrown from getArguments, so it surfaces when the
                    // navigation is performed, not when the factory creates the directions object.
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As with the search type, there is no throwing fallback here: if the input type
                // is neither Parcelable nor Serializable, the "communicationInputType" key is
                // simply absent.
                if (Parcelable::class.java.isAssignableFrom(CommunicationInputType::class.java)) {
                    result.putParcelable("communicationInputType", this.communicationInputType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CommunicationInputType::class.java)) {
                    result.putSerializable("communicationInputType", this.communicationInputType as Serializable)
                }
                // The count is stored as a plain int, so any Int value, negatives included, passes
                // through unchanged; with the default, the destination receives 0.
                result.putInt("unreadMessagesCount", this.unreadMessagesCount)
                return result
            }
        override fun getActionId(): Int = R.id.addressable_communication_dest_dest

    }

    /**
     * The calendar, others and four overview actions all take just an AddressableReference under
     * the key "addressableReference". They differ only in the action id they return.
     */
    private data class ToCalendarDest(val addressableReference: AddressableReference) : NavDirections {

        /**
         * The throwing else branch is the same as in AddressableCommunicationDestDest, so an
         * unsupported reference type fails at navigation time.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_calendar_dest

    }

    /**
     * Same argument layout as ToCalendarDest, routed through the to_addressable_others_dest action
     * instead.
     */
    private data class ToAddressableOthersDest(val addressableReference: AddressableReference) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_others_dest

    }

    /**
     * The person, organisation, object and unknown overview variants share one argument shape. The
     * caller's choice of factory decides the action id and so the destination.
     */
    private data class ToAddressableOverviewPersonDest(val addressableReference: AddressableReference) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_overview_person_dest

    }

    /**
     * Identical Bundle to the person variant; only the action id differs.
     */
    private data class ToAddressableOverviewOrgDest(val addressableReference: AddressableReference) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_overview_org_dest

    }

    /**
     * Identical Bundle to the person variant; only the action id differs.
     */
    private data class ToAddressableOverviewObjDest(val addressableReference: AddressableReference) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_overview_obj_dest

    }

    /**
     * This fourth overview variant writes the same single key as the other three and differs only
     * in its action id.
     */
    private data class ToAddressableOverviewUnknownDest(val addressableReference: AddressableReference) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putParcelable("addressableReference", this.addressableReference as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    result.putSerializable("addressableReference", this.addressableReference as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_overview_unknown_dest

    }

    /**
     * All three arguments are required. The Bundle receives them in the order commonName,
     * addressableType, unknownAddressable.
     */
    private data class ToAddressableCreatorDest(val commonName: String, val addressableType: AddressableType, val unknownAddressable: Addressable) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The string is stored without any check, so an empty name is passed on as it is.
                result.putString("commonName", this.commonName)
                if (Parcelable::class.java.isAssignableFrom(AddressableType::class.java)) {
                    result.putParcelable("addressableType", this.addressableType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressableType::class.java)) {
                    result.putSerializable("addressableType", this.addressableType as Serializable)
                } else {
                    throw UnsupportedOperationException(AddressableType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Each object argument has its own throwing fallback. If addressableType is
                // written but Addressable fails the check, the exception is still raised and no
                // Bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(Addressable::class.java)) {
                    result.putParcelable("unknownAddressable", this.unknownAddressable as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Addressable::class.java)) {
                    result.putSerializable("unknownAddressable", this.unknownAddressable as Serializable)
                } else {
                    throw UnsupportedOperationException(Addressable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_addressable_creator_dest

    }

    /**
     * The whole Person object is passed to the destination under the key "person", not a reference
     * to it.
     */
    private data class ToPersonEditorDest(val person: Person) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Person::class.java)) {
                    result.putParcelable("person", this.person as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Person::class.java)) {
                    result.putSerializable("person", this.person as Serializable)
                } else {
                    throw UnsupportedOperationException(Person::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_person_editor_dest

    }

    /**
     * The action id spells organization with a z, while the key and the type use organisation with
     * an s. A receiver has to use the key exactly as written here.
     */
    private data class ToOrganizationEditorDest(val organisation: Organisation) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Organisation::class.java)) {
                    result.putParcelable("organisation", this.organisation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Organisation::class.java)) {
                    result.putSerializable("organisation", this.organisation as Serializable)
                } else {
                    throw UnsupportedOperationException(Organisation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_organization_editor_dest

    }

    /**
     * The key "x1object" is all lower case, unlike the type X1Object, and a receiver must use that
     * exact spelling.
     */
    private data class ToObjectEditorDest(val x1object: X1Object) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(X1Object::class.java)) {
                    result.putParcelable("x1object", this.x1object as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(X1Object::class.java)) {
                    result.putSerializable("x1object", this.x1object as Serializable)
                } else {
                    throw UnsupportedOperationException(X1Object::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_object_editor_dest

    }

    /**
     * The single argument is a string, which Bundle stores directly, so no Parcelable or
     * Serializable check is needed.
     */
    private data class ToHardphoneRegisteringDest(val oid: String) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The oid is stored without validation; an empty string reaches the destination
                // unchanged.
                result.putString("oid", this.oid)
                return result
            }
        override fun getActionId(): Int = R.id.to_hardphone_registering_dest

    }

    /**
     * This is the only argument in this class that may be null, and its factory accepts null too.
     */
    private data class ToCalendarAppointmentRecurrenceDest(val calendarAppointment: CalendarAppointment?) : NavDirections {

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CalendarAppointment::class.java)) {
                    // The nullable casts let a null appointment through: the key is still written
                    // with a null value, so the destination finds the key present but holding
                    // nothing.
                    result.putParcelable("calendarAppointment", this.calendarAppointment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CalendarAppointment::class.java)) {
                    result.putSerializable("calendarAppointment", this.calendarAppointment as Serializable?)
                } else {
                    throw UnsupportedOperationException(CalendarAppointment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId(): Int = R.id.to_calendar_appointment_recurrence_dest

    }

    /**
     * The companion has one factory per action, and each call returns a new NavDirections
     * instance.
     */
    companion object {

        /**
         * Argument-free actions use ActionOnlyNavDirections, whose argument Bundle is empty.
         */
        fun toSettingsDest(): NavDirections = ActionOnlyNavDirections(R.id.to_settings_dest)

        fun toProfileDest(): NavDirections = ActionOnlyNavDirections(R.id.to_profile_dest)

        fun toHomeDest(): NavDirections = ActionOnlyNavDirections(R.id.to_home_dest)

        fun toTodoDest(): NavDirections = ActionOnlyNavDirections(R.id.to_todo_dest)

        fun toWallboardDest(): NavDirections = ActionOnlyNavDirections(R.id.to_wallboard_dest)

        /**
         * @param ixrivikSearchType Default value: ixrivikSearchType = IxrivikSearchType.PHONE
         */
        fun toSearchDest(ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE):
                NavDirections = ToSearchDest(ixrivikSearchType)

        fun toFavouritesDest(): NavDirections = ActionOnlyNavDirections(R.id.to_favourites_dest)

        fun toPresenceDest(): NavDirections = ActionOnlyNavDirections(R.id.to_presence_dest)

        fun toActiveCallsDest(): NavDirections = ActionOnlyNavDirections(R.id.to_active_calls_dest)

        /**
         * Unlike its neighbours, this name has no Dest suffix, matching the action id
         * to_active_conferences.
         */
        fun toActiveConferences(): NavDirections = ActionOnlyNavDirections(R.id.to_active_conferences)

        /**
         * @param communicationInputType Default value: communicationInputType = CommunicationInputType.NONE
         * @param unreadMessagesCount Default value: unreadMessagesCount = 0
         */
        fun addressableCommunicationDestDest(addressableReference: AddressableReference,
                communicationInputType: CommunicationInputType = CommunicationInputType.NONE,
                unreadMessagesCount: Int = 0):
                NavDirections = AddressableCommunicationDestDest(addressableReference,
                communicationInputType, unreadMessagesCount)

        /**
         * These factories forward their parameters unchanged. Any failure from an unsupported
         * argument type shows up only later, in getArguments.
         */
        fun toCalendarDest(addressableReference: AddressableReference): NavDirections =
                ToCalendarDest(addressableReference)

        fun toAddressableOthersDest(addressableReference: AddressableReference): NavDirections =
                ToAddressableOthersDest(addressableReference)

        /**
         * Choosing among the four overview factories is left to the caller; nothing here inspects
         * the reference to pick one.
         */
        fun toAddressableOverviewPersonDest(addressableReference: AddressableReference):
                NavDirections = ToAddressableOverviewPersonDest(addressableReference)

        fun toAddressableOverviewOrgDest(addressableReference: AddressableReference):
                NavDirections = ToAddressableOverviewOrgDest(addressableReference)

        fun toAddressableOverviewObjDest(addressableReference: AddressableReference):
                NavDirections = ToAddressableOverviewObjDest(addressableReference)

        fun toAddressableOverviewUnknownDest(addressableReference: AddressableReference):
                NavDirections = ToAddressableOverviewUnknownDest(addressableReference)

        /**
         * The parameter order matches the data class, so positional arguments map one to one onto
         * the stored properties.
         */
        fun toAddressableCreatorDest(
            commonName: String,
            addressableType: AddressableType,
            unknownAddressable: Addressable
        ): NavDirections =
            ToAddressableCreatorDest(commonName, addressableType, unknownAddressable)

        fun toPersonEditorDest(person: Person): NavDirections = ToPersonEditorDest(person)

        fun toOrganizationEditorDest(organisation: Organisation): NavDirections =
                ToOrganizationEditorDest(organisation)

        fun toObjectEditorDest(x1object: X1Object): NavDirections = ToObjectEditorDest(x1object)

        /**
         * Any string is accepted, including an empty one; the oid is not checked here or in
         * getArguments.
         */
        fun toHardphoneRegisteringDest(oid: String): NavDirections = ToHardphoneRegisteringDest(oid)

        fun toVideoConferenceDest(): NavDirections =
                ActionOnlyNavDirections(R.id.to_video_conference_dest)

        /**
         * Null is accepted and forwarded; ToCalendarAppointmentRecurrenceDest then writes it under
         * its key as a null value.
         */
        fun toCalendarAppointmentRecurrenceDest(calendarAppointment: CalendarAppointment?):
                NavDirections = ToCalendarAppointmentRecurrenceDest(calendarAppointment)

        /**
         * This is the only action whose id names both its source and its target fragment. It
         * carries no arguments, so it uses an empty Bundle like the other action-only entries.
         */
        fun actionPreferencesFragmentDestToPreferencesVoiceCommandsFragmentDest(): NavDirections =
                ActionOnlyNavDirections(
                        R.id.action_preferences_fragment_dest_to_preferences_voice_commands_fragment_dest
                )
    }
}
