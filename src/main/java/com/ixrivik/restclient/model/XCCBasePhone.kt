/*
 * Entity for a phone of any given type; a null commonName throws NullPointerException.
 */
package com.ixrivik.restclient.model

class XCCBasePhone(oid: String?, objectType: IxrivikObjectType?, commonName: String?)
    : Entity(oid, objectType, commonName!!)
