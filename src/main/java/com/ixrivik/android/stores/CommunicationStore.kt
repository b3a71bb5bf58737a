/*
 * Holds Communication items in a CommunicationItems collection wrapped in observable LiveData,
 * keyed by item ID. Reads use the current value and treat a missing value as empty, while writes
 * go through updateValue. reset swaps in a fresh empty collection.
 */
package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.android.viewmodel.stores.CommunicationItems
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession
import org.koin.core.component.KoinComponent

class CommunicationStore : KoinComponent {
  private val communicationLiveData = SupplierMutableLiveData { CommunicationItems() }

  /**
   * Plain mutable field that defaults to UNKNOWN; reset leaves it unchanged.
   */
  var chatSessionType: XCCChatSession.ChatSessionType = XCCChatSession.ChatSessionType.UNKNOWN

  fun reset() {
    Log.i(TAG, "reset()::")
    // The old collection is emptied at once because postValue delivers the new one later, on the
    // main thread.
    communicationLiveData.value?.clear()
    communicationLiveData.postValue(CommunicationItems())
  }

  fun getCommunicationLiveData(): MutableLiveData<CommunicationItems> = communicationLiveData

  fun containsID(id: String): Boolean {
    return communicationLiveData.value?.containsID(id) ?: false
  }

  fun size(): Int {
    return communicationLiveData.value?.size() ?: 0
  }

  fun addCommunicationItem(itemID: String, item: Communication) {
    Log.v(TAG, "addCommunicationItem()::$itemID::$item")
    communicationLiveData.updateValue { peers ->
      peers.addCommunicationItem(itemID, item)
    }
  }

  companion object {
    private const val TAG = "CommunicationStore"
  }
}
