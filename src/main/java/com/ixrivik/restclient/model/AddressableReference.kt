/*
 * Reference to something addressable, built on Referable. All its capability checks come from an
 * AddressableType that is derived from the stored object type. It also carries a mutable chat flag
 * and presence info, provides a sentinel incomplete reference, and adds type and presence to
 * Referable equality.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.interfaces.IAddressable
import com.ixrivik.restclient.util.Objects

open class AddressableReference @JvmOverloads constructor(
    oid: String? = "",
    addressableType : AddressableType = AddressableType.UNKNOWN,
    commonName: String = ""
) : Referable(oid, addressableType.objectType, commonName), IAddressable {
    
    var chattable = true
    var presenceInfo: AddressablePresenceInfo = AddressablePresenceInfo()
    
    /**
     * Not stored: it is recomputed on each read by mapping objectType back through
     * getAddressableType.
     */
    override val addressableType: AddressableType get() = getAddressableType(objectType)

    open val isCallable: Boolean get() = addressableType.isCallable()
    
    val isChattable: Boolean get() = addressableType.isChattable()
    
    fun canChatValueCallScreen(): Boolean {
        // Chat is offered only when the type allows it and the chattable flag is true; if either
        // is false, the result is false.
        return if (addressableType.isChattable()) chattable else false
    }
    
    val isSmsable: Boolean get() = addressableType.isSmsable()
    
    val isVideoCallable: Boolean get() = addressableType.isVideoCallable()
    
    val isCalendarable: Boolean get() = addressableType.isCalendarable()
    
    val isIncompleteAddressable: Boolean
        get() = (Objects.equals(oid, INCOMPLETE_ADDRESSABLE_OID)
                || (addressableType == INCOMPLETE_ADDRESSABLE_TYPE))
    
    fun isSameAddressable(otherAddressable: AddressableReference): Boolean {
        return isReferableTo(otherAddressable)
    }
    
    fun hasStatus(): Boolean = presenceInfo.hasStatus()
    fun hasAvatar(): Boolean = hasIcon()
    
    /**
     * On top of Referable equality, this also requires the same derived type and equal presence
     * info; the chattable flag is not compared.
     */
    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) {
            return true
        } else if (!super.equals(otherObject)) {
            return false
        } else {
            val that: AddressableReference = otherObject as AddressableReference
            return Objects.equals(addressableType, that.addressableType) &&
                    Objects.equals(presenceInfo, that.presenceInfo)
        }
    }
    
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + chattable.hashCode()
        result = 31 * result + presenceInfo.hashCode()
        return result
    }
    
    companion object {
        const val INCOMPLETE_ADDRESSABLE_OID = "INCOMPLETE_ADDRESSABLE"
        val INCOMPLETE_ADDRESSABLE_TYPE = AddressableType.UNKNOWN

        @JvmOverloads
        fun createIncompleteAddressableReference(commonName: String = ""): AddressableReference {
            return AddressableReference(
                oid = INCOMPLETE_ADDRESSABLE_OID,
                addressableType = INCOMPLETE_ADDRESSABLE_TYPE,
                commonName = commonName
            )
        }

        /**
         * Scans the enum in declaration order. The first type whose objectType matches wins, and
         * if none matches the result is UNKNOWN.
         */
        fun getAddressableType(objectType: IxrivikObjectType): AddressableType {
            for (addressableType in AddressableType.values()) {
                if (addressableType.objectType == objectType)
                    return addressableType
            }
            return AddressableType.UNKNOWN
        }
    }
}
