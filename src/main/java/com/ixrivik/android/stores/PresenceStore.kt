/*
 * Keeps Presence entries keyed by their id in observable LiveData; unlike the other stores, it is
 * not a KoinComponent. Writes go through updateValue and lookups use the current value. reset
 * empties the old collection before posting a fresh one.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.PresenceItems
import com.ixrivik.restclient.model.Presence

class PresenceStore {
  private val presenceLiveData = SupplierMutableLiveData { PresenceItems() }

  fun reset() {
    Log.i(TAG, "reset()::")
    presenceLiveData.value?.clear()
    presenceLiveData.postValue(PresenceItems())
  }

  fun getPresenceLiveData(): MutableLiveData<PresenceItems> = presenceLiveData

  fun containsID(id: String): Boolean {
    return presenceLiveData.value?.containsID(id) ?: false
  }

  fun addPresenceItem(itemID: String, item: Presence) {
    Log.v(TAG, "addPeer()::FavLiveData->addFav($itemID, $item)")
    presenceLiveData.updateValue { peers ->
      peers.addPresenceItem(itemID, item)
    }
  }

  fun addPresenceItems(newPresences: List<Presence>) {
    presenceLiveData.updateValue { peers ->
      for (peer: Presence in newPresences) {
        val id = peer.id
        Log.v(TAG, "addFav()::FavsLiveData->addFav($id, $peer)")
        // Ids the store already reports are skipped, so a batch adds only new presences rather
        // than refreshing existing ones.
        if (!containsID(id)) {
          peers.addPresenceItem(id, peer)
        }
      }
    }
  }

  companion object {
    private const val TAG = "PresenceStore"
  }
}
