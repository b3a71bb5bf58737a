/*
 * Holds one addressee: a role, an address, a display name and a reference to an addressable.
 * SerializedName fixes the JSON keys Gson uses to read and write them. The three constructors fill
 * the same four properties and differ only in how the display name is picked and how nulls become
 * defaults. equals, hashCode and label all read commonName through its getter, so they see the
 * mapped value and not the raw one.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.util.Flags
import com.ixrivik.restclient.util.Objects
import java.util.Locale

class Addressee : IxrivikObject {

    /**
     * A null addressable becomes the shared incomplete default, and oid becomes the empty string.
     */
    constructor(role: AddresseeRole?, address: String, addressable: AddressableReference?) : this("", role, address, addressable
            ?: DEFAULT_ADDRESSABLE_REFERENCE)

    /**
     * Despite its type, oid must not be null, because !! throws NullPointerException. The display
     * name is the address itself, so an addressee built from "x" labels itself "x".
     */
    @JvmOverloads
    constructor(oid: String? = "",
                role: AddresseeRole? = null,
                address: String = DEFAULT_ADDRESS,
                addressable: AddressableReference = DEFAULT_ADDRESSABLE_REFERENCE) : super(oid!!, IxrivikObjectType.Addressee) {
        this.role = role
        this.commonName = address
        this.address = address
        this.addressable = addressable
    }

    /**
     * A null commonName falls back to the empty default, not to the address.
     */
    constructor(oid: String?,
                role: AddresseeRole?,
                address: String,
                commonName: String?,
                addressable: AddressableReference = DEFAULT_ADDRESSABLE_REFERENCE) : super(oid!!, IxrivikObjectType.Addressee) {
        this.role = role
        this.commonName = commonName ?: DEFAULT_COMMON_NAME
        this.address = address
        this.addressable = addressable
    }

    // The server reports unknown contacts as "onbekend"; map that to the app's unknown label
    @SerializedName("commonName")
    var commonName = DEFAULT_COMMON_NAME
        get() = when {
            field.lowercase(Locale.getDefault()).contentEquals("onbekend") -> Flags.UNKNOWN
            else -> field
        }

    @SerializedName("role")
    var role: AddresseeRole? = null

    @SerializedName("address")
    var address = DEFAULT_ADDRESS

    @SerializedName("addressable")
    var addressable: AddressableReference = DEFAULT_ADDRESSABLE_REFERENCE

    override fun label(): String {
        return commonName
    }

    /**
     * Uses the addressable's name, not this commonName, and adds the address in parentheses only
     * when it is non-empty. For example, role rtCc, addressable name "N" and address "x" give
     * "rtCc: N (x)", and a null role prints "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.apply {
            append(addressable.commonName)
            if (address.isNotEmpty()) {
                append(" (")
                append(address)
                append(")")
            }
        }
        return "$role: $builder"
    }

    enum class AddresseeRole {
        rtTo,
        rtCc,
        rtBcc,
        rtFrom,
        rtReplyTo,
        rtSender,
        rtOriginator,
        rtParticipant,
        rtListMember,
        rtDispositionNotificationTo;


        companion object {
            /**
             * Matches the constant name exactly and case-sensitively: "rtTo" gives rtTo, while
             * "rtto", unknown text, null and empty all give null.
             */
            fun fromString(type: String?): AddresseeRole? {
                if (type == null || type.isEmpty()) {
                    return null
                }
                values().forEach {
                    if (it.name == type) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Stored names "Onbekend" and "ONBEKEND" compare equal here, because the getter maps both to
     * the same label before comparing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val addressee = other as Addressee
        return if (!Objects.equals(commonName, addressee.commonName)) {
            false
        } else if (role != addressee.role) {
            false
        } else if (!Objects.equals(address, addressee.address)) {
            false
        } else {
            Objects.equals(addressable, addressee.addressable)
        }
    }

    override fun hashCode(): Int {
        return Objects
                .hash(super.hashCode(), commonName, role, address, addressable)
    }

    companion object {
        private const val DEFAULT_COMMON_NAME = ""
        private const val DEFAULT_ADDRESS = ""
        private val DEFAULT_ADDRESSABLE_REFERENCE: AddressableReference = AddressableReference.createIncompleteAddressableReference()
    }
}
