/*
 * Entity typed as a calendar; a null commonName throws NullPointerException.
 */
package com.ixrivik.restclient.model

class XCCCalendar(oid: String?, commonName: String?) : Entity(oid, IxrivikObjectType.XCCCalendar, commonName!!)
