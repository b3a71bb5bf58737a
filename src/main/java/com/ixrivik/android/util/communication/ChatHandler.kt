/*
 * Builds, sends and receives chat messages for one chat session screen. Outgoing text or
 * attachments go through createFullNewChatMessage, then the private sendChatMessage, then the chat
 * API; the result comes back on the main thread to onMessageSent or onMessageSentError, which
 * notify a SendChatMessageListener. Incoming push notifications go through updateChatList, which
 * either marks a listed message as received or builds a new ChatMessage and hands it to the
 * screen. init must run before a push adds a new message, and chatSession must be set for sends to
 * reach the API and for participants to be filled in.
 */
package com.ixrivik.android.util.communication

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.IChatSessionScreen
import com.ixrivik.android.model.dto.RepliedCommunication
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatContents
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.UnknownAddressable
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.IxrivikObject
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import com.ixrivik.restclient.validation.ChatMessageValidator
import com.ixrivik.restclient.validation.ValidationException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a KoinComponent lets the by inject() fields resolve lazily on their first access.
 */
class ChatHandler(private val context: Context) : KoinComponent {
    val me: Me by inject()
    val analytics: IxrivikAnalytics by inject()
    val chatApiService: ChatApiService by inject()
    private val communicationStatusUtil: CommunicationStatusUtil by inject()
    /**
     * Passed to initContentSummaryWithLimit for every message built here, whether outgoing or from
     * a push.
     */
    private val contentSummaryLimit = 200
    private val exceptionHandler: ExceptionHandler = ExceptionHandler()
    private val chatMessageValidator = ChatMessageValidator()
    private val compositeDisposable = CompositeDisposable()
    /**
     * While null, sends stop with a validation error and getParticipants returns an empty list.
     */
    var chatSession: XCCChatSession? = null
    /**
     * Set by init and used as the group addressee of group chats.
     */
    private var addressable: Addressable? = null
    private var chatSessionScreen: IChatSessionScreen? = null
    /**
     * Most recent first and capped at 10 by addToListOfRecent; that method can replace the list
     * with a subList view.
     */
    var recentCardsList: MutableList<AddressableReference> = arrayListOf()


    /**
     * Shared last step for outgoing and push-built messages, so both get the same summary limit
     * and participant list.
     */
    private fun finishSendChatMessage(communication: Communication, participants: List<Addressee>) {
        communication.initContentSummaryWithLimit(contentSummaryLimit)
        communication.addParticipants(participants)
    }

    /**
     * A null addressable falls back to an UnknownAddressable named by the chat_group string; a
     * non-null one that is not an AddressableReference makes the cast throw ClassCastException.
     */
    private fun getChatGroupAddressableOfCurrentChatSession(): AddressableReference {
        return addressable as AddressableReference?
                ?: UnknownAddressable(context.getString(R.string.chat_group))
    }

    /**
     * Must be called before updateChatList adds a new message, since that path dereferences
     * chatSessionScreen with !!.
     */
    fun init(chatSessionScreen: IChatSessionScreen, addressable: Addressable?) {
        this.chatSessionScreen = chatSessionScreen
        this.addressable = addressable
    }

    /**
     * Moves the given [AddressableReference] to the front of the recent list (matched by OID),
     * keeping at most 10 entries.
     */
    fun addToListOfRecent(addressableReference: AddressableReference) {
        var indexToRemove = -1
        // The labeled run lets return@breaking stop forEachIndexed at the first OID match; a plain
        // return would leave addToListOfRecent itself.
        run breaking@{
            recentCardsList.forEachIndexed { index, element ->
                if (element.oid.contentEquals(addressableReference.oid)) {
                    indexToRemove = index
                    return@breaking
                }
            }
        }

        // Both branches insert at the front; removal only keeps an OID from appearing twice.
        // Example: [A, B, C] plus B finds index 1, removes it and gives [B, A, C].
        if (indexToRemove != -1) {
            recentCardsList.removeAt(indexToRemove)
            recentCardsList.add(0, addressableReference)
        } else {
            recentCardsList.add(0, addressableReference)
        }

        // With 11 entries, subList(0, 10) keeps the 10 newest and drops the last one.
        if (recentCardsList.size > 10) {
            recentCardsList = recentCardsList.subList(0, 10)
        }
    }

