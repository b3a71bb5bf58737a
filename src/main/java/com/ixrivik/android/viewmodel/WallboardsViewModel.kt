/*
 * Exposes the wallboard list and the selected wallboard from WallboardStore as LiveData. It turns
 * WallboardApiService calls into Completables that write their results into that store on the main
 * thread. fetchData loads the list and can select one wallboard by oid. fetchFullWallboard and
 * fetchWallboardStatistics attach details to one wallboard under its id. removeItem and addItem
 * make the server change first, then reload the list through fetchData.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.server.service.WallboardApiService
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.viewmodel.stores.WallboardItems
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardStatistics
import com.ixrivik.restclient.model.XCCPhoneLine
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class WallboardsViewModel(
    private val wallboardApiService: WallboardApiService,
    private val wallboardStore: WallboardStore
) : ViewModel() {

    val items: MutableLiveData<WallboardItems>
        get() = wallboardStore.getWallboardLiveData()

    val selectedWallboard: MutableLiveData<IxrivikWallboard>
        get() = wallboardStore.selectedWallboard

    /**
     * Each phone line from the server is wrapped as an IxrivikWallboard and added to the store.
     * When selectWallboard is given, the selection is set by that oid only after the new items are
     * in the store.
     */
    fun fetchData(selectWallboard: String? = null): Completable {
        return wallboardApiService.getMyWallBoardList().observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { list: List<XCCPhoneLine> ->
                wallboardStore.addWallboardItems(list.map { wallboard ->
                    IxrivikWallboard(
                        wallboard
                    )
                })

                selectWallboard?.let { oid ->
                    wallboardStore.setSelectedWallboardById(oid)
                }

                Completable.complete()
            }
    }

    fun fetchFullWallboard(item: IxrivikWallboard): Completable {
        // The result is stored under the id of the wallboard passed in, not an id read from the
        // response.
        return wallboardApiService.getFullWallboard(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { fullWallboard: Wallboard ->
                wallboardStore.addWallboardFullItem(item.id, fullWallboard)
                Completable.complete()
            }
    }


    fun fetchWallboardStatistics(item: IxrivikWallboard): Completable {
        return wallboardApiService.getWallboardStatistics(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { wallboardStatistics: WallboardStatistics ->
                wallboardStore.addWallboardStatisticsItem(item.id, wallboardStatistics)
                Completable.complete()
            }
    }

    fun removeItem(wallboard: IxrivikWallboard): Completable {
        return wallboardApiService.removeWallboard(wallboard.id)
            .andThen(Completable.defer {
                // postValue queues the null selection for the main thread; then the store is reset
                // before fetchData reloads the list.
                wallboardStore.selectedWallboard.postValue(null)
                wallboardStore.reset()
                fetchData()
            })
    }

    fun addItem(wallboard: IxrivikObjectReference): Completable {
        // Passing the oid to fetchData selects the newly added wallboard once the reloaded list
        // has been added to the store.
        return wallboardApiService.addWallboard(wallboard.oid)
            .andThen(Completable.defer { fetchData(wallboard.oid) })
    }
}
