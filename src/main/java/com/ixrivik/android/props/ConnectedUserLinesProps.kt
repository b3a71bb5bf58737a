/*
 * Turns one connected user into bindable name, avatar and call-direction fields, looking the user
 * up by oid in the identity store's LiveData. connect stores the oid and subscribes. Each emission
 * re-reads the item and notifies the private composer, whose callback rewrites all four fields.
 * The injected Context and Me are used only to format the name and pick the avatar.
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
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.viewmodel.IdentitiesItems
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.XCCConnectedUser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConnectedUserLinesProps(
    app: Application,
    private val store: IdentityStore,
    private val me: Me,
) : AndroidViewModel(app), KoinComponent {

    companion object {private const val TAG = "FavouritesProps"}

    /**
     * Resolved lazily through Koin on first access, which happens inside the property callback.
     */
    private val context: Context by inject()
    private val stateComposer = StateComposer()

    val commonName = ObservableField<String>()
    val avatarSource = ObservableField<AvatarSource>()
    val incoming = ObservableField<Boolean>()
    val outgoing = ObservableField<Boolean>()

    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner, item: XCCConnectedUser?) {
        // A null item returns early, keeping the previous subscription.
        item ?: return

        Log.d(TAG, "connect()::${item.oid}")
        stateComposer.connect(lifecycleOwner, store, item.oid)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            stateComposer.item?.let { item ->
                commonName.set(item.line?.getNameOrMe(context, me))
                incoming.set(item.incoming)
                outgoing.set(item.outgoing)

                // The avatar is chosen in order: the line's associated addressable if present;
                // otherwise the user's own addressable when the line's common name equals me.name;
                // otherwise an incomplete reference built from the common name. For example, a
                // line named like me with no associated addressable shows my own avatar.
                item.line?.associatedAddressable?.apply {
                    avatarSource.set(AvatarSource.from(this))
                } ?: if (item.line?.commonName?.contentEquals(me.name ?: "") == true) {
                    avatarSource.set(AvatarSource.from(me.addressable as AddressableReference))
                } else {
                    avatarSource.set(
                        AvatarSource.from(
                            AddressableReference.createIncompleteAddressableReference(item.line?.commonName ?: "")
                        )
                    )
                }
            }
        }
    }

    private class StateComposer : BaseObservable() {
        var itemId: String? = null
        var item: XCCConnectedUser? = null

        private val observer = Observer<IdentitiesItems> {
            // A null lookup result makes the callback skip every field, so the bound values stay
            // as they were.
            item = it.getIdentityItem(itemId ?: "")
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: IdentityStore, id: String) {
            Log.d(TAG, "StateComposer::connect()::$id")
            itemId = id
            store.getIdentityLiveData().apply {
                // Removing first prevents a second registration when connect is called again,
                // including with a different owner.
                removeObserver(observer)
                observe(owner, observer)
            }
        }
    }
}
