/*
 * Holds a keyed collection of object references in a LiveData that starts from a fresh
 * IxrivikObjectReferenceItems. Writes go through updateValue, containsID reads the current value,
 * and reset empties the current collection before posting a new empty one.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.IxrivikObjectReferenceItems

class IxrivikObjectReferenceStore {
    private val supplierLiveData = SupplierMutableLiveData<IxrivikObjectReferenceItems>(supplier = { IxrivikObjectReferenceItems() })

    val ixrivikObjectReferenceLiveData: MutableLiveData<IxrivikObjectReferenceItems> get() = supplierLiveData

    fun reset() {
        Log.i(TAG, "reset()::")
        // The current collection is cleared at once because postValue delivers the new empty one
        // only later, on the main thread. Until then, synchronous readers such as containsID see
        // no entries.
        supplierLiveData.value?.clear()
        supplierLiveData.postValue(IxrivikObjectReferenceItems())
    }

    fun containsID(id: String): Boolean {
        // Returns false when the LiveData holds no value yet.
        return supplierLiveData.value?.containsID(id) ?: false
    }

    fun addIxrivikObjectReferenceItem(itemID: String, item: IxrivikObjectReference) {
        Log.v(TAG, "addPeer()::SearchLiveData->addFav($itemID, $item)")
        this.supplierLiveData.updateValue {
            it.addIxrivikObjectReferenceItem(itemID, item)
        }
    }

    fun addIxrivikObjectReferenceItem(item: IxrivikObjectReference) {
        Log.v(TAG, "addPeer()::SearchLiveData->addFav($item)")
        this.supplierLiveData.updateValue {
            // Keys the item by its own oid.
            it.addIxrivikObjectReferenceItem(item.oid, item)
        }
    }

    fun updateIxrivikObjectReferenceItems(newIxrivikObjectReferences: List<IxrivikObjectReference>) {
        this.supplierLiveData.updateValue {
            newIxrivikObjectReferences.forEach { fav ->
                val id = fav.oid
                Log.v(TAG, "updateFav()::SearchLiveData->updateFav($id, $fav)")
                // Every item is passed on, even one whose oid is already present, unlike in
                // addIxrivikObjectReferenceItems.
                it.addIxrivikObjectReferenceItem(id, fav)
            }
        }
    }

    fun addIxrivikObjectReferenceItems(newIxrivikObjectReferences: List<IxrivikObjectReference>) {
        this.supplierLiveData.updateValue {
            newIxrivikObjectReferences.forEach { fav ->
                val id = fav.oid
                Log.v(TAG, "addFav()::SearchLiveData->addFav($id, $fav)")
                // The check goes through containsID, which reads the LiveData's current value
                // rather than the collection handed to this block as it.
                if (!this.containsID(id)) {
                    it.addIxrivikObjectReferenceItem(id, fav)
                }
            }
        }
    }

    companion object {
        private const val TAG = "IxrivikObjectRefStore"
    }
}
