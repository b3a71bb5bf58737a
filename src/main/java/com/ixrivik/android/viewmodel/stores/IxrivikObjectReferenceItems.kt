/*
 * Caches object references by ID in a synchronized map, with put, remove, lookup, membership
 * checks and a list copy of all entries.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.android.model.IxrivikObjectReference
import java.util.Collections

class IxrivikObjectReferenceItems {
    companion object { const val TAG = "ixrivikObjectReferenceItems" }

    private val ixrivikObjectReferenceItems: MutableMap<String, IxrivikObjectReference>

    init {
        ixrivikObjectReferenceItems = Collections.synchronizedMap(mutableMapOf<String, IxrivikObjectReference>())
    }

    fun addIxrivikObjectReferenceItem(id: String, ixrivikObjectReference: IxrivikObjectReference) {
        // Putting under an ID already in use overwrites the previous reference.
        ixrivikObjectReferenceItems[id] = ixrivikObjectReference
    }

    fun removevelionObjectReferenceItem(id: String) {
        // Removing an ID that is absent leaves the map unchanged.
        ixrivikObjectReferenceItems.remove(id)
    }

    fun getIxrivikObjectReferenceItem(id: String): IxrivikObjectReference? {
        return ixrivikObjectReferenceItems[id]
    }

    fun containsID(id: String): Boolean {
        return ixrivikObjectReferenceItems.containsKey(id)
    }

    val allIxrivikObjectReferenceItems: List<IxrivikObjectReference> get() {
        // A fresh list on each call, ordered by the first insertion of each ID.
        return ArrayList<IxrivikObjectReference>(ixrivikObjectReferenceItems.values)
    }

    fun clear() {
        ixrivikObjectReferenceItems.clear()
    }
}
