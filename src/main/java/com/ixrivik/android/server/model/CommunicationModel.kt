/*
 * Describes the JSON shapes for communications, contacts, attachments and active call channels as
 * nested data classes that only hold parsed values. REST list responses share one envelope: a
 * nullable data list plus meta with links and paging, and each list element puts its payload under
 * an "object" key. The REST models map keys with Gson's SerializedName, while the two websocket
 * event classes use Moshi's Json annotation. Each model with an objectType field defaults it to
 * the IxrivikObjectType constant matching that class.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * Has no state or behaviour of its own and only namespaces the nested models, so callers write
 * CommunicationModel.CommunicationItem and so on.
 */
class CommunicationModel {

    /**
     * Envelope for a communication list, where each data element wraps one item under "object".
     * Both fields are nullable, so a body lacking either key still parses.
     */
    data class GetCommunicationFullResponse(
        @SerializedName("data")
        val data: List<CommunicationObject>?,
        @SerializedName("meta")
        val meta: MetaObject?,
    )

    /**
     * Same envelope as GetCommunicationFullResponse, but its data elements are ContactsModel
     * entries read directly, with no "object" wrapper.
     */
    data class GetContactFullResponse(
        @SerializedName("data")
        val data: List<ContactsModel>?,
        @SerializedName("meta")
        val meta: MetaObject?,
    )

    /**
     * Metadata shared by the list envelopes. Links and paging are parsed independently, and either
     * may be absent.
     */
    data class MetaObject(
        @SerializedName("links")
        val links: List<LinksObject>?,
        @SerializedName("paging")
        val paging: PagingObject?,
    )

    /**
     * Paging ids linking this page to its neighbours, kept as the raw strings from the server.
     * Either one may be null.
     */
    data class PagingObject(
        @SerializedName("previousId")
        val previousId: String?,
        @SerializedName("nextId")
        val nextId: String?,
    )

    /**
     * One entry of meta.links, holding the rel, href and method strings exactly as sent.
     */
    data class LinksObject(
        @SerializedName("rel")
        val rel: String,
        @SerializedName("href")
        val href: String,
        @SerializedName("method")
        val method: String
    )

    /**
     * Wrapper that puts each list element's payload under "object". communicationItem is null when
     * that key is missing.
     */
    data class CommunicationObject(
        @SerializedName("object")
        val communicationItem: CommunicationItem?
    )

    /**
     * One communication record covering messages, calls, voicemail and chat. retrieved, displayed
     * and contentSummaryIsComplete are non-null Boolean, while most other flags are Boolean? so a
     * missing key stays apart from false. original nests another CommunicationItem.
     * transferredFrom and transferredTo use the restclient Communication type, so they parse by
     * that class's fields rather than this one's.
     */
    data class CommunicationItem(
        @SerializedName("subject")
        val subject: String?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("retrieved")
        val retrieved: Boolean,
        @SerializedName("displayed")
        val displayed: Boolean,
        @SerializedName("contentSummary")
        val contentSummary: String?,
        @SerializedName("contentSummaryIsComplete")
        val contentSummaryIsComplete: Boolean,
        @SerializedName("participants")
        val participants: List<ParticipantItem>?,
        @SerializedName("attachments")
        val attachments: List<AttachmentItem>?,
        @SerializedName("commonName")
        val commonName: String?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Communication,
        @SerializedName("contents")
        val contents: ContentsItem?,
        @SerializedName("durationSec")
        val durationSec: Int?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("incoming")
        val incoming: Boolean?,
        @SerializedName("flagged")
        val flagged: Boolean?,
        @SerializedName("forwarded")
        val forwarded: Boolean?,
        @SerializedName("hasAttachment")
        val hasAttachment: Boolean?,
        @SerializedName("hasInlineAttachment")
        val hasInlineAttachment: Boolean?,
        @SerializedName("voicemail")
        val voicemail: Boolean?,
        @SerializedName("voicemailDuration")
        val voicemailDuration: Int?,
        @SerializedName("voicemailIsHeard")
        val voicemailIsHeard: Boolean?,
        @SerializedName("isConferenceCall")
        val isConferenceCall: Boolean?,
        @SerializedName("callId")
        val callId: String?,
        @SerializedName("callFlowId")
        val callFlowId: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("callAnswerTime")
        val callAnswerTime: String?,
        @SerializedName("callAnswerTimeSec")
        val callAnswerTimeSec: Int?,
        @SerializedName("onHoldDuration")
        val onHoldDuration: Int?,
        @SerializedName("callEndTime")
        val callEndTime: String?,
        @SerializedName("trunk")
        val trunk: String?,
        @SerializedName("permissions")
        val permissions: String?,
        @SerializedName("chatSessionType")
        val chatSessionType: XCCChatSession.ChatSessionType?,
        @SerializedName("chatSession")
        val chatSession: ChatSession?,
        @SerializedName("wrapUpTime")
        val wrapUpTime: Int?,
        @SerializedName("original")
        val original: CommunicationItem?,
        @SerializedName("deliveredToReceiver")
        val deliveredToReceiver: String?,
        @SerializedName("readByReceiver")
        val readByReceiver: String?,
        @SerializedName("transferredFrom")
        val transferredFrom: Communication?,
        @SerializedName("transferredTo")
        val transferredTo: Communication?,
        @SerializedName("displayedUser")
        val displayedUser: String?,
        @SerializedName("userProfile")
        val userProfile: UserProfile?,
    )

