/*
 * Holds a phone's MAC address and phone type as an Entity; commonName must not be null.
 */
package com.ixrivik.restclient.model

/**
 * XCC Phone Provisioning info
 */
class XCCPhoneProvisioning(
    oid: String?,
    commonName: String?,
    objectType: IxrivikObjectType = IxrivikObjectType.XCCPhone
) : Entity(oid, objectType, commonName!!) {
    var macAddress: String? = null

    var phoneType: String? = null
}
