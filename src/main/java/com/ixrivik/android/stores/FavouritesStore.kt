/*
 * Keeps favourite AddressableInfo entries keyed by their addressable oid inside observable
 * LiveData. Writes go through updateValue and lookups check the current value. reset clears the
 * old collection immediately and then posts a new empty one.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.FavouritesItems
import com.ixrivik.restclient.model.AddressableInfo
import org.koin.core.component.KoinComponent

class FavouritesStore : KoinComponent {
  private val favLiveData = SupplierMutableLiveData { FavouritesItems() }

  fun reset() {
    Log.i(TAG, "reset()::")
    favLiveData.value?.clear()
    favLiveData.postValue(FavouritesItems())
  }

  fun getFavLiveData(): MutableLiveData<FavouritesItems> = favLiveData

  fun containsID(id: String): Boolean {
    return favLiveData.value?.containsID(id) ?: false
  }

  fun addFavItem(itemID: String, item: AddressableInfo) {
    Log.v(TAG, "addPeer()::FavLiveData->addFav($itemID, $item)")
    favLiveData.updateValue { peers ->
      peers.addFavItem(itemID, item)
    }
  }

  /**
   * Passes every entry to addFavItem without a containsID check, so oids that are already held are
   * handed over again.
   */
  fun updateFavItems(recentFavourites: List<AddressableInfo>) {
    favLiveData.updateValue { peers ->
      for (peer in recentFavourites) {
        val oid = peer.addressable.oid
        Log.v(TAG, "updateFav()::FavsLiveData->addFav($oid, $peer)")
        peers.addFavItem(oid, peer)
      }
    }
  }

  fun addFavItems(recentFavourites: List<AddressableInfo>) {
    favLiveData.updateValue { peers ->
      for (peer in recentFavourites) {
        val oid = peer.addressable.oid
        Log.v(TAG, "addFav()::FavsLiveData->addFav($oid, $peer)")
        // Entries whose oid the store already reports are skipped, so existing favourites keep
        // their current data.
        if (!containsID(oid)) {
          peers.addFavItem(oid, peer)
        }
      }
    }
  }

  companion object {
    private const val TAG = "FavouritesStore"
  }
}
