/*
 * Provides an observable delivery-status string for one chat item. connect() points the inner
 * StateComposer at an item id. StateComposer observes the store's communication LiveData, looks up
 * that id on every emission and calls notifyChange(). The callback registered in init then
 * recomputes deliveryStatus. Until the first emission after connect(), deliveryStatus holds no
 * value.
 */
package com.ixrivik.android.feature.chat.props

import android.app.Application
import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.viewmodel.stores.CommunicationItems
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession

// TODO: Strict null check
class ChatItemProps(
        app: Application,
        val store: CommunicationStore
) : AndroidViewModel(app) {
    private val stateComposer: StateComposer = StateComposer()

    val deliveryStatus: ObservableField<String> = ObservableField()

    init {
        // Registered once, here, so every notifyChange() from the composer reaches
        // renderDeliveryStatus.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    /**
     * This may be called again for a new item id, because StateComposer drops its earlier observer
     * before adding the new one.
     */
    fun connect(item: CommunicationListItem.ContentItem, lifecycleOwner: LifecycleOwner) {
        Log.d(TAG, "connect()::${item.oid}")
        stateComposer.connect(
                lifecycleOwner,
                store,
                item.oid
        )
    }

    // Render delivery status, "Sent", "Delivered", "Read" or "None"
    private fun renderDeliveryStatus(item: Communication) {
        // only supported for outgoing plain single messages
        if (item.isIncoming
                || item.communicationType != Communication.CommunicationType.CHAT
                || store.chatSessionType == XCCChatSession.ChatSessionType.GROUP) {
            // Incoming items, non-CHAT types and group sessions all show "None".
            deliveryStatus.set("None")
        }

        // detect status
        else if (item.deliveredToReceiver.isEmpty() && item.readByReceiver.isEmpty()) {
            // Both receiver lists are empty, so the message has only been sent.
            deliveryStatus.set("Sent")
        } else if (item.readByReceiver.isEmpty()) {
            // Reached only when deliveredToReceiver has entries and readByReceiver is empty.
            deliveryStatus.set("Delivered")
        } else {
            // Any entry in readByReceiver gives "Read", even if deliveredToReceiver is empty.
            deliveryStatus.set("Read")
        }
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // When the lookup found no item, deliveryStatus keeps its previous value.
            stateComposer.communicationItem?.let { item -> renderDeliveryStatus(item) }
        }
    }

    // TODO: Strict null check
    private class StateComposer : BaseObservable() {
        var communicationItem: Communication? = null

        var communicationId: String? = null

        /**
         * With no id set, the lookup uses "".
         */
        private val communicationObserver = Observer<CommunicationItems> { items ->
            Log.w(TAG, "communicationObserver::$communicationId, $communicationItem")

            // Fetching updated communication object
            communicationItem = items.getCommunicationItem(communicationId ?: "")

            // Notify UI attachments to update
            notifyChange()
        }

        /**
         * Reusing the same observer instance means remove-then-observe leaves at most one
         * registration per composer. LiveData delivers its latest value to a newly added observer
         * once the owner is active, which refreshes the status for the new id.
         */
        fun connect(owner: LifecycleOwner, store: CommunicationStore, communicationId: String) {
            Log.d(TAG, "StateComposer::connect()::$communicationId")
            this.communicationId = communicationId

            // Disconnecting previous observer
            store.getCommunicationLiveData().removeObserver(communicationObserver)

            // Connect new observer
            store.getCommunicationLiveData().observe(owner, communicationObserver)
        }
    }

    companion object {
        private const val TAG = "CommunicationProps2"
    }
}
