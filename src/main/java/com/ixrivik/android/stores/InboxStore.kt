/*
 * Holds two observable collections: inbox contacts keyed by addressable oid, and a separate
 * selection set of contacts. The inbox collection is written through updateValue, while the
 * selection is changed in place and then announced with notifyObserver. reset empties both but
 * posts a new object only for the inbox.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.notifyObserver
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.InboxItems
import com.ixrivik.android.viewmodel.stores.InboxSelectedItems
import com.ixrivik.restclient.model.Contact
import org.koin.core.component.KoinComponent

class InboxStore : KoinComponent {
  private val inboxLiveData = SupplierMutableLiveData { InboxItems() }
  private val selectedItemsLiveData = SupplierMutableLiveData { InboxSelectedItems() }

  fun reset() {
    Log.i(TAG, "reset()::")
    selectedItemsLiveData.value?.clear()
    inboxLiveData.value?.clear()
    inboxLiveData.postValue(InboxItems())
  }

  fun resetSelected() {
    selectedItemsLiveData.value?.clear()
    selectedItemsLiveData.postValue(InboxSelectedItems())
  }

  fun addToSelected(id: String, contact: Contact) {
    // The set is changed in place. If there is no current value, nothing is added, but
    // notifyObserver still runs.
    selectedItemsLiveData.value?.addToSelected(id, contact)
    selectedItemsLiveData.notifyObserver()
  }

  fun isSelected(id: String?): Boolean {
    // A null id is looked up as an empty string, and a missing value gives false.
    return selectedItemsLiveData.value?.isSelected(id ?: "") ?: false
  }

  fun removeFromSelected(id: String) {
    selectedItemsLiveData.value?.removeFromSelected(id)
    selectedItemsLiveData.notifyObserver()
  }

  fun getInboxLiveData(): MutableLiveData<InboxItems> = inboxLiveData
  fun getSelectedLiveData(): MutableLiveData<InboxSelectedItems> = selectedItemsLiveData

  fun containsID(id: String): Boolean {
    return inboxLiveData.value?.containsID(id) ?: false
  }

  fun addInboxItem(itemID: String, item: Contact) {
    Log.v(TAG, "addPeer()::peersLiveData->addPeer($itemID, $item)")
    inboxLiveData.updateValue { peers ->
      peers.addInboxItem(itemID, item)
    }
  }

  fun addInboxItems(recentContacts: List<Contact>) {
    inboxLiveData.updateValue { peers ->
      for (peer in recentContacts) {
        // Contacts that carry the shared placeholder oid get the last communication's oid
        // appended, which changes the contact itself, so each one gets a distinct key. For
        // example, a last oid of 42 gives INCOMPLETE_ADDRESSABLE42.
        if (peer.addressable.oid == "INCOMPLETE_ADDRESSABLE") {
          peer.addressable.oid = "INCOMPLETE_ADDRESSABLE" + peer.lastCommunication.oid
        }
        val oid = peer.addressable.oid
        Log.v(TAG, "addPeer()::peersLiveData->addPeer($oid, $peer)")
        if (!containsID(oid)) {
          peers.addInboxItem(oid, peer)
        }
      }
    }
  }

  companion object {
    private const val TAG = "InboxStore"
  }
}
