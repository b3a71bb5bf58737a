/*
 * Holds a name, an oid and a type string copied from an AddressableReference in a form Gson can
 * serialize, and turns them back into a reference on demand.
 */
package com.ixrivik.android.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.model.AddressableReference
import java.io.Serializable

/**
 * Used for addressable information that is send during an incoming call
 */
class PushedAddressable private constructor(addressable: AddressableReference): Serializable {

    @field:SerializedName("name")
    val name: String = addressable.commonName

    @field:SerializedName("oid")
    val oid: String = addressable.oid

    /**
     * The type is stored as text, so getAddressableReference() relies on
     * AddressableType.fromString reading back what toString wrote.
     */
    @field:SerializedName("objectType")
    val objectType: String = addressable.addressableType.toString()

    fun isIncompleteAddressable(): Boolean {
        // The stored objectType is ignored here; the check runs on a reference built with
        // UNKNOWN_ADDRESSABLE.
        return getAddressableReference(AddressableType.UNKNOWN_ADDRESSABLE).isIncompleteAddressable
    }

    fun getAddressableReference(addressableType: AddressableType): AddressableReference {
        return AddressableReference(oid, addressableType, name)
    }

    fun getAddressableReference(): AddressableReference {
        val addressableType = AddressableType.fromString(objectType)
        return AddressableReference(oid, addressableType, name)
    }

    override fun toString(): String {
        return "name=$name, oid=$oid]"
    }

    companion object {
        /**
         * The constructor is private, so Kotlin code builds one directly only through this
         * factory.
         */
        fun createIncompleteAddressable(): PushedAddressable {
            val incompleteAddressableReference = AddressableReference.createIncompleteAddressableReference()
            return PushedAddressable(incompleteAddressableReference)
        }
    }
}
