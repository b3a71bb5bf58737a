/*
 * Converts the server's communication, chat, attachment and active-channel models into the REST
 * client's model objects, and converts paged communication and contact responses. Each single-item
 * converter rejects a null input with require, builds the target from its required constructor
 * arguments, and then copies the optional fields. Missing strings become empty strings and missing
 * lists become empty lists. The two full-response converters build HATEOAS links and paging in the
 * same way, then pass each data entry to convertToCommunication or
 * AddressableApiUtils.convertContactWith. Date strings are parsed by IxrivikApiDateConverter,
 * which is why ParseException is declared.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.model.dto.RepliedCommunication
import com.ixrivik.android.server.model.ChatModel
import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.core.HTTPMethod
import com.ixrivik.restclient.core.Paging
import com.ixrivik.restclient.model.ActiveChannel
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.Comment
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.response.FullResponse
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import java.text.ParseException

object CommunicationApiUtil {

    @Throws(ParseException::class)
    fun convertToCommunication(
        communicationItem: CommunicationModel.CommunicationItem?
    ): Communication {
        // require throws IllegalArgumentException on null and smart-casts communicationItem to
        // non-null for the rest of the method.
        require(communicationItem != null)

        val communication = Communication(
            oid = communicationItem.oid,
            communicationType = Communication.getCommunicationType(communicationItem.objectType),
            commonName = communicationItem.commonName ?: "",
        )

        communication.subject = communicationItem.subject ?: ""
        communication.date = IxrivikApiDateConverter.getCalendarFromIxrivikApiString(
            communicationItem.date,
            false
        )
        communication.isRetrieved = communicationItem.retrieved
        communication.isRead = communicationItem.displayed
        communication.contentSummary = communicationItem.contentSummary
        communication.contentSummaryComplete = communicationItem.contentSummaryIsComplete
        // A null participant list gives an empty ArrayList. A participant with no nested
        // addressable gets Contact.DEFAULT_ADDRESSABLE_REFERENCE, and a missing address becomes an
        // empty string.
        communication.participants = ArrayList(
            communicationItem.participants?.map { participant ->
                Addressee(
                    oid = participant.oid,
                    role = participant.role,
                    address = participant.address ?: "",
                    commonName = participant.commonName,
                    addressable = participant.addressable?.let {
                        AddressableReference(
                            oid = it.oid,
                            addressableType = AddressableReference.getAddressableType(it.objectType),
                            commonName = it.commonName ?: ""
                        )
                    } ?: Contact.DEFAULT_ADDRESSABLE_REFERENCE
                )
            } ?: listOf()
        )

        // Attachments in a communication carry only their thumbnail; contentsB64String is left
        // empty, unlike convertToAttachment, which copies the full contents.
        communication.attachments = ArrayList(
            communicationItem.attachments?.map { attachmentModel ->
                Attachment(
                    oid = attachmentModel.oid,
                    commonName = attachmentModel.commonName,
                    originalLocation = attachmentModel.originalLocation,
                    mimeType = attachmentModel.mimeType,
                    size = attachmentModel.size,
                    contentsB64String = ""
                ).also {
                    it.thumbnailB64String = attachmentModel.thumbnailB64String
                }
            } ?: listOf()
        )

        communicationItem.contents?.let { it ->
            communication.contents = Comment(it.oid, it.content)
        }

        // Each optional field is assigned inside let, so a null from the server leaves the
        // Communication's own default value in place instead of overwriting it.
        communicationItem.durationSec?.let { communication.durationSec = it }
        communicationItem.status?.let {
            communication.status = Communication.CommunicationStatus.fromString(it)
        }
        communicationItem.incoming?.let { communication.isIncoming = it }
        communicationItem.flagged?.let { communication.isFlagged = it }
        communicationItem.forwarded?.let { communication.isForwarded = it }
        communicationItem.hasAttachment?.let { communication.hasAttachment = it }
        communicationItem.hasInlineAttachment?.let { communication.hasInlineAttachment = it }
        communicationItem.voicemail?.let { communication.isVoicemail = it }
        communicationItem.voicemailIsHeard?.let { communication.isVoicemailIsHeard = it }
        communicationItem.voicemailDuration?.let { communication.voicemailDuration = it }
        communicationItem.chatSessionType?.let { communication.chatSessionType = it }
        communicationItem.readByReceiver?.let { communication.readByReceiver = it }
        communicationItem.deliveredToReceiver?.let { communication.deliveredToReceiver = it }
        // The session takes only its oid from the nested chatSession; its name comes from the
        // communication's commonName, and its type comes from chatSessionType or falls back to
        // UNKNOWN.
        communicationItem.chatSession?.let {
            communication.chatSession = XCCChatSession(
                it.oid,
                communicationItem.commonName,
                communicationItem.chatSessionType ?: XCCChatSession.ChatSessionType.UNKNOWN
            )
        }

        // A replied-communication link is set only when the original has both an oid and a
        // commonName; a missing displayedUser becomes an empty string.
        communicationItem.original?.let { original ->
            original.oid?.let { oid ->
                original.commonName?.let { name ->
                    communication.repliedCommunication = RepliedCommunication(
                        oid, original.displayedUser ?: "", name
                    )
                }
            }
        }

        communicationItem.transferredFrom?.let { communication.transferredFrom = it }
        communicationItem.transferredTo?.let { communication.transferredTo = it }
        communicationItem.userProfile?.let { communication.userProfile = it }
        communicationItem.displayedUser?.let { communication.displayedUser = it }

        // callAnswerTime is parsed only when it is present and non-empty, so an empty string
        // leaves the field unset instead of reaching the date parser.
        if (communicationItem.callAnswerTime != null && communicationItem.callAnswerTime.isNotEmpty()) {
            communication.callAnswerTime =
                IxrivikApiDateConverter.getCalendarFromIxrivikApiString(
                    communicationItem.callAnswerTime, false
                )
        }
        return communication
    }

    @Throws(ParseException::class)
    fun convertToFullResponseCommunication(response: CommunicationModel.GetCommunicationFullResponse?): FullResponse<List<Communication>> {
        // With a null response, links become an empty array, Paging gets null previous and next
        // ids, and data becomes an empty list.
        val communicationResponse = FullResponse<List<Communication>>()
        communicationResponse.meta.links =
            (response?.meta?.links?.map {
                // The rel and method strings are mapped through fromString, and the fourth
                // HATEOASLink argument is always passed as null.
                HATEOASLink(HATEOASRelation.fromString(it.rel),
                    it.href,
                    HTTPMethod.fromString(it.method),
                    null)
            } ?: emptyList()).toTypedArray()
        communicationResponse.meta.paging =
            Paging(response?.meta?.paging?.previousId, response?.meta?.paging?.nextId)
        // Each entry's nested communicationItem is passed to convertToCommunication, so a single
        // null item makes require throw and the whole response conversion fails.
        communicationResponse.data = response?.data?.map {
            convertToCommunication(it.communicationItem)
        } ?: emptyList()
        return communicationResponse
    }

    @Throws(ParseException::class)
    fun convertToFullResponseContact(response: CommunicationModel.GetContactFullResponse?): FullResponse<List<Contact>> {
        // Builds the same links and paging as the communication response, but maps each data entry
        // through AddressableApiUtils.convertContactWith.
        val contactResponse = FullResponse<List<Contact>>()
        contactResponse.meta.links =
            (response?.meta?.links?.map {
                HATEOASLink(HATEOASRelation.fromString(it.rel),
                    it.href,
                    HTTPMethod.fromString(it.method),
                    null)
            } ?: emptyList()).toTypedArray()
        contactResponse.meta.paging =
            Paging(response?.meta?.paging?.previousId, response?.meta?.paging?.nextId)
        contactResponse.data = response?.data?.map {
            AddressableApiUtils.convertContactWith(it)
        } ?: emptyList()
        return contactResponse
    }

    @Throws(ParseException::class)
    fun convertToChatMessage(chatModel: ChatModel.ChatContentsObject?): ChatMessage {
        require(chatModel != null)
        // The oid prefers the nested communication's oid, then the chat object's own oid, then an
        // empty string. For example, a nested oid of null and an own oid of "c1" give "c1".
        val chatMessage = ChatMessage(
            oid = chatModel.communication?.oid ?: chatModel.oid ?: "",
            commonName = chatModel.contents ?: ""
        ).also {
            it.message = chatModel.contents
        }
        // The single contents string fills commonName, message, subject and contentSummary,
        // because a chat message has no separate subject.
        chatMessage.subject = chatModel.contents ?: ""
        chatMessage.contentSummary = chatModel.contents
        chatMessage.date = IxrivikApiDateConverter.getCalendarFromIxrivikApiString(chatModel.date, false)
        chatMessage.isIncoming = chatModel.incoming
        chatMessage.isRead = chatModel.read
        chatMessage.clientId = chatModel.clientId ?: ""
        // A referenced file becomes one attachment whose contents are the reference's thumbnail
        // base64, and the message is then flagged as having both an attachment and an inline
        // attachment.
        chatModel.reference?.let {
            chatMessage.attachments.add(
                Attachment(
                    oid = it.oid,
                    commonName = it.commonName,
                    originalLocation = it.originalLocation,
                    mimeType = it.mimeType,
                    size = it.size,
                    contentsB64String = it.thumbnailB64String
                )
            )
            chatMessage.hasAttachment = true
            chatMessage.hasInlineAttachment = true
        }

        return chatMessage
    }

    fun convertToChatSession(chatSessionObject: ChatModel.ChatSessionObject?): XCCChatSession {
        require(chatSessionObject != null)

        // The session type string is mapped through ChatSessionType.fromString, and each
        // participant with no commonName gets an empty string.
        val session = XCCChatSession(
            oid = chatSessionObject.oid,
            commonName = chatSessionObject.commonName,
            sessionType = XCCChatSession.ChatSessionType.fromString(chatSessionObject.sessionType)
        )
        session.participants = ArrayList(
            chatSessionObject.participants?.map {
                AddressableReference(
                    oid = it.oid,
                    it.objectType.let { objectType ->
                        AddressableReference.getAddressableType(objectType)
                    },
                    commonName = it.commonName ?: ""
                )
            } ?: listOf()
        )

        return session
    }

    fun convertToAttachment(attachment: CommunicationModel.AttachmentObject?): Attachment {
        require(attachment != null)
        // Unlike the attachments built in convertToCommunication, this keeps the full
        // contentsB64String from the server object.
        return Attachment(
            oid = attachment.oid,
            commonName = attachment.commonName,
            originalLocation = attachment.originalLocation,
            mimeType = attachment.mimeType,
            size = attachment.size,
            contentsB64String = attachment.contentsB64String
        )
    }

    fun convertToActiveChannel(active: CommunicationModel.ActiveChannelObject?): ActiveChannel {
        require(active != null)
        // The arguments are positional, so their order must match ActiveChannel's constructor
        // parameters.
        return ActiveChannel(
            active.callId,
            active.channelId,
            active.state,
            active.name,
            active.organisationName,
            active.role,
            active.phone,
            active.phoneUser,
            active.twinChannel,
        )
    }
}
