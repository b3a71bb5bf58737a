/*
 * Declares the closed set of application events, each a data class whose fields carry the payload
 * for one kind of change, such as search text, visibility flags, updated contacts or addressables,
 * SIP status and chat notifications. Because they are data classes, two events of the same kind
 * with equal fields compare equal and share a hash code.
 */
package com.ixrivik.android.util.publisher

import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.interfaces.AddressableUpdateListener
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.XCCPhoneLine

/**
 * Being sealed, every subclass is listed here, so a `when` over an AppEvent can be exhaustive, and
 * adding a case makes such exhaustive expressions fail to compile until it is handled.
 */
sealed class AppEvent {
    data class HandleCalendarBar(val state: CalendarBarState) : AppEvent()
    data class AddressableInOthers(val value: Boolean) : AppEvent()
    data class SearchAddressable(val value: String) : AppEvent()
    data class SendIsTyping(val value: Boolean) : AppEvent()
    data class SearchCommunication(val value: String) : AppEvent()
    data class ShowSearchCommunication(val value: Boolean) : AppEvent()
    data class ToggleDialPad(val value: Boolean) : AppEvent()
    data class ScannerResults(val value: String) : AppEvent()
    data class RefreshVisibleLines(val value: Boolean) : AppEvent()
    data class RefetchVisibleLines(val value: Boolean) : AppEvent()
    data class RefetchLinesNotificationCount(val value: Boolean) : AppEvent()
    data class AddressableUpdated(val addressable: Addressable) : AppEvent()
    data class ContactUpdated(val contact: Contact) : AppEvent()
    /**
     * Besides the data, this event holds a listener reference, so its equality and hash code also
     * depend on that listener's own equals.
     */
    data class CalendarAddressableUpdate(
        val addressable: Addressable,
        val currentAddressableHeaderFunction: AddressableHeaderFunction,
        val addressableUpdateListener: AddressableUpdateListener
    ) : AppEvent()

    /**
     * phoneline may be null, and checkScrolling defaults to false, so senders can omit it.
     */
    data class RefreshList(val phoneline: XCCPhoneLine?, val checkScrolling: Boolean = false) :
        AppEvent()

    data class CallButtonVisibility(val visible: Int) : AppEvent()
    data class SipLoginEvent(val status: SipLoginStatus) : AppEvent()
    data class CallStrategyEvent(val newStrategy: CallStrategy) : AppEvent()
    data class CommunicationTypeChanged(val value: CommunicationInputType) : AppEvent()
    data class NewChatReceived(val chatNotification: ChatNotification) : AppEvent()
    data class AddSIPCall(val id: String) : AppEvent()
    data class KeyboardVisibility(val visible: Boolean) : AppEvent()
    data class DisableChat(val value: Boolean) : AppEvent()
    /**
     * All three values stay as raw strings with no parsing or validation here.
     */
    data class ContactUpdatedDeliveryState(
        val sessionOid: String,
        val date: String,
        val type: String
    ) : AppEvent()
}
