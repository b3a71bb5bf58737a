/*
 * Holds a user account entity whose login fields all start as false or null, and turns a null
 * commonName into an empty string before passing it to Entity.
 */
package com.ixrivik.restclient.model

/**
 * A user account of the server, with its login state.
 */
class UserProfile(oid: String?, commonName: String?) :
    Entity(oid, IxrivikObjectType.UserProfile, commonName ?: "") {
    var active: Boolean = false
    var hidden: Boolean = false
    /**
     * These dates stay plain strings, since nothing here parses them.
     */
    var loginDate: String? = null
    var logoutDate: String? = null
    var serverHost: String? = null
    var clientHost: String? = null
    var clientHostAddress: String? = null
    var lastFailedLogin: String? = null
    var lastFailedClientHost: String? = null
    var isAdministrator: Boolean = false
    var primaryLine: XCCPhoneLine? = null
}
