/*
 * Sends an edited Addressable to the API service and hands back the result on the Android main
 * thread.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.ViewModel
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.restclient.model.Addressable
import io.reactivex.android.schedulers.AndroidSchedulers

class BaseAddressableEditorViewModel(private val addressableApiService: AddressableApiService) : ViewModel() {

    /**
     * Only the downstream work moves to the main thread; the service call itself is untouched.
     */
    fun putAddressable(addressable: Addressable) =
        addressableApiService.putAddressable(addressable)
    .observeOn(AndroidSchedulers.mainThread())
}