    /**
     * Updates the matching existing message from the notification, or adds a new chat message
     * to the chat session screen when none matches.
     */
    fun updateChatList(originalCommunicationList: List<Communication>, chatNotification: ChatNotification) {
        if (!updateExistingChatMessage(originalCommunicationList, chatNotification)) {
            addNewChatFromPushMessage(chatNotification)
        }
    }

    /**
     * Returns true if the notification refers to a communication already in the list.
     */
    private fun updateExistingChatMessage(
            originalCommunicationList: List<Communication>,
            chatNotification: ChatNotification
    ): Boolean {
        // Walks from the end of the list to the start and stops at the first match.
        var i = originalCommunicationList.size - 1
        while (i >= 0) {
            val existingCommunication = originalCommunicationList[i]
            // Only a matching ChatMessage gets its status moved to RECEIVED_SERVER; a match of any
            // other Communication type just counts as already present.
            if (existingCommunication is ChatMessage) {
                if (chatNotification.isReferenceToSameChatMessage(existingCommunication)) {
                    existingCommunication.chatStatus = ChatMessage.ChatStatus.RECEIVED_SERVER
                    return true
                }
            } else if (chatNotification.isReferenceToSameChatMessage(existingCommunication)) {
                return true
            }
            i--
        }

        return false
    }

    /**
     * Throws NullPointerException if init was never called. The new message is marked read right
     * after it reaches the screen.
     */
    private fun addNewChatFromPushMessage(chatNotification: ChatNotification) {
        val newChatMessage = getChatMessageFromPushMessage(chatNotification)
        newChatMessage.chatStatus = ChatMessage.ChatStatus.RECEIVED_SERVER
        chatSessionScreen!!.addNewChat(newChatMessage)
        communicationStatusUtil.markCommunicationAsRead(newChatMessage)
    }

    /**
     * ChangeType is Unmodified because the message comes from a notification rather than being
     * created locally. chatSenderReference must be non-null or the !! throws.
     */
    private fun getChatMessageFromPushMessage(chatNotification: ChatNotification): ChatMessage {
        val messageAsString = chatNotification.message
        val oid = chatNotification.chatOid
        val newChatMessage = ChatMessage(oid, messageAsString)

        newChatMessage.message = messageAsString
        newChatMessage.changeType = IxrivikObject.ChangeType.Unmodified
        newChatMessage.clientId = chatNotification.clientId
        newChatMessage.isIncoming = chatNotification.isIncoming
        newChatMessage.isForwarded = chatNotification.forwarded
        newChatMessage.isRead = true
        newChatMessage.date = chatNotification.date
        newChatMessage.addAttachment(chatNotification.attachment)

        val participants = getParticipants(
                chatNotification.chatSenderReference!!,
                newChatMessage.isIncoming
        )
        finishSendChatMessage(newChatMessage, participants)

        return newChatMessage
    }

    /**
     * Returns an empty list when there is no session, when the participant count does not fit the
     * session type, or when the session type is neither USER nor GROUP, because the when branches
     * compare type names and have no else branch.
     */
    private fun getParticipants(chatSender: AddressableReference, isIncoming: Boolean): List<Addressee> {
        val participants = mutableListOf<Addressee>()

        if (chatSession == null) {
            return participants
        }

        val addressableReferences = chatSession!!.participants
        when (chatSession!!.sessionType.name) {
            XCCChatSession.ChatSessionType.USER.name -> {
                // A USER session needs exactly two references. The swap below puts the local user
                // in sender: with [Bob, Me], Bob is not me, so receiver becomes Bob and sender
                // becomes Me. The chatSender argument is not used in this branch.
                if (addressableReferences.size != 2) {
                    return participants
                }

                var sender = addressableReferences[0]
                val receiver: AddressableReference

                if (me.isMe(sender)) {
                    receiver = addressableReferences[1]
                } else {
                    receiver = sender
                    sender = addressableReferences[1]
                }

                // Incoming makes the local user rtTo and the other party rtFrom; outgoing reverses
                // the roles.
                if (isIncoming) {
                    participants.add(getAddressee(sender, Addressee.AddresseeRole.rtTo))
                    participants.add(getAddressee(receiver, Addressee.AddresseeRole.rtFrom))
                } else {
                    participants.add(getAddressee(sender, Addressee.AddresseeRole.rtFrom))
                    participants.add(getAddressee(receiver, Addressee.AddresseeRole.rtTo))
                }
            }
            XCCChatSession.ChatSessionType.GROUP.name -> {
                // A GROUP session needs exactly one reference. The sender is chatSender when
                // incoming and the local user when outgoing, and the group addressee is always
                // rtTo.
                if (addressableReferences.size != 1) {
                    return participants
                }

                if (isIncoming) {
                    participants.add(getAddressee(chatSender, Addressee.AddresseeRole.rtFrom))
                    participants.add(getAddressee(getChatGroupAddressableOfCurrentChatSession(), Addressee.AddresseeRole.rtTo))
                } else {
                    participants.add(getAddressee(me.addressable as AddressableReference, Addressee.AddresseeRole.rtFrom))
                    participants.add(getAddressee(getChatGroupAddressableOfCurrentChatSession(), Addressee.AddresseeRole.rtTo))
                }
            }
        }

        return participants
    }

