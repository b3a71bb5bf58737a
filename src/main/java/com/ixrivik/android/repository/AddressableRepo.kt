/*
 * Wraps the addressable API service and keeps fetched results in LiveData holders for observers.
 * Search and the no-argument fetch methods subscribe on the caller's side, switch to the main
 * thread and write results into searchItems, addressable, colleagues or hadContactWithItems. The
 * no-argument fetches read oid when called, so it must be set first. isOidInitialised lets callers
 * check this.
 */
package com.ixrivik.android.repository

import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.restclient.core.RequestOptionType
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.HadContactWith
import com.ixrivik.restclient.model.Person
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AddressableRepo(private val addressableApiService: AddressableApiService) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. That
     * includes calling the no-argument getAddressable, fetchColleagues or
     * fetchHadContactWithItems.
     */
    lateinit var oid: String
    val searchItems = MutableLiveData<List<AddressableSearchReference>>(mutableListOf())
    val colleagues = MutableLiveData<List<Person>>(mutableListOf())
    val hadContactWithItems = MutableLiveData<List<HadContactWith>>(mutableListOf())

    val isOidInitialised : Boolean
        get() = this::oid.isInitialized
    val addressable = MutableLiveData<Addressable>()

    /**
     * Uses postValue so it can be called from any thread. searchItems and addressable keep their
     * current values.
     */
    fun clear() {
        colleagues.postValue(listOf())
        hadContactWithItems.postValue(listOf())
    }

    /**
     * Returns the service stream untouched and stores nothing, unlike the no-argument overload
     * below.
     */
    fun getAddressable(oid: String) = addressableApiService.getAddressable(oid)

    fun search(filter: String, type: RequestOptionType?) = addressableApiService.getAddressableSearchReferences(filter, type)

    fun searchAddressables(name: String, type: RequestOptionType?): Completable {
        return addressableApiService.getAddressableSearchReferences(name, type)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { search ->
                searchItems.value = search
                Completable.complete()
            }
    }

    // Separate JVM name avoids clashing with the getter of the addressable property
    @JvmName("getAddressable_2")
    fun getAddressable(): Completable {
        return addressableApiService.getAddressable(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { value ->
                addressable.value = value
                Completable.complete()
            }
    }

    /**
     * Stores the list, then emits its size. For example, three fetched colleagues leave three in
     * the LiveData and emit 3.
     */
    fun fetchColleagues(): Single<Int> {
        return addressableApiService.getColleagues(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .map { fetchedColleagues ->
                colleagues.value = fetchedColleagues
                fetchedColleagues.size
            }
    }

    fun fetchHadContactWithItems(): Single<Int> {
        return addressableApiService.getHadContactWith(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .map { fetchedItems ->
                hadContactWithItems.value = fetchedItems
                fetchedItems.size
            }
    }
}
