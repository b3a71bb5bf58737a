/*
 * Holds bindable state for a navigation and settings view. connect attaches the composer's
 * observer to this model's own isInConference LiveData. Each value posted there is stored and
 * notified, after which the callback copies it into attendeesVisible. This class writes no other
 * field, so the rest keep their initial values unless set by callers.
 */
package com.ixrivik.android.props

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressablePresenceInfo
import org.koin.core.component.KoinComponent

class NavSettingsProps(app: Application) : AndroidViewModel(app), KoinComponent {
    private val stateComposer = StateComposer()

    /**
     * Acts as both the input and the source: values set here reach attendeesVisible only after
     * connect, and only while the owner is active in LiveData's sense.
     */
    val isInConference: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts false, so bound views stay hidden until a true value is observed.
     */
    val attendeesVisible: ObservableField<Boolean> = ObservableField(false)

    val filterActionsVisible: ObservableField<Boolean> = ObservableField(false)
    val recentMinimiseVisible: ObservableField<Boolean> = ObservableField(false)
    val filterIndicatorVisible: ObservableField<Boolean> = ObservableField(false)
    val redirectActive: ObservableField<Boolean> = ObservableField(false)
    val name: ObservableField<String> = ObservableField()

    val tabletTitleRight: ObservableField<String> = ObservableField()
    val statusMessage: ObservableField<String> = ObservableField()
    val redirectNr: ObservableField<String> = ObservableField()

    val avatarSource = ObservableField<AvatarSource>()
    val addressablePresenceInfoAvatar: ObservableField<AddressablePresenceInfo> = ObservableField()

    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    fun connect(lifecycleOwner: LifecycleOwner) {
        stateComposer.connect(lifecycleOwner, isInConference)
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            Log.i("TAG", "onPropertyChanged " + stateComposer.isInConference)
            attendeesVisible.set(stateComposer.isInConference)

        }
    }

    //region StateComposer
    private class StateComposer : BaseObservable() {
        /**
         * Mirrors the last observed LiveData value and starts false, matching attendeesVisible's
         * initial value.
         */
        var isInConference = false

        private val observer = Observer<Boolean> {
            isInConference = it
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, calendarBarState: MutableLiveData<Boolean>) {
            // Removing before observing allows connect to run repeatedly, including with a
            // different owner, without LiveData refusing the already-registered observer.
            calendarBarState.removeObserver(observer)
            calendarBarState.observe(owner, observer)
        }
    }
    //endregion
}
