/*
 * Exposes the search results held by AddressableRepo as LiveData; this ViewModel starts no search
 * itself.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.repository.AddressableRepo
import com.ixrivik.restclient.model.AddressableSearchReference

class SearchFragmentViewModel(
    val addressableRepo: AddressableRepo
    ) : ViewModel() {

    fun getSearchItems(): LiveData<List<AddressableSearchReference>> = addressableRepo.searchItems
}
