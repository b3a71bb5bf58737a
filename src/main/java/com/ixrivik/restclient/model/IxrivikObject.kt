package com.ixrivik.restclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.google.gson.annotations.SerializedName
import com.ixrivik.android.model.SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.util.Objects
import java.io.Serializable

/**
 * Base class for IxrivikClient database entities.
 *
 *
 * IxrivikObject is at the root of the inheritance hierarchy.
 * Since IxrivikClient provides a hierarchy of ixrivik object types,
 * it is common that the API provides an ixrivik object of a particular
 * ixrivik object type where another parent ixrivik object type is requested.
 */
abstract class IxrivikObject @JvmOverloads constructor(
    oid: String = DEFAULT_OID, objectType: IxrivikObjectType = DEFAULT_IXRIVIK_OBJECT_TYPE
) : Serializable {
    object JsonKey{
        const val OID ="oid"
    }
    /**
     * Encapsulates the ixrivik object type belonging to the ixrivik object.
     *
     */
    var objectType: IxrivikObjectType = DEFAULT_IXRIVIK_OBJECT_TYPE
        /**
         * Only the constructor and subtype() change the type, so after construction it can only be
         * narrowed.
         */
        private set

    var changeType: ChangeType = DEFAULT_CHANGE_TYPE


    /**
     * Gets the ixrivik object identifier (oid). zero-length string
     * has the special meaning: "undefined ixrivik object id". Usually a ixrivik object
     * id is provided by the IxrivikClient server. It is the clients responsibility
     * that a new valid ixrivik object id doesn't collide with an existing one.
     * (non-virtual)
     *
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @SerializedName("oid")
    var oid: String = DEFAULT_OID

    /**
     * Gets a `string` value indicating a human readable information
     * from the ixrivik object attributes.
     */
    open fun label(): String? {
        // Default is empty; toString() prints null as "null" if an override returns null.
        return ""
    }

    /**
     * Tells if the oid is trying to set a Private contact
     *
     * @return The String with the special search reference OID
     */
    fun getExtractSpecialOidType(): String {
        // Substring match: an oid such as "a-PRIVATE_CONTACT-7" yields just "PRIVATE_CONTACT"; any
        // other oid comes back unchanged.
        return if (oid.contains(PRIVATE_CONTACT.name)) {
            PRIVATE_CONTACT.name
        } else {
            oid
        }
    }

    /**
     * Sets a "subtype" information provided by restapi.
     * the subtype will be set accordingly if type is a subtype
     * of current type. otherwise setter will throw an exception
     *
     *
     *
     * @param type the new type
     * @throws IllegalArgumentException thrown if type is not a subtype
     */
    fun subtype(type: IxrivikObjectType) {
        // Only a type that is_a the current type is accepted; otherwise this throws and objectType
        // stays as it was.
        if (!type.is_a(objectType)) {
            throw IllegalArgumentException("invalid type: " + type + " is not a " + objectType)
        }
        objectType = type
    }

    /**
     * Tells if current ixrivik object has the same id as the ixrivik object "otherIxrivikObject".
     *
     * @param otherIxrivikObject the ixrivik object to compare with
     * @return `true` if both have the same oid
     */
    fun isSameIxrivikObject(otherIxrivikObject: IxrivikObject): Boolean {
        // Compares oid only, unlike equals(), which also checks objectType and changeType.
        return Objects.equals(oid, otherIxrivikObject.oid)
    }

    /**
     * Tells if the current ixrivik object of this class. The ixrivik object does not correspond to any ixrivik object in the
     * database.
     * For test on actually equality use IxrivikObject.equals instead
     * Client defined instance. Not Client delivered instance.
     *
     * @return `true` if the oid is empty
     */
    fun isNewObject(): Boolean {
        // An empty oid marks an object that has not come from the server.
        return Objects.equals(oid, "")
    }

    /**
     * Compares two ixrivik objects
     * Two ixrivik objects are equal, if all there properties are equal.
     *
     * @param other
     * the other `IxrivikObject`
     * @return `true`` if equals, otherwise `false`
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so a subclass instance never equals a parent-class instance with the
        // same oid.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as IxrivikObject
        // changeType takes part, so the same entity marked Modified and Unmodified is unequal.
        return Objects.equals(oid, that.oid) && Objects.equals(
            objectType,
            that.objectType
        ) && Objects.equals(
            changeType,
            that.changeType
        )
    }

    /**
     * Uses oid alone, which stays consistent with equals(). Because oid is a var, changing it
     * while the object is in a hash set or map breaks lookup.
     */
    override fun hashCode(): Int {
        return oid.hashCode()
    }

    /**
     * @see java.lang.Object.toString
     */
    override fun toString(): String {
        return "" + label() + "[" + objectType + ":" + oid + "]"
    }

    enum class ChangeType {
        Unmodified, Modified, Created, Removed
    }

    companion object {
        const val DEFAULT_OID = ""
        @JvmField
        val DEFAULT_IXRIVIK_OBJECT_TYPE = IxrivikObjectType.Unknown
        val DEFAULT_CHANGE_TYPE = ChangeType.Unmodified
    }

    /**
     * Constructs a valid ixrivik object
     *
     * @param oid a ixrivik object identifier (provided by IxrivikClient)
     * @param objectType a ixrivik object type (provided by IxrivikClient)
     */
    init {
        // This block must stay below the property declarations: initializers run in order, and an
        // earlier init would be overwritten by the defaults.
        this.oid = Conversions.blankToInvalid(oid)
        // this.objectType already holds DEFAULT_IXRIVIK_OBJECT_TYPE here, so that is the fallback.
        this.objectType = Conversions.nullToDefault(objectType, this.objectType)
    }
}
