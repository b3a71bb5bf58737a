/*
 * Binds a single phone entry to views. connect uses the given XCCPhone only for its oid; the
 * composer then watches the settings view model's phone list and picks the entry with that oid on
 * each emission. From that entry the callback derives commonName, a checked flag, an icon and a
 * tint. A null item makes connect do nothing, so every field keeps its default.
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
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.restclient.model.XCCPhone
import com.ixrivik.restclient.model.IxrivikObjectType

class PhonesProps(app: Application, private val viewModel: SettingsViewModel) : AndroidViewModel(app) {
    private val stateComposer = StateComposer()

    val commonName: ObservableField<String> = ObservableField()
    val checked: ObservableField<Boolean> = ObservableField()
    /**
     * The phone icon and dark grey tint show until a matching entry is observed.
     */
    val type: ObservableField<Int> = ObservableField(R.drawable.ic_phone)
    val tint: ObservableField<Int> = ObservableField(R.color.ixrivikDarkGrey)

    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner, item: XCCPhone?) {
        item?.run {
            Log.d(TAG, "connect()::${item.oid}")
            stateComposer.connect(lifecycleOwner, viewModel, item.oid)
        }
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val item = stateComposer.item
            item?.let {
                commonName.set(it.commonName)
                // Inverted, so a phone with doNotDisturb true shows as unchecked.
                checked.set(!it.doNotDisturb)

                @Suppress("UNUSED_VARIABLE")
                val ret = when (it.objectType) {
                    IxrivikObjectType.XCCPhone -> type.set(R.drawable.ic_computer)
                    else -> type.set(R.drawable.ic_phone)
                }

                // No provisioning info gives dark grey. Provisioning info with a null or empty
                // macAddress gives light grey, and one with a MAC gives dark grey, so only the
                // provisioned-without-MAC case is dimmed.
                if (it.provisioninginfo == null) {
                    tint.set(R.color.ixrivikDarkGrey)
                } else {
                    if (it.provisioninginfo?.macAddress.isNullOrEmpty()) {
                        tint.set(R.color.grey_light)
                    } else {
                        tint.set(R.color.ixrivikDarkGrey)
                    }
                }
            }
        }
    }

    //region StateComposer
    private class StateComposer : BaseObservable() {
        var item: XCCPhone? = null
        var itemId: String? = null

        /**
         * When several entries share the id, the first one wins. When none match or the list is
         * null, item keeps its previous value, but notifyChange still fires and the callback
         * reapplies that value.
         */
        private val observer = Observer<List<XCCPhone?>> {
            val filteredList: List<XCCPhone?>? = it?.filter {
                it?.oid == itemId
            }
            if (!filteredList.isNullOrEmpty()) {
                item = filteredList[0]
            }
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, settingsViewModel: SettingsViewModel, id: String) {
            Log.d(TAG, "StateComposer::connect()::${id}")
            // Set before observing so that any value delivered when the observer attaches is
            // matched against the new id.
            itemId = id

            settingsViewModel.getMyPhones().removeObserver(observer)
            settingsViewModel.getMyPhones().observe(owner, observer)
        }
    }
    //endregion

    companion object {
        private const val TAG = "FavouritesProps"
    }
}
