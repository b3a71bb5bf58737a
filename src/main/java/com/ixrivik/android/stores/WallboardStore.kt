/*
 * Keeps the wallboard list and the currently selected wallboard as two separate LiveData objects.
 * Items are added by id in three shapes, summary, full and statistics, each through updateValue on
 * the list; the selection can be set directly or looked up by id in the list. reset replaces only
 * the list, leaving selectedWallboard as it was.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.WallboardItems
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardStatistics

class WallboardStore {
    companion object {
        private const val TAG = "WallboardStore"
    }

    private val wallboardItems = SupplierMutableLiveData {
        WallboardItems()
    }

    fun getWallboardLiveData(): MutableLiveData<WallboardItems> {
        return wallboardItems
    }

    fun reset() {
        Log.i(TAG, "reset()::")
        wallboardItems.value?.clear()
        wallboardItems.postValue(WallboardItems())
    }

    val selectedWallboard = MutableLiveData<IxrivikWallboard>()

    fun setSelectedWallboard(ixrivikWallboard: IxrivikWallboard) {
        selectedWallboard.postValue(ixrivikWallboard)
    }

    /**
     * Does nothing when the list has no value or no wallboard for the id; otherwise posts the
     * found item as the selection.
     */
    fun setSelectedWallboardById(id: String) {
        wallboardItems.value?.getWallboardItem(id)?.let { wallboard ->
            selectedWallboard.postValue(wallboard)
        }
    }

    fun containsID(id: String) = wallboardItems.value?.containsID(id) ?: false

    fun addWallboardItem(itemID: String, item: IxrivikWallboard) {
        Log.v(TAG, "addPeer()::FavLiveData->addFav($itemID, $item)")
        wallboardItems.updateValue { peers ->
            peers.addWallboardItem(itemID, item)
        }
    }

    /**
     * Full and statistics records are passed to WallboardItems under an itemID key, as summary
     * items are.
     */
    fun addWallboardFullItem(itemID: String, item: Wallboard) {
        Log.v(TAG, "addPeer()::FavLiveData->addFav($itemID, $item)")
        wallboardItems.updateValue { peers ->
            peers.addWallboardFullItem(itemID, item)
        }
    }

    fun addWallboardStatisticsItem(itemID: String, item: WallboardStatistics) {
        Log.v(TAG, "addPeer()::FavLiveData->addFav($itemID, $item)")
        wallboardItems.updateValue { peers ->
            peers.addWallboardStatisticsItem(itemID, item)
        }
    }

    fun addWallboardItems(newWallboards: List<IxrivikWallboard>) {
        wallboardItems.updateValue { peers ->
            newWallboards.forEach { wallboard ->
                val id = wallboard.id
                Log.v(TAG, "addFav()::FavsLiveData->addFav($id, $wallboard)")
                // Ids already present in the current value are skipped rather than overwritten.
                if (!containsID(id)) {
                    peers.addWallboardItem(id, wallboard)
                }
            }
        }
    }

    /**
     * Mutates isExpanded in place without setting or posting a value, so observers are not
     * notified by this call alone.
     */
    fun closeAll() {
        wallboardItems.value?.allWallboardItems?.forEach {
            it.isExpanded = false
        }
    }
}
