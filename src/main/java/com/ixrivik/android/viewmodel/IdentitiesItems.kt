/*
 * Holds connected users keyed by identity id in a synchronized map that keeps insertion order.
 * Callers add, look up, remove or clear entries by id.
 */
package com.ixrivik.android.viewmodel

import com.ixrivik.restclient.model.XCCConnectedUser
import java.util.Collections
import java.util.LinkedHashMap

class IdentitiesItems {

    /**
     * Each single map call is synchronized. Adding an existing id replaces its user but keeps its
     * original position.
     */
    private val identitiesItems: MutableMap<String, XCCConnectedUser> = Collections.synchronizedMap(LinkedHashMap())

    companion object {
        const val TAG = "IdentitiesItems"
    }

    fun addIdentityItem(identityId: String, addressableInfo : XCCConnectedUser) {
        identitiesItems[identityId] = addressableInfo
    }

    fun removeIdentityItem(identityId: String) {
        identitiesItems.remove(identityId)
    }

    fun getIdentityItem(identityId: String) = identitiesItems[identityId]

    fun containsID(id: String): Boolean {
        return identitiesItems.containsKey(id)
    }

    /**
     * Builds a new list in insertion order on every access, so changing it does not touch the map.
     */
    val allIdentityItems : List<XCCConnectedUser> get() = mutableListOf<XCCConnectedUser>().apply { addAll(identitiesItems.values) }

    fun clear() { identitiesItems.clear() }
}
