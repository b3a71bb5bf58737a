/*
 * Handles an incoming chat push by building and validating a ChatNotification from the push
 * bundle, then either posting a system notification while MainActivity is paused or broadcasting
 * it to the running app and publishing contact events through AppEventPublisher. Either way it
 * then enqueues a PutDeliveredWorker carrying the session oid. updateContact turns the
 * notification into a Communication with from and to participants and wraps it in a Contact keyed
 * by the session addressable.
 */
package com.ixrivik.android.pushmessages

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.JsonParseException
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivikPush
import com.ixrivik.android.enums.Feature
import com.ixrivik.android.enums.IxrivikPushEvent
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.validation.ChatNotificationValidator
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Comment
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.validation.ValidationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IncomingChatPushHandler : KoinComponent {

    /**
     * Koin resolves these lazily on first access, so building the handler does not need the
     * dependencies to be available.
     */
    val capabilityPrefs: CapabilityPrefs by inject()
    val ixrivikNotifications: IxrivikNotifications by inject()
    val appEventPublisher: AppEventPublisher by inject()
    val me: Me by inject()
    val mePrefs: MePrefs by inject()


    @Throws(JsonParseException::class, ValidationException::class)
    fun handleIncomingChat(context: Context, chatBundle: Bundle, eventType: IxrivikPushEvent, fcmBroadcastSender: BroadcastReceiverIxrivikPush.FcmBroadcastSender) {
        // With chat unavailable the push is dropped silently: no notification, no broadcast and no
        // delivered report.
        if (!Feature.CHAT.isAvailable(capabilityPrefs)) {
            return
        }
        // Parsing and validation run before any side effect, so a malformed or invalid payload
        // throws to the caller without showing anything or enqueuing work.
        val chatNotification = getAndValidateChatNotification(chatBundle)

        // while MainActivity is paused show a chat notification, otherwise let the running app handle the message
        if (MainActivity.isPaused) {
            ixrivikNotifications.showChatNotification(chatNotification)
        } else {
            fcmBroadcastSender.sendBroadcast(eventType, BroadcastReceiverIxrivikPush.IxrivikPushExtrasKey.CHAT, chatNotification)
            // Contact events are only published in this branch; a notification shown while paused
            // triggers none.
            updateContact(chatNotification)
        }

        // report the message of this session as delivered
        val dataBuilder = Data.Builder()
        // The session oid, not the chat oid, is passed under the key "id".
        dataBuilder.putString("id", chatNotification.sessionOid)
        val putDeliveredWorkRequest = OneTimeWorkRequestBuilder<PutDeliveredWorker>()
            .setInputData(dataBuilder.build())
            .build()
        // This runs in both branches, so delivery is reported whether the message was shown as a
        // notification or handed to the app.
        WorkManager
            .getInstance(context)
            .beginWith(putDeliveredWorkRequest)
            .enqueue()
    }


    fun updateContact(chatNotification: ChatNotification) {
        val senderAddressable = chatNotification.chatSender.getAddressableReference()
        val communication = Communication(chatNotification.chatOid, Communication.CommunicationType.CHAT, chatNotification.chatCreatorName)
        communication.isIncoming = chatNotification.isIncoming
        communication.chatSessionType = chatNotification.chatSessionType
        communication.contents = Comment(chatNotification.message)
        communication.contentSummary = chatNotification.message
        communication.date = chatNotification.date
        communication.isForwarded = chatNotification.forwarded
        val fromAddressee = Addressee(Addressee.AddresseeRole.rtFrom, "", senderAddressable)
        fromAddressee.commonName = senderAddressable.commonName
        communication.participants.add(fromAddressee)

        // The receiver defaults to the current user and is replaced by the session addressable
        // when the sender and session addressable differ.
        var receiverAddressable: AddressableReference = me.addressable as AddressableReference
        if (!chatNotification.isSameSenderAndAddressable) {
            receiverAddressable = chatNotification.sessionAddressable.getAddressableReference()
        }

        val toAddressee = Addressee(Addressee.AddresseeRole.rtTo, "", receiverAddressable)
        // When sender and session match, the name is the user's own name, falling back to the
        // sender's name; otherwise it is the session addressable's name, and a null result becomes
        // an empty string at the next line.
        val receiverName: String? = if (chatNotification.isSameSenderAndAddressable) me.name ?: senderAddressable.commonName else receiverAddressable.commonName
        toAddressee.commonName = receiverName ?: ""
        communication.participants.add(toAddressee)

        communication.chatSession = XCCChatSession(chatNotification.sessionOid, chatNotification.sessionName)
        if (chatNotification.attachment != null) {
            communication.addAttachment(chatNotification.attachment)
        }

        val contact = Contact(chatNotification.sessionAddressable.getAddressableReference(), communication)

        val phoneLineOid = chatNotification.phoneline?.oid
        // In Kotlin null equals null, so a notification without a phone line still matches when no
        // line is selected.
        if (phoneLineOid == mePrefs.selectedLine?.oid)
            appEventPublisher.submitEvent(AppEvent.ContactUpdated(contact))

        // Submitted for every message regardless of the line check, so notification counts are
        // refetched for all lines.
        appEventPublisher.submitEvent(AppEvent.RefetchLinesNotificationCount(true))
    }

    /**
     * Only publishes the delivery state as an event.
     */
    fun updateContactDeliveredState(sessionOid: String, date: String, type: String) {
        appEventPublisher.submitEvent(AppEvent.ContactUpdatedDeliveryState(sessionOid, date, type))
    }

    @Throws(JsonParseException::class, ValidationException::class)
    private fun getAndValidateChatNotification(chatBundle: Bundle): ChatNotification {
        val chatNotification = ChatNotification.getChatNotificationFromPushBundle(chatBundle)
        val validator = ChatNotificationValidator()
        validator.validate(chatNotification)
        // If the factory returned null and validation did not throw, this throws a
        // NullPointerException.
        return chatNotification!!
    }
}