    /**
     * Identifies a chat session only by oid and objectType, with no session details, and defaults
     * objectType to XCCChatSession.
     */
    data class ChatSession(
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.XCCChatSession
    )

    /**
     * Body of a communication. contentType tells how content is to be read, and objectType
     * defaults to Comment.
     */
    data class ContentsItem(
        @SerializedName("content")
        val content: String?,
        @SerializedName("contentType")
        val contentType: String?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Comment,
    )

    /**
     * One participant. role parses into the Addressee.AddresseeRole enum. addressable, when
     * present, refers by oid to the person behind address.
     */
    data class ParticipantItem(
        @SerializedName("commonName")
        val commonName: String?,
        @SerializedName("role")
        val role: Addressee.AddresseeRole?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("addressable")
        val addressable: AddressableReference?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("addresseeLabel")
        val addresseeLabel: String?,
        @SerializedName("iconId")
        val iconId: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Addressee,
    )

    /**
     * List form of an attachment, holding metadata and an optional Base64 thumbnail but no file
     * contents, which only AttachmentObject carries. size and commonName are non-null, unlike the
     * other fields.
     */
    data class AttachmentItem(
        @SerializedName("originalLocation")
        val originalLocation: String?,
        @SerializedName("mimeType")
        val mimeType: String?,
        @SerializedName("size")
        val size: Int,
        @SerializedName("commonName")
        val commonName: String,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Attachment,
        @SerializedName("hasThumbnail")
        val hasThumbnail: Boolean?,
        @SerializedName("thumbnailB64String")
        val thumbnailB64String: String?,
    )

    /**
     * Short reference to an addressable object, with objectType defaulting to Person.
     */
    data class AddressableReference(
        @SerializedName("iconId")
        val iconId: String?,
        @SerializedName("commonName")
        val commonName: String?,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Person,
    )

    /**
     * Drafts list that reuses the CommunicationObject wrapper but has no meta, so it carries no
     * links or paging.
     */
    data class GetDraftsListResponse(
        @SerializedName("data")
        val data: List<CommunicationObject>?,
    )

    /**
     * Single-attachment response, with the payload under "object" as in the list envelopes.
     */
    data class AttachmentResponse(
        @SerializedName("object")
        val attachment: AttachmentObject?
    )

    /**
     * Full attachment whose contents arrive as Base64 text in contentsB64String, which a consumer
     * must decode before use. size is an Int, so it holds values up to Int.MAX_VALUE.
     */
    data class AttachmentObject(
        @SerializedName("originalLocation")
        val originalLocation: String?,
        @SerializedName("mimeType")
        val mimeType: String?,
        @SerializedName("contentsB64String")
        val contentsB64String: String?,
        @SerializedName("size")
        val size: Int,
        @SerializedName("commonName")
        val commonName: String,
        @SerializedName("oid")
        val oid: String?,
        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Attachment,
    )

    /**
     * Envelope for active channels, holding only data with no meta.
     */
    data class GetActiveChannelsResponse(
        @SerializedName("data")
        val data: List<ActiveChannelResponse>?,
    )

    /**
     * Wraps one active channel under "object", like CommunicationObject.
     */
    data class ActiveChannelResponse(
        @SerializedName("object")
        val activeChannel: ActiveChannelObject?,
    )

    /**
     * One live call channel, parsed from REST responses and also nested in NotificationWebSocket.
     * Its property names equal its JSON keys, so Moshi maps them even without Json annotations.
     * role parses into ChannelRole, and twinChannel is the only non-null field.
     */
    data class ActiveChannelObject(
        @SerializedName("callId")
        val callId: String?,
        @SerializedName("channelId")
        val channelId: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("organisationName")
        val organisationName: String?,
        @SerializedName("role")
        val role: ChannelRole?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("phoneUser")
        val phoneUser: String?,
        @SerializedName("twinChannel")
        val twinChannel: Boolean,
    )

    /**
     * Websocket event parsed by Moshi. All three fields are non-null, so Moshi's Kotlin adapters
     * reject an event missing any of them rather than filling in null.
     */
    data class ActiveChannelWebSocketEvent(
        @Json(name = "messageType")
        val messageType: String,
        @Json(name = "notificationType")
        val notificationType: String,
        @Json(name = "notification")
        val notification: NotificationWebSocket,
    )

    /**
     * Payload of an active-channel event, carrying the channel's current state with updateType and
     * version as sent by the server.
     */
    data class NotificationWebSocket(
        @Json(name = "activeChannel")
        val activeChannel: ActiveChannelObject,
        @Json(name = "updateType")
        val updateType: String,
        @Json(name = "version")
        val version: Int,
    )

    /**
     * Gson and Moshi match enum constants by name, so the wire value must be exactly CALLER or
     * CALLEE for role to parse.
     */
    enum class ChannelRole {
        CALLER,
        CALLEE,
    }
}
