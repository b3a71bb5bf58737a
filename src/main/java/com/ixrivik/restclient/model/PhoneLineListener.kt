/*
 * Ties an entity of type XCCPhoneLineListener to a user profile, which may be null.
 */
package com.ixrivik.restclient.model

class PhoneLineListener(oid: String, var userProfile: UserProfile?) : Entity(oid, IxrivikObjectType.XCCPhoneLineListener) {

    override fun toString(): String {
        return "PhoneLineListener(userProfile=$userProfile)"
    }
}
