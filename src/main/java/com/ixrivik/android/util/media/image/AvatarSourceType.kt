/*
 * Lists the kinds of avatar and maps server types and special search references onto them, with
 * Unknown as the fallback for null or unmapped input. None of these converters returns
 * AddressList, Alarm, Email, Flagged or Selection, so those values come only from code that names
 * them directly.
 */
package com.ixrivik.android.util.media.image

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.IxrivikObjectType

enum class AvatarSourceType {

    AddContact,
    AddressList,
    Alarm,
    CallContact,
    Email,
    Flagged,
    MyCalendar,
    Object,
    Organization,
    Person,
    PrivateContact,
    Selection,
    Unknown,
    WallboardEntry,

    ;


    companion object {

        /**
         * ADDRESS_LIST maps to Unknown rather than AddressList, and both a null reference and an
         * unlisted type also give Unknown.
         */
        fun from(src: AddressableReference?): AvatarSourceType = src?.let {
            when (it.addressableType) {

                AddressableType.ADDRESS_LIST -> Unknown
                AddressableType.PERSON -> Person
                AddressableType.OBJECT -> Object
                AddressableType.ORGANISATION -> Organization

                else -> return@let Unknown
            }
        } ?: Unknown

        /**
         * A special reference is classified by its special oid value and any other reference by
         * its object type; only when that gives Unknown is the addressable reference tried. For
         * example, a null object type with a PERSON addressable gives Person.
         */
        fun from(src: IxrivikObjectReference?): AvatarSourceType {

            val type = when (src) {

                is SpecialIxrivikSearchReference -> from(src.specialOidValue)

                else -> from(src?.ixrivikObjectType)
            }

            return if (type == Unknown) from(src?.addressableReference) else type
        }

        /**
         * Both Person and UserProfile map to Person.
         */
        fun from(ixrivikObjectType: IxrivikObjectType?): AvatarSourceType = when (ixrivikObjectType) {

            null -> Unknown

            IxrivikObjectType.Person -> Person
            IxrivikObjectType.UserProfile -> Person
            IxrivikObjectType.Organisation -> Organization
            IxrivikObjectType.X1Object -> Object
            IxrivikObjectType.XCCWallboardEntry -> WallboardEntry

            else -> Unknown
        }

        /**
         * CALL and CALL_PERSONAL_CONTACT both map to CallContact.
         */
        fun from(specialOidValue: SpecialIxrivikSearchReference.SpecialOidValue?): AvatarSourceType = when (specialOidValue) {

            null -> Unknown

            SpecialIxrivikSearchReference.SpecialOidValue.CALL -> CallContact
            SpecialIxrivikSearchReference.SpecialOidValue.CALL_PERSONAL_CONTACT -> CallContact
            SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT -> PrivateContact
            SpecialIxrivikSearchReference.SpecialOidValue.ADD -> AddContact
            SpecialIxrivikSearchReference.SpecialOidValue.MY_CALENDAR -> MyCalendar

            else -> Unknown
        }



    }
}
