/*
 * LiveData seeded from a supplier, with helpers that edit or replace the held value and post it to
 * observers.
 */
package com.ixrivik.android.viewmodel.base

import androidx.core.util.Supplier
import androidx.lifecycle.MutableLiveData

class SupplierMutableLiveData<T>(supplier: Supplier<T>) : MutableLiveData<T>(supplier.get()) {
    fun updateValue(update: (T) -> Unit) {
        // Throws IllegalStateException when no value is held.
        value?.apply(update)?.also { postValue(it) } ?: error("Value is null")
    }

    fun setValue(set: (T) -> T) {
        value?.let { postValue(set(it)) } ?: error("Value is null")
    }

}
