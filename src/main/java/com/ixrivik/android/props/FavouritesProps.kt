/*
 * Builds bindable favourite-row state from the favourites store. connect subscribes to the store's
 * LiveData for one addressable oid. Each emission looks that favourite up and notifies the private
 * composer, and the callback then sets presence, name, actions visibility and avatar. Presence
 * works in two exclusive modes: either the presence object is set and its message shown, or a
 * fallback drawable is set and the extra text hidden.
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
import com.ixrivik.android.R
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.viewmodel.stores.FavouritesItems
import com.ixrivik.restclient.model.AddressableInfo
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference

class FavouritesProps(
    app: Application,
    private val store: FavouritesStore,
) : AndroidViewModel(app) {

    companion object {private const val TAG = "FavouritesProps"}

    private val stateComposer = StateComposer()

    /**
     * True only while the current favourite carries presence info.
     */
    val extraVisible = ObservableField(false)

    /**
     * Mirrors favItem.opened on each update.
     */
    val actionsVisible = ObservableField(false)

    val extra = ObservableField<String>()

    val commonName = ObservableField<String>()
    val avatarSource = ObservableField<AvatarSource>()
    val addressablePresenceInfoAvatar = ObservableField<AddressablePresenceInfo>()

    /**
     * Drawable resource id. It is reset to 0 whenever presence info exists and set to the status
     * icon otherwise.
     */
    val addressablePresenceInfoRes = ObservableField(0)

    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner, item: AddressableInfo?) {
        item ?: return

        Log.d(TAG, "connect()::${item.addressable.oid}")
        stateComposer.connect(lifecycleOwner, store, item.addressable.oid)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            stateComposer.favItem?.let { favItem ->

                favItem.presenceInfo?.let {
                    addressablePresenceInfoAvatar.set(it)
                    addressablePresenceInfoRes.set(0)
                    extraVisible.set(true)
                    extra.set(it.message)
                } ?: run {
                    addressablePresenceInfoRes.set(R.drawable.ic_diag_login_status)
                    extraVisible.set(false)
                }

                val addressable = favItem.addressable

                commonName.set(addressable.commonName)
                actionsVisible.set(favItem.opened)
                // The avatar is rebuilt from the current item's addressable on every update.
                setAvatar(addressable)
            }
        }
    }

    private class StateComposer : BaseObservable() {
        var favId: String? = null
        var favItem: AddressableInfo? = null

        private val favObserver = Observer<FavouritesItems> {
            // A null lookup result makes the callback skip every field.
            favItem = it.getFavItem(favId ?: "")
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: FavouritesStore, favId: String) {
            Log.d(TAG, "StateComposer::connect()::$favId")
            this.favId = favId
            store.getFavLiveData().apply {
                // Removing before observing keeps a single registration across repeated connect
                // calls.
                removeObserver(favObserver)
                observe(owner, favObserver)
            }
        }
    }

    private fun setAvatar(addressable: AddressableReference?) {
        avatarSource.set(AvatarSource.from(addressable))
    }
}
