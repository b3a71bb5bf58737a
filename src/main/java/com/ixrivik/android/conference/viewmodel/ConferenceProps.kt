/*
 * Mirrors the room's connection state into a data-binding field. connect subscribes to the store's
 * info holder for as long as the lifecycle owner lives. Each info change copies its connection
 * state into connectionState, which reads NEW until the first update arrives.
 */
package com.ixrivik.android.conference.viewmodel

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConferenceInfo
import com.ixrivik.android.conference.model.enums.ConnectionState
import com.ixrivik.android.conference.ui.adapter.PeerItem
import com.ixrivik.android.util.logging.Log

/**
 * The room as the conference screen shows it: its connection state.
 */
class ConferenceProps(application: Application, conferenceStore: ConferenceStore) :
    AbstractProps(application, conferenceStore) {

    val connectionState = ObservableField<ConnectionState>(ConnectionState.NEW)

    private val infoObserver = Observer<ConferenceInfo> {
        connectionState.set(it.connectionState)
    }

    override fun connect(context: Context, lifecycleOwner: LifecycleOwner, peerItem: PeerItem?) {
        Log.d(TAG, "connect()::")
        with(store.info) {
            // Removing first avoids the IllegalArgumentException LiveData throws when one observer
            // is added with a second lifecycle owner, so connect can run again.
            removeObserver(infoObserver)
            observe(lifecycleOwner, infoObserver)
        }
    }

    companion object {
        private const val TAG = "ConferenceProps"
    }
}
