/*
 * Mirrors the server's favourites list in FavouritesStore, which the UI observes through its
 * LiveData. fetchData pulls the full list and replaces the store contents on the main thread.
 * addItem and removeItem call the API and then run fetchData, so the store is rebuilt after each
 * successful change.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.ViewModel
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.service.FavouritesApiService
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.restclient.model.AddressableInfo
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class FavouritesViewModel(private val favouritesApiService: FavouritesApiService, private val favouritesStore: FavouritesStore) : ViewModel() {

    fun getItems() = favouritesStore.getFavLiveData()

    fun fetchData(): Completable {
        return favouritesApiService.getFavouritesList()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { favouritesList ->
                    favouritesStore.reset()
                    favouritesStore.addFavItems(favouritesList)
                    Completable.complete() }

    }


    /**
     * defer creates the refetch only once removal completes. If removal fails, no refetch runs and
     * the store keeps its old contents.
     */
    fun removeItem(favouriteItem: AddressableInfo): Completable {
        return favouritesApiService.removeFavourite(favouriteItem.addressable.oid)
                .andThen(Completable.defer { fetchData() })    }

    fun addItem(favouriteItem: IxrivikObjectReference): Completable {
        return favouritesApiService.addFavourite(favouriteItem.oid)
                .andThen(Completable.defer { fetchData() })
    }
}
