/*
 * Keeps the identity collection inside a LiveData and sends every change through it, so observers
 * are notified after each edit. reset() swaps in an empty collection, while the add methods mutate
 * the held collection and post it again.
 */
package com.ixrivik.android.viewmodel.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.IdentitiesItems
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.restclient.model.XCCConnectedUser
import org.koin.core.component.KoinComponent

class IdentityStore : KoinComponent {

    companion object {
        private const val TAG = "FavouritesStore"
    }

    private val identityLiveData = SupplierMutableLiveData { IdentitiesItems() }

    fun reset() {
        Log.i(TAG, "reset()::")
        // Emptying the old object first also clears it for anyone still holding that reference.
        identityLiveData.value?.clear()
        identityLiveData.postValue(IdentitiesItems())
    }

    fun getIdentityLiveData(): MutableLiveData<IdentitiesItems> {
        return identityLiveData
    }

    fun containsID(id: String): Boolean {
        // Returns false when no collection is held.
        return identityLiveData.value?.containsID(id) ?: false
    }

    fun addIdentityItem(itemID: String, item: XCCConnectedUser) {
        Log.v(TAG, "addPeer()::identityLiveData->addidentity($itemID, $item)")
        identityLiveData.updateValue {
            it.addIdentityItem(itemID, item)
        }
    }

    fun addIdentityItems(recentIdentities: List<XCCConnectedUser>) {
        identityLiveData.updateValue { peers ->
            recentIdentities.forEach {
                val oid = it.oid
                Log.v(TAG, "addidentity()::identitysLiveData->addidentity($oid, $it)")
                // Checks the held collection, which is the one being filled here, so oids it
                // already reports are skipped; a null oid throws NullPointerException.
                if (!containsID(oid!!)) {
                    peers.addIdentityItem(oid, it)
                }
            }
        }
    }
}
