/*
 * Adds an icon id to Entity and extends Entity's equality and hash with it.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.enums.AddressableType

open class Referable @JvmOverloads constructor(
    oid: String? = "",
    objectType: IxrivikObjectType? = IxrivikObject.DEFAULT_IXRIVIK_OBJECT_TYPE,
    commonName: String? = ""
) : Entity(oid, objectType, commonName!!) {

    @SerializedName("iconId")
    var iconId: String = ""


    protected fun hasIcon(): Boolean {
        return iconId.isNotEmpty()
    }

    /**
     * Scans every AddressableType and returns true on the first one whose objectType matches this
     * one's.
     */
    fun isAddressable(): Boolean {
        for (type in AddressableType.values()) {
            if (type.objectType == objectType)
                return true
        }
        return false
    }

    /**
     * A null argument throws at the !! rather than returning false.
     */
    fun isReferableTo(otherReferable: Referable?): Boolean =
        isSameIxrivikObject(otherReferable!!)

    override fun equals(otherObject: Any?): Boolean {

        if (this === otherObject) return true
        // The cast below relies on super.equals having rejected incompatible objects.
        if (!super.equals(otherObject)) return false

        val referable = otherObject as Referable?

        return iconId == referable!!.iconId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + iconId.hashCode()
        return result
    }
}
