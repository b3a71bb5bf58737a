/*
 * Models a phone as an Entity with activity, do-not-disturb and registration flags plus optional
 * provisioning data; commonName must be non-null.
 */
package com.ixrivik.restclient.model

/**
 * Phone
 */
class XCCPhone(
    oid: String?,
    commonName: String?,
    objectType: IxrivikObjectType = IxrivikObjectType.XCCPhone
) : Entity(oid, objectType, commonName!!) {
    var active: Boolean = false
    var doNotDisturb: Boolean = false


    /**
     * Tells if the phone is registered
     */
    var isRegistered: Boolean = false

    var provisioninginfo: XCCPhoneProvisioning? = null
}
