/*
 * Holds an addressable reference together with its display name, its presence and an optional
 * organisation, and compares by value.
 */
package com.ixrivik.restclient.model

import com.ixrivik.restclient.util.Objects
import java.io.Serializable

class AddressableInfo(
    var commonName: String?,
    var addressable: AddressableReference,
    var presenceInfo: AddressablePresenceInfo?,
    var organisation: AddressableReference? = null
) : Serializable {
    var opened = false

    override fun toString(): String {
        return "AddressableInfo{" +
                "commonName='" + commonName + '\''.toString() +
                ", addressable=" + addressable +
                ", presenceInfo=" + presenceInfo +
                '}'.toString()
    }

    /**
     * Equality, like hashCode and toString, ignores organisation and opened, so two infos that
     * differ only in those fields compare equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as AddressableInfo
        return addressable == that.addressable &&
                presenceInfo == that.presenceInfo &&
                commonName == that.commonName
    }

    override fun hashCode(): Int {
        return Objects.hash(commonName, addressable, presenceInfo)
    }
}