    /**
     * Uses the reference's OID as the addressee OID and copies its common name onto the new
     * Addressee.
     */
    private fun getAddressee(reference: AddressableReference, role: Addressee.AddresseeRole): Addressee {
        val addressee = Addressee(reference.oid, role, "", reference)
        addressee.commonName = reference.commonName
        return addressee
    }

    /**
     * Text-only send: builds a new outgoing message and passes it to the shared private
     * sendChatMessage.
     */
    fun sendChatMessage(context: Context, chatMessageText: String,
                        repliedCommunication: RepliedCommunication?,
                        sendChatMessageListener: SendChatMessageListener) {
        val newChatMessage = createFullNewChatMessage(chatMessageText)
        sendChatMessage(context, newChatMessage, repliedCommunication, sendChatMessageListener)
    }

    /**
     * Same as the text overload, but the attachment is added before the shared checks, so it
     * counts toward isAttachmentOrSnapshot.
     */
    fun sendChatMessage(context: Context, comment: String, attachment: Attachment,
                        repliedCommunication: RepliedCommunication?,
                        sendChatMessage: SendChatMessageListener) {
        val newChatMessage = createFullNewChatMessage(comment)
        newChatMessage.addAttachment(attachment)

        sendChatMessage(context, newChatMessage, repliedCommunication, sendChatMessage)
    }

