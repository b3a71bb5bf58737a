/*
 * Derives the avatar for the current connected user line and exposes it to data binding. connect
 * subscribes an inner BaseObservable to the userLine LiveData. Every emission, including null,
 * replaces its stored copy and calls notifyChange. The callback then picks an avatar source from
 * that copy. A null user line leaves the avatar unchanged.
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.XCCConnectedUser

class SearchFragmentProps(
	app: Application,
	val userLine: MutableLiveData<XCCConnectedUser?>,
	private val me: Me
) : AndroidViewModel(app) {

	private val stateComposer = StateComposer()
	val avatarSource = ObservableField<AvatarSource>()
	val inputEmpty = ObservableField<Boolean>(true)
	val dialpadVisible = ObservableField<Boolean>(true)
	lateinit var addressable: Addressable

	init {
		stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
	}

	fun connect(lifecycleOwner: LifecycleOwner) {
		stateComposer.connect(lifecycleOwner, userLine)
	}

	private inner class OnPropertyChangedCallbackImpl : OnPropertyChangedCallback() {
		override fun onPropertyChanged(sender: Observable, propertyId: Int) {
			Log.i(TAG, "On Property Changed")
			stateComposer.userLine?.let { usrLine ->
				if (usrLine.line?.associatedAddressable != null) {
					avatarSource.set(
						AvatarSource.from(
							usrLine.line!!.associatedAddressable
						)
					)
				} else {
					// contentEquals compares case-sensitively; a null line or null common name
					// makes the comparison non-true and falls through to the incomplete reference.
					if (usrLine.line?.commonName?.contentEquals(me.name ?: "") == true) {
						avatarSource.set(
							AvatarSource.from(
								me.addressable
							)
						)
					} else {
						avatarSource.set(
							AvatarSource.from(
								AddressableReference.createIncompleteAddressableReference(
									usrLine.line?.commonName ?: ""
								)
							)
						)
					}
				}
			}
		}
	}

	private class StateComposer : BaseObservable() {

		var userLine: XCCConnectedUser? = null
		private val observer: Observer<XCCConnectedUser?> = Observer { usrLine ->
			userLine = usrLine
			notifyChange()
		}

		fun connect(
			owner: LifecycleOwner,
			calendarBarState: MutableLiveData<XCCConnectedUser?>
		) {
			// Detaching before observing keeps repeated connect calls from stacking duplicate
			// observers on the same LiveData.
			calendarBarState.removeObserver(observer)
			calendarBarState.observe(owner, observer)
		}
	}

	companion object {
		private const val TAG = "InboxFragmentProps"
	}
}
