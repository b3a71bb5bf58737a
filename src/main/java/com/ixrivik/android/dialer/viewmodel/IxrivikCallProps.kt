/*
 * Abstract Android view model that holds the observable state a call screen binds to, while
 * subclasses supply the call through getCallWrapper() and refresh the fields in update().
 * connect() starts a timer that calls update() once a second on the timer's own background thread,
 * and reset() stops it. The protected helpers turn the current call wrapper, the user's name and
 * preferences into display values: trimmed forwarded-call names, number hiding, decline button
 * styling, chat availability and the avatar.
 */
package com.ixrivik.android.dialer.viewmodel

import android.app.Application
import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner

import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.CallError
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference

import java.util.Timer
import java.util.TimerTask

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class IxrivikCallProps(app: Application, protected val store: CallManager, protected val me: Me) : AndroidViewModel(app), KoinComponent {

    companion object {
        private const val TAG = "IxrivikCallProps"
    }

    enum class Status {
        Waiting, Connected, Failed
    }

    enum class MoreState {
        More, Alternatives, ToDo, InformColeague
    }


    /**
     * The one refresh timer this instance owns; it is null before connect() and after reset().
     */
    private var updateTimer: Timer? = null
    protected val stringFormatter: StringFormatter by inject()
    protected val prefs: IxrivikPreferences by inject()
    protected val context: Context by inject()

    val avatarSource = ObservableField<AvatarSource>()
    val callDuration = ObservableField<String>()
    val holdDuration = ObservableField<String>()
    val wrapUpDuration = ObservableField<String>()
    val position = ObservableField<String>()
    val callStatus = ObservableField<Status>(Status.Waiting)
    val moreState = ObservableField<MoreState>(MoreState.More)

    val remoteName = ObservableField<String>()
    val remoteNameNoLandline = ObservableField<String>()
    val remoteNumber = ObservableField<String>()
    val callOnHold = ObservableField<Boolean>()
    val chatAvaiable = ObservableField<Boolean>()
    val transferAvailable = ObservableField<Boolean>()
    val hideNumber = ObservableField<Boolean>()
    val incoming = ObservableField<Boolean>()
    val collapsed = ObservableField<Boolean>()
    val transferOpened = ObservableField(false)
    val moreOpened = ObservableField(false)
    val alternativesOpened = ObservableField(false)
    val todoOpen = ObservableField(false)
    val answerLayoutVisible = ObservableField(false)
    val answerLayoutAvatarVisible = ObservableField(false)
    val alternativesVisible = ObservableField(false)
    val isUnknownAddressable = ObservableField(false)
    val declineCallWeight = ObservableField(false)
    val wrapUpVisible = ObservableField(false)
    val wrapUpTime = ObservableField<Long>(-1)

    val backgroundRes = ObservableField(R.color.transparent)
    val declineCallButtonBackgroundRes = ObservableField(R.drawable.box_red_round_corners_right)
    val callError = ObservableField(CallError.noError)


    abstract fun getCallWrapper(): IxrivikCalls.IxrivikCallWrapper?
    abstract fun update()

    /**
     * In this base version, lifecycleOwner and item are unused, and only the refresh timer is
     * restarted.
     */
    open fun connect(lifecycleOwner: LifecycleOwner, item: IxrivikCalls.IxrivikCallWrapper) {

        // Cancelling the old timer first means repeated connect() calls never leave an earlier
        // timer still calling update() alongside the new one.
        updateTimer?.cancel()

        // Refresh the call state every second
        val timer = Timer()
        // The first tick comes after 1000 ms and later ticks every 1000 ms, so update() runs off
        // the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                update()
            }
        }, 1000, 1000)

        updateTimer = timer

    }

    /**
     * Stops further scheduled update() calls; a run that has already started can still finish.
     */
    fun reset() {
        updateTimer?.cancel()
        updateTimer = null
    }

    /**
     * Returns the expandable panels to their closed state; transferOpened and collapsed are left
     * as they are.
     */
    fun collapseViews() {
        moreState.set(MoreState.More)
        moreOpened.set(false)
        backgroundRes.set(R.color.transparent)
        alternativesOpened.set(false)
        todoOpen.set(false)
    }

    /**
     * The avatar shows only when the answer layout is visible, which null does not count as, and
     * more than one call is ringing: two ringing calls give true, one gives false.
     */
    fun setRingingCallAvatarVisible() {
        if (answerLayoutVisible.get() == true) {
            answerLayoutAvatarVisible.set(store.sizeOfRingingCalls() > 1)
        } else {
            answerLayoutAvatarVisible.set(false)
        }
    }

    //region Protected

    protected fun isUnknownAddressable(callWrapper: IxrivikCalls.IxrivikCallWrapper?) {
        // Only ever sets the flag to true, and nothing here sets it back to false; a missing
        // wrapper, addressable or type also counts as unknown.
        val addressableType = callWrapper?.addressable?.addressableType
        if (addressableType == null || addressableType == AddressableType.UNKNOWN_ADDRESSABLE || addressableType == AddressableType.UNKNOWN)
            isUnknownAddressable.set(true)
    }

    protected fun setDeclineButtonBackgroundAndAlternativesVisible(callWrapper: IxrivikCalls.IxrivikCallWrapper?) {

        // Alternatives need incoming to be exactly false, so null counts as not outgoing, and need
        // a known addressable.
        alternativesVisible.set(incoming.get() == false && callWrapper?.addressable != null)

        // When incoming is null neither branch runs, so the background and the weight keep their
        // previous values.
        if (incoming.get() == true) {
            declineCallButtonBackgroundRes.set(R.drawable.box_red_round_corners_right)
            declineCallWeight.set(true)
        } else if (incoming.get() == false) {
            if (alternativesVisible.get() == true) {
                declineCallButtonBackgroundRes.set(R.drawable.box_red_round_corners_left)
                declineCallWeight.set(true)
            } else {
                declineCallButtonBackgroundRes.set(R.drawable.box_red_round_corners)
                declineCallWeight.set(false)
            }
        }
    }


    // Forwarded calls are shown as "caller  ➔  target"; keep only the caller when the target is me
    protected fun extractName(value: String): String {
        // With "Alice  ➔  Bob" and me.name "Bob" this gives "Alice"; with any other name it gives
        // the whole string, and a null me.name is compared as an empty string.
        return if (value.contains("  ➔  ")) {
            val names = value.split("  ➔  ")
            if ((me.name ?: "").contentEquals(names[1])) {
                names[0]
            } else {
                value
            }
        } else {
            value
        }

    }

    /**
     * Unlike extractName, this always keeps only the text before the first separator, whoever the
     * target is: "Alice  ➔  Bob" gives "Alice".
     */
    protected fun extractNameNoLandline(value: String): String {

        return if (value.contains("  ➔  ")) {
            val names = value.split("  ➔  ")

            names[0]
        } else {
            value
        }

    }

    protected fun hideNumberViewIfEqualsToNameOrPBX() {

        val remoteNameValue: String? = remoteName.get()
        val remoteNumberValue: String? = remoteNumber.get()
        val pbxValue: String? = prefs.pbxCallerId

        FL.i(TAG, "hideNumberViewIfEqualsToName()::${remoteNameValue} - ${remoteNumberValue} / PBX: $pbxValue")

        if (remoteNameValue != null && remoteNumberValue != null) {
            // The number is hidden if the name contains it, or if the PBX caller id contains it
            // without its first character: "+4912" is checked as "4912". If either the name or the
            // number is null, hideNumber stays unchanged.
            hideNumber.set(remoteNameValue.contains(remoteNumberValue) || (remoteNumberValue.isNotEmpty() && pbxValue?.contains(remoteNumberValue.substring(1)) == true))
        }

    }

    protected fun setChat() {
        val addressable = getCallWrapper()?.addressable
        // Chat is offered only to an authenticated user on a call with an addressable, and then
        // the addressable decides.
        if (prefs.isAuthenticated && addressable != null) {
            chatAvaiable.set(addressable.canChatValueCallScreen())
        } else {
            chatAvaiable.set(false)
        }
    }

    protected fun setAvatar(addressable: Addressable?) {
        // The cast succeeds only for an AddressableReference or null, and null stays null.
        avatarSource.set(AvatarSource.from(addressable as AddressableReference?))
    }

    //endregion


}
