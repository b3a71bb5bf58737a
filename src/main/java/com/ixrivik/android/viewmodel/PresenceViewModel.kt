/*
 * Loads pages of the presence list into a presence store and tracks the link to the next page.
 * fetchData requests the list for a filter and an optional next link, and resets the store when
 * clear is set. It then appends the returned items and replaces paginationLink, which the caller
 * passes back as next to load the following page.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.viewmodel.stores.PresenceItems
import com.ixrivik.restclient.core.HATEOASRelation
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ViewModel for presence
 */
class PresenceViewModel(
    private val addressableApiService: AddressableApiService,
    private val presenceStore: PresenceStore
) : ViewModel() {

    var paginationLink: String? = null

    fun getItems(): MutableLiveData<PresenceItems> = presenceStore.getPresenceLiveData()

    /**
     * Load presence data and remember the link to the next page
     */
    fun fetchData(filter: String, clear: Boolean, next: String?): Completable =
        addressableApiService.getPresenceList(filter, next)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { fullResponse ->

                if (clear) this.presenceStore.reset()

                // Null data leaves the store as it is, though a clear has already emptied it.
                fullResponse.data?.let { data ->

                    this.presenceStore.addPresenceItems(data)
                }

                // Cleared before the scan, so a last page leaves null and signals that no pages
                // remain; with several next links the last one wins.
                paginationLink = null
                for (elem in fullResponse.meta.links) {
                    if (elem.rel == HATEOASRelation.next) {
                        paginationLink = elem.href
                    }
                }
                Completable.complete()
            }
}
