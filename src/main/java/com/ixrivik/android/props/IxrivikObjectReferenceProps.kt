/*
 * Keeps a row's observable display state in step with one item in the store. connect() passes the
 * item's oid to the inner StateComposer, which observes the store's LiveData, looks the item up on
 * every emission and raises notifyChange(). The callback registered in init then rebuilds the
 * flags, label size, avatar, presence and optional company or keyword fields from
 * StateComposer.searchItem, which is the only item state the refresh reads.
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
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.viewmodel.stores.IxrivikObjectReferenceItems
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.UserStatus
import java.util.Locale

class IxrivikObjectReferenceProps(
        app: Application, private val store: IxrivikObjectReferenceStore
        , private val displayUtil: DisplayUtil
) : AndroidViewModel(app) {

    /**
     * Set by connect(); stays null until the first call.
     */
    private var capabilityPrefs: CapabilityPrefs? = null
    /**
     * Holds the tracked item; its change notifications are the only trigger for the refresh below.
     */
    private val stateComposer = StateComposer()

    val extraText = ObservableField<String>()
    val extraInfoContainerVisible = ObservableField(false)
    val itemExtraVisible = ObservableField(false)
    val searchKeywordsVisible = ObservableField(false)
    val actionsVisible = ObservableField(false)
    val presenceVisible = ObservableField(false)
    val isPrivate = ObservableField(false)

    /**
     * Starts at 18dp converted to pixels; the refresh raises it to 21dp only for the ADD special
     * type.
     */
    val labelTextSize = ObservableField<Float>(displayUtil.pxFromDp(18f))

    val avatarSource = ObservableField<AvatarSource>()
    val addressablePresenceInfoAvatar = ObservableField<AddressablePresenceInfo>()

    init {
        // Registered once, so every store emission after connect() reruns the whole refresh on
        // this instance.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner, item: IxrivikObjectReference?,
                capabilityPrefs: CapabilityPrefs) {
        this.capabilityPrefs = capabilityPrefs
        // A null item only stores the prefs: no observation starts and the fields keep their
        // current values.
        if (item != null) {
            Log.d(TAG, "connect()::" + item.oid)
            stateComposer.connect(lifecycleOwner, store, item.oid)
        }
    }

    private fun expandItem(item: IxrivikObjectReference) {
        if(item.isOpened) {
            actionsVisible.set(true)
        } else {
            actionsVisible.set(false)
        }
    }

    /**
     * Clears the extra-info and privacy flags before each refresh so an earlier emission's values
     * do not linger when the new item lacks them.
     */
    private fun resetViews() {
        extraInfoContainerVisible.set(false)
        itemExtraVisible.set(false)
        searchKeywordsVisible.set(false)
        isPrivate.set(false)
    }

    private fun setAvatar(ixrivikObjectReference: IxrivikObjectReference) {
        avatarSource.set(AvatarSource.from(ixrivikObjectReference))
    }

    private fun setOptionalFields(ixrivikObjectReference: IxrivikObjectReference , label: String) {
        // Only search references carry a company name and keywords, so other reference types leave
        // these fields as resetViews() left them.
        val `ref` = ixrivikObjectReference.addressableReference ?: return

        if (`ref` is AddressableSearchReference) {
            setCompanyName(`ref`)
            setKeywords(`ref`, label)
        }
    }

    private fun setCompanyName(addressableSearchReference: AddressableSearchReference) {
        val company = addressableSearchReference.primaryOrganisationName

        // An empty organisation name leaves the extra-info container as resetViews() set it.
        if (company.isNotEmpty()) {
            extraText.set(company)
            extraInfoContainerVisible.set(true)
            itemExtraVisible.set(true)
        }
    }

    private fun setKeywords(
        addressableSearchReference: AddressableSearchReference
        , label: String
    ) {
        // Only emptiness is checked: the container shows when at least one keyword is not already
        // part of the label.
        val keywords = getKeywordsWithoutLabel(addressableSearchReference, label)

        if (keywords.isNotEmpty()) {
            extraInfoContainerVisible.set(true)
            searchKeywordsVisible.set(true)
        }
    }

    /**
     * Case-insensitive substring test with Locale.ROOT, keeping order and duplicates; e.g. label
     * "Anna Berg" with keywords ["berg", "Sales"] returns ["Sales"].
     */
    fun getKeywordsWithoutLabel(addressableSearchReference: AddressableSearchReference , label: String): MutableList<String> {
        val keywordsWithoutLabel = ArrayList<String>()

        for (keyword in addressableSearchReference.keywords) {
            if (!label.lowercase(Locale.ROOT).contains(keyword.lowercase(Locale.ROOT))) {
                keywordsWithoutLabel.add(keyword)
            }
        }

        return keywordsWithoutLabel
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Before the first emission, or when the id is not found, the callback returns without
            // touching any field.
            val searchItem = stateComposer.searchItem ?: return

            resetViews()

            // Compared by enum name; PRIVATE_CONTACT sets isPrivate but keeps the previous label
            // size, ADD uses 21dp and every other value resets to 18dp.
            val specialIxrivikSearchReferenceType = searchItem.extractSpecialOidType
            if (specialIxrivikSearchReferenceType == SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT.name) {
                isPrivate.set(true)
            } else if (specialIxrivikSearchReferenceType == SpecialIxrivikSearchReference.SpecialOidValue.ADD.name) {
                labelTextSize.set(displayUtil.pxFromDp(21f))
            } else {
                labelTextSize.set(displayUtil.pxFromDp(18f))
            }

            setAvatar(searchItem)

            val info = searchItem.addressableReference?.presenceInfo

            // Presence shows only when the status maps to something other than NO_STATUS;
            // otherwise the earlier info is kept but hidden.
            if(info != null && info!!.status.toUserStatus() != UserStatus.NO_STATUS) {
                addressablePresenceInfoAvatar.set(info)
                presenceVisible.set(true)
            } else {
                presenceVisible.set(false)
            }

            setOptionalFields(searchItem, searchItem.label ?: "")
            expandItem(searchItem)
        }
    }

    private class StateComposer : BaseObservable() {
        var searchItem: IxrivikObjectReference? = null

        var searchId: String? = null
        /**
         * Each emission carries the whole item collection, so the lookup by searchId reruns and
         * notifyChange() fires even when this item did not change.
         */
        private val searchObserver = Observer<IxrivikObjectReferenceItems> { itemsValue ->
            searchItem = itemsValue.getIxrivikObjectReferenceItem(searchId ?: "")
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: IxrivikObjectReferenceStore, favId: String) {
            Log.d(TAG, "StateComposer::connect()::" + favId)
            searchId = favId
            // Removing first keeps a repeated connect() from registering the observer twice, or
            // with a second owner, which LiveData rejects; observe() then ties it to the owner's
            // lifecycle.
            store.ixrivikObjectReferenceLiveData.removeObserver(searchObserver)
            store.ixrivikObjectReferenceLiveData.observe(owner, searchObserver)
        }
    }

    companion object {
        private const val TAG = "SearchItemProps"
    }
}
