/*
 * Wraps the favourites endpoints. The list call converts each returned item into AddressableInfo
 * through FavouritesApiUtils, while add and remove return Completables, all subscribed on the IO
 * scheduler.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IFavouritesApiService
import com.ixrivik.android.server.util.FavouritesApiUtils
import com.ixrivik.restclient.model.AddressableInfo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FavouritesApiService(private val api: IFavouritesApiService) : BaseApiService() {

    /**
     * Unwraps the data array, converts each entry and collects the results into one list, so an
     * empty array gives an empty list.
     */
    fun getFavouritesList(): Single<MutableList<AddressableInfo>> {
        return api.getFavourites()
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { favouritesObjectItem -> FavouritesApiUtils.convertToAddressableInfo(favouritesObjectItem.favouritesItem)  }
                .toList()
    }

    /**
     * Takes the addressable oid and completes without a result body.
     */
    fun addFavourite(addressableOid: String): Completable {
        return api.addFavourite(addressableOid).subscribeOn(Schedulers.io())
    }

    fun removeFavourite(addressableOid: String): Completable {
        return api.removeFavourite(addressableOid).subscribeOn(Schedulers.io())
    }
}
