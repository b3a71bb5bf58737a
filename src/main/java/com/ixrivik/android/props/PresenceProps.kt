/*
 * Exposes one presence entry to data binding as a display name and a status drawable id. connect
 * stores the entry id in an inner BaseObservable and subscribes that object to the store's
 * LiveData. Each emission looks the entry up by the stored id and calls notifyChange. That fires a
 * callback which copies the name and maps the status onto a drawable. Nothing is shown until
 * connect is called with a non-null item.
 */
package com.ixrivik.android.props

import android.app.Application
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.viewmodel.stores.PresenceItems
import com.ixrivik.restclient.model.Presence
import com.ixrivik.restclient.model.PresenceStatus

class PresenceProps(
	app: Application,
	private val store: PresenceStore,

	) :
	AndroidViewModel(app) {
	private val stateComposer = StateComposer()
	val name = ObservableField<String>()
	/**
	 * Holds 0 until the first mapped status arrives.
	 */
	val statusRes = ObservableField<Int>(0)

	init {
		stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
	}


	fun connect(lifecycleOwner: LifecycleOwner, item: Presence?) {
		// A null item is ignored, so any earlier subscription and the values already shown stay in
		// place.
		if (item != null) {
			Log.d(TAG, "connect()::${item.id}")
			stateComposer.connect(lifecycleOwner, store, item.id)
		}
	}

	private inner class OnPropertyChangedCallbackImpl : OnPropertyChangedCallback() {
		override fun onPropertyChanged(sender: Observable, propertyId: Int) {
			// If the id is not found, name and statusRes keep their previous values; a status not
			// listed below likewise keeps the old drawable.
			stateComposer.presenceItem?.let {

				name.set(it.name)
				when (it.status) {
					PresenceStatus.AVAILABLE -> statusRes.set(R.drawable.ic_square_available)
					PresenceStatus.UNAVAILABLE -> statusRes.set(R.drawable.ic_square_not_available)
					PresenceStatus.AT_APPOINTMENT -> statusRes.set(R.drawable.ic_square_appointment)
					PresenceStatus.DONT_DISTURB -> statusRes.set(R.drawable.ic_square_dnd)
					PresenceStatus.LONG_OUT_OF_OFFICE -> statusRes.set(R.drawable.ic_square_long_out_of_office)
					PresenceStatus.SHORT_OUT_OF_OFFICE -> statusRes.set(R.drawable.ic_square_short_out_of_office)
					// OFFLINE and ONLINE reuse the unavailable and available drawables rather than
					// having their own.
					PresenceStatus.OFFLINE -> statusRes.set(R.drawable.ic_square_not_available)
					PresenceStatus.ONLINE -> statusRes.set(R.drawable.ic_square_available)
					else -> {}
				}
			}
		}
	}

	private class StateComposer : BaseObservable() {

		var presenceItem: Presence? = null
		var presenceId: String? = null

		private val presenceObserver = Observer<PresenceItems> { presenceItems ->
			presenceItem = presenceItems.getPresenceItem(presenceId ?: "")
			notifyChange()
		}

		fun connect(owner: LifecycleOwner, store: PresenceStore, favId: String) {
			Log.d(TAG, "StateComposer::connect()::${favId}")
			presenceId = favId
			// Removing first means repeated connect calls never register the observer twice, since
			// LiveData rejects one observer bound to two different owners.
			store.getPresenceLiveData().removeObserver(presenceObserver)
			store.getPresenceLiveData().observe(owner, presenceObserver)
		}
	}

	companion object {
		private const val TAG = "PresenceProps"
	}
}
