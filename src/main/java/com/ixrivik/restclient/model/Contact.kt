/*
 * Gson-mapped contact entry that pairs either an addressable reference or a plain address string
 * with the last communication and a notification count. Each constructor fills only one of the two
 * identifiers and leaves the other at its default: the shared incomplete reference or an empty
 * address.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

class Contact {
    /**
     * # Attributes
     */
    @SerializedName("addressable")
    var addressable: AddressableReference = DEFAULT_ADDRESSABLE_REFERENCE

    @SerializedName("lastCommunication")
    var lastCommunication = Communication()

    @SerializedName("address")
    var address = DEFAULT_ADDRESS

    @SerializedName("organisation")
    var organisation: AddressableReference? = null

    @SerializedName("notificationsCount")
    var notificationsCount: Int = 0

    constructor() {

    }

    /**
     * organisation defaults to null when it is omitted.
     */
    constructor(addressableReference: AddressableReference, lastCommunication: Communication, organisation: AddressableReference? = null) {
        this.addressable = addressableReference
        this.lastCommunication = lastCommunication
        this.organisation = organisation
    }

    constructor(address: String, lastCommunication: Communication) {
        this.address = address
        this.lastCommunication = lastCommunication
    }

    /**
     * organisation is not part of the output.
     */
    override fun toString(): String {
        return "Contact{" + "addressableReference=" + addressable + ", lastCommunication=" + lastCommunication + ", address='" + address +
                ", notificationsCount=" + notificationsCount + '}'
    }

    companion object {

        /**
         * One incomplete reference instance is shared by every contact left at its default
         * addressable.
         */
        val DEFAULT_ADDRESSABLE_REFERENCE = AddressableReference.createIncompleteAddressableReference()
        private const val DEFAULT_ADDRESS = ""
    }
}
