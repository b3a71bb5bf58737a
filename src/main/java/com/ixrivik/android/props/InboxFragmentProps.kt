/*
 * Exposes the inbox selection count to data binding. Once connect is called, a private
 * StateComposer observes the store's selected-items LiveData, records the count and fires
 * notifyChange. The callback registered in init then copies that count into size and builds
 * selectedText from it. Until connect runs and a value arrives, size and selectedText stay unset.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.viewmodel.stores.InboxSelectedItems
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InboxFragmentProps(app: Application, private val store: InboxStore) : AndroidViewModel(app), KoinComponent {
    private val stateComposer = StateComposer()
    /**
     * Resolved lazily through Koin, so the lookup first happens inside the property callback.
     */
    private val context: Context by inject()

    val size: ObservableField<Int> = ObservableField()
    val selectedText: ObservableField<String> = ObservableField()

    val searchText: ObservableField<String> = ObservableField()
    val showSearchList: ObservableField<Boolean> = ObservableField()
    val noData: ObservableField<Boolean> = ObservableField(false)
    val inboxPlaceholderText: ObservableField<String> = ObservableField()


    init {
        // Registered in init so every notifyChange from the composer reaches the bindable fields,
        // whenever connect is later called.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner) {
        stateComposer.connect(lifecycleOwner, store)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            Log.i(TAG, "On Property Changed")
            size.set(stateComposer.size)
            // For example, three selected items give "3 " followed by the localized selected
            // string.
            selectedText.set(stateComposer.size.toString() + " " + context.getString(R.string.selected))
        }
    }

    //region StateComposer
    private class StateComposer : BaseObservable() {
        var size: Int = 0

        /**
         * notifyChange carries no property id, so the callback runs on every emission, even when
         * the count is unchanged.
         */
        private val inboxObserver = Observer<InboxSelectedItems> {
            size = it.count()
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: InboxStore) {
            // Removing first lets connect be called again, for example with a new owner, without
            // LiveData rejecting the same observer already bound to a different owner.
            store.getSelectedLiveData().removeObserver(inboxObserver)
            store.getSelectedLiveData().observe(owner, inboxObserver)
        }
    }
    //endregion

    companion object {
        private const val TAG = "InboxFragmentProps"
    }
}
