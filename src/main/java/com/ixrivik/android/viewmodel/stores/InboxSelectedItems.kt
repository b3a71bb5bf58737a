/*
 * Tracks which inbox contacts are selected, keyed by ID in a synchronized map, where the presence
 * of a key means selected.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.restclient.model.Contact
import java.util.Collections

class InboxSelectedItems {
    private val selectedItems: MutableMap<String, Contact>

    init {
        selectedItems = Collections.synchronizedMap(mutableMapOf<String, Contact>())
    }

    fun addToSelected(id: String, contact: Contact) {
        // Selecting an ID twice keeps one entry, so count() does not change.
        selectedItems[id] = contact
    }

    fun isSelected(id: String): Boolean {
        return selectedItems.containsKey(id)
    }

    fun removeFromSelected(id: String) {
        selectedItems.remove(id)
    }

    fun clear() {
        selectedItems.clear()
    }

    val allSelectedItems: List<Contact> get() {
        // Copy of the selected contacts, in the order their IDs were first selected.
        return ArrayList<Contact>(selectedItems.values)
    }

    fun count(): Int {
        return selectedItems.size
    }
}
