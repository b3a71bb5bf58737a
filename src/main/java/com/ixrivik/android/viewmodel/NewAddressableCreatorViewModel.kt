/*
 * Wraps addressable API calls for loading, creating, patching and joining addressables, and
 * delivers each result on the main thread. Loading by oid and creating store their results in
 * LiveData on the main thread. The getters with no parameters read those values directly and
 * return null until the matching Completable has completed. Patch and join pass straight through
 * and store nothing.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class NewAddressableCreatorViewModel(
    private val addressableApiService: AddressableApiService
) : ViewModel() {

    private val addressable = MutableLiveData<Addressable>()
    private val addressableReference = MutableLiveData<AddressableReference>()

    fun getAddressable(): Addressable? = addressable.value

    fun getAddressableReference(): AddressableReference? = addressableReference.value

    fun getAddressable(oid: String): Completable =
        addressableApiService.getAddressable(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { addressable.value = it; Completable.complete() }


    fun createAddressable(addressable: AddressableReference): Completable =
        addressableApiService.createAddressable(addressable)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { addressableReference.value = it; Completable.complete() }

    fun patchAddressable(oid: String, patchDocument: PatchDocument): Completable =
        addressableApiService.patchAddressable(oid, patchDocument)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The cast works only when the Addressable passed in is also an AddressableReference;
     * otherwise it throws ClassCastException before any request is made.
     */
    fun joinUnknownAddressable(unknownAddressable: Addressable, targetAddressableReference: AddressableReference): Completable =
        addressableApiService.joinUnknownAddressable(unknownAddressable as AddressableReference, targetAddressableReference)
            .observeOn(AndroidSchedulers.mainThread())
}
