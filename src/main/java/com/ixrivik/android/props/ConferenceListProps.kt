/*
 * Exposes a conference's name to data binding. connect records the conference id and subscribes to
 * the store's conference LiveData. Each emission looks that id up, stores the result on a private
 * observable and notifies it. The registered callback then copies the name into the bound field.
 * While no matching conference is found, name keeps its last value.
 */
package com.ixrivik.android.props

import android.app.Application
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.conference.model.ConferenceItems

class ConferenceListProps (
    app: Application,
    private val store: ConferenceStore,
) : AndroidViewModel(app) {

    companion object {private const val TAG = "ConferenceListProps"}

    private val stateComposer = StateComposer()

    val name = ObservableField<String>()

    init {
        // Registered once at construction, so every notifyChange from the composer refreshes name.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner, item: Conference?) {
        // A null item returns early and leaves any previous subscription in place.
        item ?: return

        Log.d(TAG, "connect()::${item.id}")
        stateComposer.connect(lifecycleOwner, store, item.id)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            stateComposer.conferenceItem?.let { item ->
                name.set(item.name)
            }
        }
    }

    private class StateComposer : BaseObservable() {
        var conferenceId: String? = null
        var conferenceItem: Conference? = null

        private val conferenceObserver = Observer<ConferenceItems> {
            conferenceItem = it.getConferenceItem(conferenceId)
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: ConferenceStore, conferenceId: String) {
            Log.d(TAG, "StateComposer::connect()::$conferenceId")
            this.conferenceId = conferenceId
            store.conferenceLiveData.apply {
                // Removing first keeps one registration per observer and lets a new owner replace
                // the old one, since LiveData rejects the same observer under a different
                // lifecycle.
                removeObserver(conferenceObserver)
                observe(owner, conferenceObserver)
            }
        }
    }
}
