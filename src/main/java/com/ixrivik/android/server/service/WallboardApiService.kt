/*
 * Forwards wallboard requests to the injected API on RxJava's io scheduler and converts each
 * returned wallboardItem through WallboardApiUtils. List calls become XCCPhoneLine or Wallboard
 * lists, and single-item calls become a Wallboard or WallboardStatistics. The add and remove calls
 * pass an addressable oid straight through and return only completion.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IWallboardApiService
import com.ixrivik.android.server.util.WallboardApiUtils
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardStatistics
import com.ixrivik.restclient.model.XCCPhoneLine
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WallboardApiService(
        private val api: IWallboardApiService
) : BaseApiService() {

    /**
     *                  Get wallboard list
     */

    fun getMyWallBoardList(): Single<List<XCCPhoneLine>> {

        // Each entry's wallboardItem is converted to an XCCPhoneLine rather than a Wallboard, and
        // toList keeps the response order.
        return api
                .getMyWallboard("")
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .flattenAsObservable { it.toList() }
                .map { WallboardApiUtils.convertToXCCPhoneLine(it.wallboardItem) }
                .toList()
    }


    fun getWallBoardsList(filter: String): Single<List<Wallboard>> {

        // The filter string is passed to the API unchanged. Conversion uses the same
        // convertToWallBoard as getFullWallboard.
        return api
                .getWallboards(filter)
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .flattenAsObservable { it.toList() }
                .map { WallboardApiUtils.convertToWallBoard(it.wallboardItem) }
                .toList()
    }

    /**
     *                  Get full Wallboard
     */
    fun getFullWallboard(oid: String): Single<Wallboard> {

        // The response holds a single item, so there is no flattening: its one wallboardItem is
        // converted directly, and the Single errors if the request does.
        return api
                .getFullWallboard(oid)
                .subscribeOn(Schedulers.io())
                .map { WallboardApiUtils.convertToWallBoard(it.wallboardItem) }

    }

    /**
     * Get wallboard statistics
     */
    fun getWallboardStatistics(oid: String): Single<WallboardStatistics> {
        // Has the same single-item shape as getFullWallboard, but converts to statistics instead.
        return api
                .getWallboardStatistics(oid)
                .subscribeOn(Schedulers.io())
                .map { WallboardApiUtils.convertToWallBoardStatistics(it.wallboardItem) }
    }


    /**
     *  Add another wallboard
     */
    fun addWallboard(addressableOid: String): Completable {
        return api
                .addWallboard(addressableOid)
                .subscribeOn(Schedulers.io())
    }

    /**
     *  Remove another wallboard
     */
    fun removeWallboard(addressableOid: String): Completable {
        return api
                .removeWallboard(addressableOid)
                .subscribeOn(Schedulers.io())
    }
}
