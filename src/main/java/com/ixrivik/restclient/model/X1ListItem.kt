package com.ixrivik.restclient.model

/**
 * An item of the user's to-do list: the object it is about, with comments.
 */
class X1ListItem(
    oid: String?,
    var item: Referable?,
    var comments: String,
    var communication: Communication?,
    var organisation: AddressableReference?,
    var presenceInfo: AddressablePresenceInfo?
) : IxrivikObject(oid ?: DEFAULT_OID, IxrivikObjectType.X1ListItem) {
    var opened = false
}
