/*
 * Holds inbox contacts keyed by peer ID in a synchronized map, with put, remove, lookup and a
 * copied list.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.restclient.model.Contact
import java.util.Collections

class InboxItems {
    companion object { const val TAG = "InboxItems" }
    
    private val inboxItems: MutableMap<String, Contact>

    init {
        inboxItems = Collections.synchronizedMap(mutableMapOf<String, Contact>())
    }

    fun addInboxItem(peerId: String, contact: Contact) {
        // A repeated peerId replaces the stored contact.
        inboxItems[peerId] = contact
    }

    fun removeInboxItem(peerId: String) {
        inboxItems.remove(peerId)
    }

    fun getInboxItem(peerId: String): Contact? {
        return inboxItems[peerId]
    }

    fun containsID(id: String): Boolean {
        return inboxItems.containsKey(id)
    }

    val allInboxItems: List<Contact> get() {
        // Returns a new list, so callers can change it without touching the map.
        return ArrayList<Contact>(inboxItems.values)
    }

    fun clear() {
        inboxItems.clear()
    }
}
