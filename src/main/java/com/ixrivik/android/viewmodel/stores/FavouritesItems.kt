/*
 * Holds favourite addressable entries keyed by favourite ID in a synchronized map, with put,
 * remove, lookup and a list snapshot.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.restclient.model.AddressableInfo
import java.util.Collections

class FavouritesItems {
    companion object { const val TAG = "FavouritesItems" }

    private val favouritesItems: MutableMap<String, AddressableInfo>

    init {
        favouritesItems = Collections.synchronizedMap(mutableMapOf<String, AddressableInfo>())
    }

    fun addFavItem(favId: String, addressableInfo: AddressableInfo) {
        // An existing favId is overwritten, so each ID maps to at most one entry.
        favouritesItems[favId] = addressableInfo
    }

    fun removeFavItem(favId: String) {
        favouritesItems.remove(favId)
    }

    fun getFavItem(favId: String): AddressableInfo? {
        return favouritesItems[favId]
    }

    fun containsID(id: String): Boolean {
        return favouritesItems.containsKey(id)
    }

    val allFavItems: List<AddressableInfo> get() {
        // Copies the values into a fresh list in insertion order, since mutableMapOf keeps that
        // order.
        return ArrayList<AddressableInfo>(favouritesItems.values)
    }

    fun clear() {
        favouritesItems.clear()
    }
}
