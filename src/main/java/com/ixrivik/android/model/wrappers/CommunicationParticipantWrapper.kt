/*
 * Wraps a full addressable taking part in a communication under a given addressee role, and
 * gathers its email and SMS-capable phone addresses into lists with no duplicates, picking the
 * first of each as the primary. Construction runs in a fixed order: the parent's name fixup, then
 * the Addressee built from the resulting common name, then address collection in init. The
 * primaries are therefore set before any getter runs. Callers read the SMS list and primary
 * number, may override the primary number, and request an email Addressee, which throws when no
 * email was found.
 */
package com.ixrivik.android.model.wrappers

import android.content.Context
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.UnknownAddressable
import com.ixrivik.restclient.model.X1Object

/**
 * The constructor casts fullAddressable to AddressableReference, so an Addressable that is not one
 * fails with ClassCastException before anything else runs.
 */
class CommunicationParticipantWrapper(
    context: Context,
    fullAddressable: Addressable,
    addresseeRole: Addressee.AddresseeRole
): ParticipantWrapper(context, fullAddressable as AddressableReference) {

    val role: Addressee.AddresseeRole = addresseeRole
    /**
     * Built after the parent's init, so commonName already holds the localized unknown text for
     * incomplete addressables; its address starts empty and is filled by getEmailAddressAddressee.
     */
    val addressee = Addressee("", addresseeRole, commonName, addressableReference)
    var allPhoneNumbersForSms: ArrayList<TelecomAddress>? = null
        private set
    private var allEmailAddresses: ArrayList<TelecomAddress>? = null
    private var primaryPhoneNumberForSms: TelecomAddress? = null
    private var primaryEmailAddress: TelecomAddress? = null

    init {
        generateTelecomAddressList(fullAddressable)
    }

    fun getPrimaryPhoneNumberForSms(): TelecomAddress =
        primaryPhoneNumberForSms ?: throw PrimaryAddressNotAvailableException("primaryPhoneNumberForSms")

    private fun getPrimaryEmailAddress(): TelecomAddress =
        primaryEmailAddress ?: throw PrimaryAddressNotAvailableException("primaryEmailAddress")

    fun setPrimaryPhoneNumberForSms(primaryPhoneNumberForSms: TelecomAddress?) {
        this.primaryPhoneNumberForSms = primaryPhoneNumberForSms
    }

    /**
     * Writes the primary email into the shared addressee and returns that same instance, so
     * repeated calls change one object; a null address becomes an empty string, and with no email
     * this throws PrimaryAddressNotAvailableException.
     */
    fun getEmailAddressAddressee(): Addressee {
        addressee.address = getPrimaryEmailAddress().address ?: ""
        return addressee
    }

    /**
     *
     * @param fullAddressable can be a full Person, Object or Organisation
     */
    fun generateTelecomAddressList(fullAddressable: Addressable) {
        // The lists are replaced on each call, but the primaries are only assigned when a list is
        // non-empty, so a later call that finds no numbers keeps the earlier primary.
        allPhoneNumbersForSms = ArrayList()
        allEmailAddresses = ArrayList()
        for (address in getAllTelecomAddresses(fullAddressable)) {
            when (address.addressType) {
                // An address is skipped when an equal entry is already in the list;
                // Telephone_and_SMS and Mobile both count as SMS numbers, and every other type is
                // dropped.
                TelecomAddress.TelecomType.Email -> if (allEmailAddresses?.contains(address) == false) {
                    allEmailAddresses?.add(address)
                }
                TelecomAddress.TelecomType.Telephone_and_SMS, TelecomAddress.TelecomType.Mobile -> if (allPhoneNumbersForSms?.contains(address) == false) {
                    allPhoneNumbersForSms?.add(address)
                }
                else -> {}
            }
        }
        // The primary is the first collected entry: for a person with an own mobile and an
        // employer phone, the own mobile wins because the person's addresses are added first.
        if (allPhoneNumbersForSms?.isNotEmpty() == true) {
            primaryPhoneNumberForSms = allPhoneNumbersForSms?.get(0)
        }
        if (allEmailAddresses?.isNotEmpty() == true) {
            primaryEmailAddress = allEmailAddresses?.get(0)
        }
    }

    /**
     * @return all phone numbers and emails from a full addressable
     */
    private fun getAllTelecomAddresses(fullAddressable: Addressable): List<TelecomAddress> {
        val telecomAddresses: MutableList<TelecomAddress> = ArrayList()
        // Collection order is the person, then each employment followed by its organisation unless
        // it is the default one; address lists and unknown types yield an empty list.
        when (fullAddressable.addressableType) {
            AddressableType.PERSON -> {
                // 1. Add the phone numbers and email addresses of the person
                val person = fullAddressable as Person
                telecomAddresses.addAll(person.telecomAddressesFromObject)

                // 2. Add the phone numbers and email addresses of the employments and organisation
                for (employment in person.employments) {
                    telecomAddresses.addAll(employment.telecomAddressesFromObject)
                    val organisation = employment.organisation
                    if (!organisation.isDefault) {
                        telecomAddresses.addAll(organisation.telecomAddressesFromObject)
                    }
                }
            }
            AddressableType.OBJECT -> telecomAddresses.addAll((fullAddressable as X1Object).telecomAddressesFromObject)
            AddressableType.ORGANISATION -> telecomAddresses.addAll((fullAddressable as Organisation).telecomAddressesFromObject)
            AddressableType.UNKNOWN_ADDRESSABLE -> telecomAddresses.addAll((fullAddressable as UnknownAddressable).telecomAddressesFromObject)
            AddressableType.ADDRESS_LIST, AddressableType.UNKNOWN -> Unit
            else -> Unit
        }
        return telecomAddresses
    }

    inner class PrimaryAddressNotAvailableException(whatIsNotAvailable: String) : Exception("No $whatIsNotAvailable available")
}
