/*
 * Drives the visibility flags, icons and texts of a calendar bar through data binding, based on a
 * screen state that arrives as LiveData. StateComposer observes the LiveData after connect is
 * called and calls notifyChange for each new value. That change runs
 * OnPropertyChangedCallbackImpl, which clears most flags with resetViews and then applies the
 * flags for the new state. A separate callback on expanded switches the addressable header between
 * its expanded and collapsed action icons and reports the new value through the boolean callback.
 * Both capability checks read capabilityPrefs, and the addressable paths need addressable to be
 * assigned first.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.text.SpannableString
import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ixrivik.android.R
import com.ixrivik.android.enums.CommunicationFunction
import com.ixrivik.android.enums.Feature
import com.ixrivik.android.interfaces.IBooleanCallback
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressablePresenceInfo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model holds one ObservableField per bound view attribute; the layout binds to these
 * fields, and the methods below only set them.
 */
class CalendarBarProps(
        app: Application,
        val calendarState: MutableLiveData<CalendarBarState>,
        val capabilityPrefs: CapabilityPrefs,
        val callback: IBooleanCallback) : AndroidViewModel(app), KoinComponent {

    /**
     * Resolved lazily through Koin, not taken from the Application argument; used only to look up
     * header strings.
     */
    private val context: Context by inject()

    /**
     * Wraps the current CalendarBarState; its change notifications are the only trigger for
     * rebuilding the bar's layout state.
     */
    private val stateComposer = StateComposer()

    /**
     * Must be assigned before expanded changes to true or before
     * setActionIconsBasedOnCapabilitiesCollapsed is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addressable: Addressable

    /**
     * Mirrors stateComposer.calendarBarState for binding; it is updated after resetViews and
     * before the state-specific flags.
     */
    val calendarBarState = ObservableField<CalendarBarState>()
    val calendarbarDateTodayVisible = ObservableField<Boolean>()
    val tvCallsDataVisible = ObservableField<Boolean>()
    val icSearchVisible = ObservableField<Boolean>()
    val clCommandBarExceptCallButtonVisible = ObservableField<Boolean>()
    val icAddressableMenuVisible = ObservableField<Boolean>()
    val ixrivikStatusButtonContainerVisible = ObservableField<Boolean>()
    val clRemoteUserAddressableContainerVisible = ObservableField<Boolean>()
    val llMainBarVisible = ObservableField<Boolean>()
    val ivMainBarButtonCallVisible = ObservableField<Boolean>()
    val ivMainBarButton2Visible = ObservableField<Boolean>()
    val etSearchInputVisible = ObservableField<Boolean>()
    val icMenuVisible = ObservableField<Boolean>()
    val expanded = ObservableField<Boolean>()
    val tlLinesVisible = ObservableField<Boolean>()
    val calendarBarVisible = ObservableField<Boolean>()
    val tvMoreVisible = ObservableField<Boolean>()
    val actionButtonsVisible = ObservableField<Boolean>()
    val tvMainBarButtonVisible = ObservableField<Boolean>()
    val tvMainBarButton2Visible = ObservableField<Boolean>()
    /**
     * Starts false rather than null, unlike most visibility fields, which stay null until a state
     * sets them.
     */
    val addressableHeaderEditAddressableVisible = ObservableField(false)
    val tvAddCallVisible = ObservableField<Boolean>()
    val expandedCallVisible = ObservableField<Boolean>()
    val expandedSMSVisible = ObservableField<Boolean>()
    val expandedChatVisible = ObservableField<Boolean>()
    val expandedCalendarVisible = ObservableField<Boolean>()
    val expandedVideoVisible = ObservableField<Boolean>()
    val statusVisible = ObservableField<Boolean>()
    val clearVisible = ObservableField<Boolean>()
    val notesVisible = ObservableField<Boolean>()

    /**
     * When true, the chat action is hidden in the expanded header even if chat is available and
     * the addressable is chattable.
     */
    val chatSessionDisabled = ObservableField(false)

    /**
     * Resource ids for drawables and colors; the layout applies whichever id is current.
     */
    val icMenuRes = ObservableField(R.drawable.dots_3)
    val icAddressableMenuRes = ObservableField(R.drawable.dots_3)
    val ivMainBarButtonCallRes = ObservableField(R.drawable.ic_call_white)
    val clCallButtonContainerRes = ObservableField(R.color.transparent)
    val clRemoteUserDataContainerRes = ObservableField(R.color.transparent)
    val tvRemoteUserDescRes = ObservableField(R.color.transparent)
    val name = ObservableField<String>()
    val notes = ObservableField<String>()
    val description = ObservableField<String>()
    val dayWeek = ObservableField<String>()
    val day = ObservableField<String>()
    val dayMonth = ObservableField<String>()
    val tvCallsDataString = ObservableField<SpannableString>()

    val avatarSource = ObservableField<AvatarSource>()


    val addressablePresenceInfoAvatar = ObservableField<AddressablePresenceInfo>()


    /**
     * Callbacks are registered here, but nothing updates until connect attaches the LiveData
     * observer.
     */
    init {

        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())

        // ObservableField.set only notifies when the value differs, so this runs on real toggles,
        // including the set(false) inside resetViews when expanded was true or still null.
        expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Without an addressable there are no capabilities to check, so toggles before
                // assignment change nothing and send nothing.
                if (this@CalendarBarProps::addressable.isInitialized) {
                    if (expanded.get() == true) {
                        actionButtonsVisible.set(true)
                        ivMainBarButtonCallRes.set(R.drawable.ic_baseline_person_outline_24)
                        tvMainBarButtonVisible.set(true)
                        tvMainBarButton2Visible.set(true)
                        setActionIconsBasedOnCapabilities()
                    } else {
                        setActionIconsBasedOnCapabilitiesCollapsed()
                        actionButtonsVisible.set(false)
                        tvMainBarButtonVisible.set(false)
                        tvMainBarButton2Visible.set(false)
                        ivMainBarButtonCallRes.set(R.drawable.ic_call_white)
                    }

                    // A null expanded is reported as false.
                    callback.sendData(expanded.get() ?: false)

                }
            }
        })

    }

    /**
     * Runs on every state emission, even when the same state repeats, because StateComposer calls
     * notifyChange unconditionally.
     */
    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            Log.i(TAG, "On Property Changed")

            // Clears the shared flags first so that each branch below only turns on what its state
            // needs; resetViews also collapses the header.
            resetViews()
            calendarBarState.set(stateComposer.calendarBarState)


            // States without a branch, if any, keep only the reset flags. For example, going from
            // Inbox to Favourites hides the date and search icon, shows tvCallsDataString with the
            // favourites string and swaps the menu icon to a back arrow.
            when (stateComposer.calendarBarState) {
                CalendarBarState.Search -> {
                    setStateForSearch()
                }
                CalendarBarState.Call -> {
                    setStateForCall()
                }
                CalendarBarState.Inbox -> {
                    setStateForInbox()
                }
                CalendarBarState.Addressable -> {
                    setStateForAddressable()
                }
                CalendarBarState.ActiveCalls -> {
                    setStateForNormalHeader(context.getString(R.string.active_calls))
                }
                CalendarBarState.Favourites -> {
                    setStateForNormalHeader(context.getString(R.string.commandFavorites))
                }
                CalendarBarState.ToDo -> {
                    setStateForNormalHeader(context.getString(R.string.commandTodoList))
                }
                CalendarBarState.Stats -> {
                    setStateForNormalHeader(context.getString(R.string.commandStatistics))
                }
                CalendarBarState.VideoCalls -> {
                    setStateForNormalHeader(context.getString(R.string.commandVideoCalls))
                }
                CalendarBarState.MyProfile -> {
                    setStateForNormalHeader(context.getString(R.string.my_profile))
                }
                CalendarBarState.Presence -> {
                    setStateForNormalHeader(context.getString(R.string.commandPresence))
                }
                CalendarBarState.Settings -> {
                    setStateForNormalHeader(context.getString(R.string.Settings))
                }
                CalendarBarState.RegisterHardphone -> {
                    setStateForNormalHeader(context.getString(R.string.register_hardphone))
                }


                else -> {
                }
            }
        }


        /**
         * Shared layout for simple titled screens: hides the lines tabs and shows a text title
         * with a back arrow and the status button.
         */
        private fun setStateForNormalHeader(value: String) {
            tlLinesVisible.set(false)
            tvCallsDataVisible.set(true)
            tvCallsDataString.set(SpannableString(value))
            icMenuRes.set(R.drawable.ic_arrow_back_white)
            ixrivikStatusButtonContainerVisible.set(true)

        }

        /**
         * tlLinesVisible is not cleared by resetViews, so it stays as the previous state left it
         * unless no addressable is assigned yet.
         */
        private fun setStateForAddressable() {
            if (!this@CalendarBarProps::addressable.isInitialized) {
                tlLinesVisible.set(false)
            }
            ivMainBarButtonCallVisible.set(true)

            // With video available the second main button is shown; without it, the
            // edit-addressable action takes that place.
            if (Feature.VIDEO_CALL.isAvailable(capabilityPrefs)) {
                ivMainBarButton2Visible.set(true)
            } else {
                addressableHeaderEditAddressableVisible.set(true)
            }

            icAddressableMenuRes.set(R.drawable.dots_3)
            icMenuRes.set(R.drawable.ic_arrow_back_white)
            clCommandBarExceptCallButtonVisible.set(true)
            icAddressableMenuVisible.set(true)
            clRemoteUserAddressableContainerVisible.set(true)
            llMainBarVisible.set(true)
        }


        /**
         * On tablets the menu icon is hidden in search mode; elsewhere it shows as a back arrow.
         */
        private fun setStateForSearch() {
            ixrivikStatusButtonContainerVisible.set(false)
            icSearchVisible.set(true)
            icAddressableMenuVisible.set(true)
            icAddressableMenuRes.set(R.drawable.ic_keyboard_hide)
            if (!Flags.isTablet) {
                icMenuVisible.set(true)
            } else {
                icMenuVisible.set(false)
            }
            icMenuRes.set(R.drawable.ic_arrow_back_white)
            etSearchInputVisible.set(true)
            tlLinesVisible.set(false)
        }

        /**
         * On ChromeBook the menu icon becomes a back arrow and its visibility keeps its previous
         * value; on other devices the icon is hidden.
         */
        private fun setStateForCall() {
            ixrivikStatusButtonContainerVisible.set(true)
            if (Flags.isChromeBook) {
                icMenuRes.set(R.drawable.ic_arrow_back_white)
            } else {
                icMenuVisible.set(false)
            }
            tvCallsDataVisible.set(true)

        }

        /**
         * The only state that shows the date and the lines tabs, with the menu icon set back to
         * the three-dot drawable.
         */
        fun setStateForInbox() {
            ixrivikStatusButtonContainerVisible.set(true)
            tlLinesVisible.set(true)
            icMenuVisible.set(true)
            icMenuRes.set(R.drawable.dots_3)
            calendarbarDateTodayVisible.set(true)
            icSearchVisible.set(true)
            clCommandBarExceptCallButtonVisible.set(true)
            ivMainBarButtonCallVisible.set(false)
            ivMainBarButton2Visible.set(false)
        }


    }

    /**
     * Collapsed header: the call button shows only when calling is allowed and the addressable is
     * callable. With no phone numbers per organization (null or empty), the container turns blue
     * and the add-call label is shown.
     */
    fun setActionIconsBasedOnCapabilitiesCollapsed() {
        if (CommunicationFunction.CALL.isAvailable(capabilityPrefs) && addressable.isCallable) {
            ivMainBarButtonCallVisible.set(true)
            val phoneNumbersPerOrganization =
                AddressableToCall(this.addressable).getPhoneNumbersPerOrganization()
            if (phoneNumbersPerOrganization.isNullOrEmpty()) {
                clCallButtonContainerRes.set(R.drawable.box_rounded_blue)
                tvAddCallVisible.set(true)
            } else {
                tvAddCallVisible.set(false)
                clCallButtonContainerRes.set(R.color.transparent)

            }
        } else {
            ivMainBarButtonCallVisible.set(false)
        }

        // With video unavailable, ivMainBarButton2Visible is not changed here, so it keeps
        // whatever value it had before.
        if (Feature.VIDEO_CALL.isAvailable(capabilityPrefs)) {
            ivMainBarButton2Visible.set(true)
            addressableHeaderEditAddressableVisible.set(false)
        } else {
            addressableHeaderEditAddressableVisible.set(true)
        }

    }

    /**
     * Expanded header: the collapsed-only badge, the second button and the blue container are
     * cleared first, and then each expanded action is shown only when both the capability and the
     * addressable allow it.
     */
    private fun setActionIconsBasedOnCapabilities() {

        tvAddCallVisible.set(false)
        clCallButtonContainerRes.set(R.color.transparent)

        ivMainBarButton2Visible.set(false)
        addressableHeaderEditAddressableVisible.set(true)

        if (CommunicationFunction.CALL.isAvailable(capabilityPrefs) && addressable.isCallable) {
            expandedCallVisible.set(true)
        } else {
            expandedCallVisible.set(false)
        }
        if (CommunicationFunction.SMS.isAvailable(capabilityPrefs) && addressable.isSmsable) {
            expandedSMSVisible.set(true)
        } else {
            expandedSMSVisible.set(false)
        }

        // Chat also needs chatSessionDisabled to hold exactly false; a null value would hide it.
        if (CommunicationFunction.CHAT.isAvailable(capabilityPrefs) && CommunicationFunction.isChattable(
                addressable
            ) &&
            chatSessionDisabled.get() == false
        ) {
            expandedChatVisible.set(true)
        } else {
            expandedChatVisible.set(false)
        }
        if (Feature.CALENDAR.isAvailable(capabilityPrefs) && addressable.isCalendarable)
            expandedCalendarVisible.set(true)
        else {
            expandedCalendarVisible.set(false)
        }

        if (Feature.VIDEO_CALL.isAvailable(capabilityPrefs))
            expandedVideoVisible.set(true)
        else {
            expandedVideoVisible.set(false)
        }

    }


    /**
     * Some fields are left alone here, such as icMenuVisible, icMenuRes, tlLinesVisible, the
     * expanded action flags and the text fields. Each state must set these itself, or they keep
     * their previous values.
     */
    fun resetViews() {
        clCallButtonContainerRes.set(R.color.transparent)
        notesVisible.set(false)
        calendarbarDateTodayVisible.set(false)
        tvCallsDataVisible.set(false)
        icSearchVisible.set(false)
        clCommandBarExceptCallButtonVisible.set(false)
        icAddressableMenuVisible.set(false)
        ixrivikStatusButtonContainerVisible.set(false)
        clRemoteUserAddressableContainerVisible.set(false)
        llMainBarVisible.set(false)
        ivMainBarButtonCallVisible.set(false)
        ivMainBarButton2Visible.set(false)
        addressableHeaderEditAddressableVisible.set(false)
        etSearchInputVisible.set(false)
        // Set last so that, if the header was expanded, the expanded callback runs its collapsed
        // branch and calls callback.sendData(false) after the other flags are cleared.
        expanded.set(false)
    }

    /**
     * Call this with a lifecycle owner before state changes are expected; calling it again moves
     * the observer to the new owner.
     */
    fun connect(lifecycleOwner: LifecycleOwner) {
        stateComposer.connect(lifecycleOwner, calendarState)
    }

    /**
     * Holds the latest CalendarBarState and notifies the registered callback for every new value.
     */
    private class StateComposer : BaseObservable() {
        /**
         * Starts as Inbox, but no flags are applied until the first LiveData value is observed.
         */
        var calendarBarState: CalendarBarState = CalendarBarState.Inbox


        /**
         * LiveData delivers its current value when the owner becomes active, so connecting
         * triggers an immediate rebuild if a value is already set.
         */
        private val observer = Observer<CalendarBarState> {
            calendarBarState = it
            notifyChange()
        }

        fun connect(lifecycleOwner: LifecycleOwner, calendarState: MutableLiveData<CalendarBarState>) {

            // Removing the observer first keeps a second connect from leaving it registered under
            // two owners.
            calendarState.removeObserver(observer)
            calendarState.observe(lifecycleOwner, observer)
        }

    }

    companion object {
        private const val TAG = "CalendarBarProps"
    }

}
