/*
 * Wraps an addressable reference as a relation whose forward() returns it; oid must not be null.
 */
package com.ixrivik.restclient.model

class AppointmentParticipant(oid: String?, val addressableReference: AddressableReference) :
    IxrivikRelation<AddressableReference>(oid!!, IxrivikObjectType.XCCAppointmentParticipant) {

    override fun forward(): AddressableReference {
        return addressableReference
    }

}
