/*
 * Entity adds a display name and an access-permission level to IxrivikObject, and both are
 * Gson-serialized. The permission levels are cumulative: each level includes every right of the
 * ones before it. fromString turns a wire string back into a level by matching the @SerializedName
 * values, and falls back to READ. equals and hashCode start from the superclass result and add the
 * name and the permissions.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.util.Objects

open class Entity : IxrivikObject {

    enum class AccessPermissions {
        @SerializedName("NoAccess")
        NO_ACCESS,

        @SerializedName("Read")
        READ,

        @SerializedName("ReadWrite")
        READ_WRITE,

        @SerializedName("ReadWriteRemove")
        READ_WRITE_REMOVE;

        /**
         * Every level except NO_ACCESS grants read.
         */
        fun hasReadPermission(): Boolean {
            return this == AccessPermissions.READ ||
                    this == AccessPermissions.READ_WRITE ||
                    this == AccessPermissions.READ_WRITE_REMOVE
        }

        fun hasWritePermission(): Boolean {
            return this == AccessPermissions.READ_WRITE ||
                    this == AccessPermissions.READ_WRITE_REMOVE
        }

        fun hasRemovePermission(): Boolean {
            return this == AccessPermissions.READ_WRITE_REMOVE
        }

        companion object {

            // Reads the value of the @SerializedName annotation on the enum constant
            private fun getSerializedName(e: Enum<*>): String? {
                return try {
                    // Finds the public static field behind the constant by its name and reads its
                    // annotation, so READ_WRITE yields "ReadWrite".
                    e.javaClass.getField(e.name).getAnnotation(SerializedName::class.java)?.value
                } catch (e1: NoSuchFieldException) {
                    null
                }

            }

            /**
             * Matching is exact against serialized names, not constant names. "ReadWrite" gives
             * READ_WRITE, while "READ_WRITE", null or an empty string all fall through to READ.
             */
            fun fromString(s: String?): AccessPermissions {
                if (!s.isNullOrEmpty()) {
                    val values = AccessPermissions.values()
                    for (permission in values) {
                        if (getSerializedName(permission) == s) {
                            return permission
                        }
                    }
                }
                return DEFAULT_ACCESS_PERMISSIONS
            }
        }
    }

    @SerializedName("commonName")
    var commonName = DEFAULT_COMMON_NAME

    @SerializedName("permissions")
    var permissions = DEFAULT_ACCESS_PERMISSIONS

    @JvmOverloads
    constructor(objectType: IxrivikObjectType? = DEFAULT_IXRIVIK_OBJECT_TYPE) : this("", objectType, DEFAULT_COMMON_NAME)

    @JvmOverloads
    constructor(
        oid: String?,
        objectType: IxrivikObjectType?,
        commonName: String = DEFAULT_COMMON_NAME,
        permissions: AccessPermissions = DEFAULT_ACCESS_PERMISSIONS
    ) : super(Conversions.blankToInvalid(oid), objectType!!) {
        this.commonName = commonName
        this.permissions = permissions
    }

    override fun label(): String {
        return commonName
    }

    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) return true
        if (!(super.equals(otherObject))) return false
        val entity = otherObject as Entity
        return (Objects.equals(this.commonName, entity.commonName) && Objects.equals(this.permissions, entity.permissions))
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes in the same two fields that equals compares, so equal entities get equal hashes.
        result = 31 * result + permissions.hashCode()
        result = 31 * result + commonName.hashCode()
        return result
    }

    companion object {
        const val DEFAULT_COMMON_NAME = ""

        @JvmField
        val DEFAULT_ACCESS_PERMISSIONS = AccessPermissions.READ
    }
}
