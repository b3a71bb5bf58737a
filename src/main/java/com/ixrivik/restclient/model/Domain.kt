/*
 * Open Entity subclass; a null commonName throws NullPointerException at construction.
 */
package com.ixrivik.restclient.model

public open class Domain(oid: String?, objectType: IxrivikObjectType?, commonName: String?) :
    Entity(oid, objectType, commonName!!)