    /**
     * The length check runs before the session check, so a too-long message gets the too-long
     * error even without a session. Either error is reported synchronously, and no request is
     * made.
     */
    private fun sendChatMessage(context: Context, newChatMessage: ChatMessage,
                                repliedCommunication: RepliedCommunication?,
                                sendChatMessageListener: SendChatMessageListener) {

        if (newChatMessage.isMessageTooLong()) {
            val errorMessage = context.getString(R.string.error_message_send_chat_too_long)
            sendChatMessageListener.onSendChatMessageValidationError(errorMessage)
            return
        }

        newChatMessage.chatStatus = ChatMessage.ChatStatus.SENDING
        val isAttachmentOrSnapshot: Boolean

        // Decides which analytics event the success or error handler logs.
        isAttachmentOrSnapshot = newChatMessage.hasAttachment || newChatMessage.hasInlineAttachment

        if (chatSession != null) {
            val chatContents = ChatContents()
            chatContents.clientId = newChatMessage.clientId
            chatContents.text = newChatMessage.contents.content
            // ChatContents holds at most one attachment, so only the first one is sent.
            if (newChatMessage.attachments.size > 0) {
                chatContents.attachment = newChatMessage.attachments[0]
            }

            // A reply is posted against the replied communication's OID; a plain message is posted
            // against the session's OID.
            if (repliedCommunication != null) {
                // Results are observed on the main thread, so listener callbacks run there; the
                // subscription is kept in compositeDisposable.
                compositeDisposable.addAll(
                        chatApiService.replyToChatMessage(repliedCommunication.oid, chatContents)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { message -> onMessageSent(message, newChatMessage, repliedCommunication, isAttachmentOrSnapshot, sendChatMessageListener) },
                                        { e -> onMessageSentError(e, isAttachmentOrSnapshot, sendChatMessageListener) }
                                )
                )
            } else {
                compositeDisposable.addAll(
                        chatApiService.sendChat(chatSession!!.oid, chatContents)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { message -> onMessageSent(message, newChatMessage, null, isAttachmentOrSnapshot, sendChatMessageListener) },
                                        { e -> onMessageSentError(e, isAttachmentOrSnapshot, sendChatMessageListener) }
                                )
                )
            }

        } else {
            // The format argument is the literal "user".
            val errorMessage = context.getString(R.string.not_available_for_x_chat, "user")
            sendChatMessageListener.onSendChatMessageValidationError(errorMessage)
        }
    }

    /**
     * newChatMessage is the message the server returned, and originalChatMessage is the one built
     * locally. The returned message takes the reply link and outgoing direction before it goes to
     * the listener.
     */
    private fun onMessageSent(newChatMessage: ChatMessage,
                              originalChatMessage: ChatMessage,
                              repliedCommunication: RepliedCommunication?,
                              isAttachment: Boolean,
                              sendChatMessageListener: SendChatMessageListener) {
        newChatMessage.chatStatus = ChatMessage.ChatStatus.SENDING
        newChatMessage.isIncoming = false
        newChatMessage.repliedCommunication = repliedCommunication

        // Copy the contents of the original attachments onto the returned attachments with the same name.
        for (finalAttachment in newChatMessage.attachments) {
            for (originalAttachment in originalChatMessage.attachments) {
                if (finalAttachment.commonName.contentEquals(originalAttachment.commonName)) {
                    finalAttachment.contentsB64String = originalAttachment.contentsB64String
                }
            }
        }
        newChatMessage.attachments = originalChatMessage.attachments
        // Validation runs on the locally built message. If it fails, the listener gets no callback
        // at all, but the success analytics event is still logged.
        if (isValid(originalChatMessage)) {
            sendChatMessageListener.onSendChatMessageSuccess(newChatMessage)
        }
        analytics.logEvent(if (isAttachment) AnalyticsEvent.SEND_CHAT_ATTACHMENT else AnalyticsEvent.SEND_CHAT_MESSAGE, AnalyticsLabel.SUCCESS, true)
    }

    private fun onMessageSentError(throwable: Throwable,
                                   isAttachment: Boolean,
                                   sendChatMessageListener: SendChatMessageListener) {
        sendChatMessageListener.onSendMessageError(throwable.asRetrofitException())
        // Failures are logged under the SUCCESS label with the value false.
        analytics.logEvent(if (isAttachment) AnalyticsEvent.SEND_CHAT_ATTACHMENT else AnalyticsEvent.SEND_CHAT_MESSAGE, AnalyticsLabel.SUCCESS, false)
    }

    /**
     * Catches ValidationException, reports it through exceptionHandler and turns it into false;
     * other exceptions propagate.
     */
    private fun isValid(newChatMessage: ChatMessage): Boolean {
        return try {
            chatMessageValidator.validate(newChatMessage)
            true
        } catch (ve: ValidationException) {
            exceptionHandler.logAndReport(ve)
            false
        }

    }

    /**
     * Creates an outgoing message dated with getCalendarOfToday, marked Created and read, and sent
     * by the local user. It gets participants only when chatSession is set.
     */
    private fun createFullNewChatMessage(chatMessageText: String): ChatMessage {
        val sendDate: Calendar = IxrivikCalendarUtil.getCalendarOfToday()
        val newChatMessage = ChatMessage()

        newChatMessage.message = chatMessageText
        newChatMessage.changeType = IxrivikObject.ChangeType.Created
        newChatMessage.clientId = getClientId(sendDate)
        newChatMessage.isIncoming = false
        newChatMessage.isRead = true
        newChatMessage.date = sendDate

        val participants = getParticipants(me.addressable as AddressableReference, newChatMessage.isIncoming)
        finishSendChatMessage(newChatMessage, participants)

        return newChatMessage
    }

    /**
     * Joins the local user's OID and the send time in milliseconds. Example: OID 42 at 1000 ms
     * gives "42_1000"; two messages built in the same millisecond get the same ID.
     */
    private fun getClientId(sendDate: Calendar) = "${me.oid}_${sendDate.timeInMillis}"

    /**
     * onSendChatMessageValidationError is called synchronously before any network call. The other
     * two are called later on the main thread, and success is called only if local validation
     * passes.
     */
    interface SendChatMessageListener {

        fun onSendChatMessageSuccess(newChatMessage: ChatMessage)

        fun onSendChatMessageValidationError(message: String)

        fun onSendMessageError(retrofitException: RetrofitException)
    }
}
