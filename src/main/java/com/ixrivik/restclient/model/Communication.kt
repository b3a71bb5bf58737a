/*
 * Models one communication record (a call log, chat, SMS or message) that Gson maps to and from
 * JSON, on top of the shared Entity base. The participants list is the single source for the
 * sender and recipient views: fromParticipant and toParticipants filter it by role, and
 * fromAddressable, toAddressables, fromAddressableOid and groupChatParticipant are built from
 * those two. Two setters keep flags in step with their data: a null or blank contentSummary marks
 * the summary complete, and replacing attachments recomputes hasAttachment. groupChatParticipant
 * is looked up once and cached, so it reflects the participants as they were on its first read.
 * communicationType is derived from the objectType held by Entity.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.model.dto.RepliedCommunication
import com.ixrivik.android.server.model.UserProfile
import com.ixrivik.restclient.model.Addressee.AddresseeRole
import com.ixrivik.restclient.util.Objects
import java.util.Calendar

open class Communication : Entity {

    /**
     * # Common Attributes
     */
    @SerializedName("associatedAddressable")
    var associatedAddressable = DEFAULT_ASSOCIATED_ADDRESSABLE

    /**
     * The setter only ever raises contentSummaryComplete, never clears it: null or "   " sets it
     * to true, while "Hi" leaves it as it was, which is why initContentSummaryWithLimit assigns
     * the flag itself after setting the summary.
     */
    @SerializedName("contentSummary")
    var contentSummary: String? = ""
        set(contentSummary) {
            if (contentSummary != null) {
                if (contentSummary.trim { it <= ' ' }.length == 0) {
                    contentSummaryComplete = true
                }
            } else {
                contentSummaryComplete = true
            }
            field = contentSummary
        }

    @SerializedName("contentSummaryIsComplete")
    var contentSummaryComplete: Boolean = false

    @SerializedName("recorded")
    var hasRecordedAudio: Boolean = false

    @SerializedName("incoming")
    var isIncoming: Boolean = false

    @SerializedName("displayed")
    var isRead: Boolean = false

    var isExpanded: Boolean = false

    @SerializedName("status")
    var status = CommunicationStatus.Unknown

    @SerializedName("participants")
    var participants: MutableList<Addressee> = ArrayList()

    @SerializedName("subject")
    var subject: String = ""

    /**
     * Defaults to the time at which the object is constructed, not null.
     */
    @SerializedName("date")
    var date: Calendar? = Calendar.getInstance()

    @SerializedName("flagged")
    var isFlagged: Boolean = false

    @SerializedName("contents")
    var contents = Comment()

    var repliedCommunication: RepliedCommunication? = null

    /**
     * # Attachment Attributes
     */
    @SerializedName("attachments")
    var attachments: MutableList<Attachment> = ArrayList()
        set(attachments) {
            hasAttachment = !attachments.isEmpty()
            field = attachments
        }

    @SerializedName("hasAttachment")
    var hasAttachment: Boolean = false

    @SerializedName("hasInlineAttachment")
    var hasInlineAttachment: Boolean = false

    /**
     * # Call Related Attributes
     */

    @SerializedName("durationSec")
    var durationSec: Int = 0

    @SerializedName("displayedUser")
    var displayedUser: String? = null

    @SerializedName("transferredFrom")
    var transferredFrom: Communication? = null

    @SerializedName("transferredTo")
    var transferredTo: Communication? = null

    @SerializedName("callAnswerTime")
    var callAnswerTime: Calendar? = null

    @SerializedName("voicemail")
    var isVoicemail: Boolean = false

    @SerializedName("voicemailIsHeard")
    var isVoicemailIsHeard: Boolean = false

    @SerializedName("voicemailDuration")
    var voicemailDuration: Int = 0


    /**
     * # Chat Related Attributes
     */


    @SerializedName("chatSession")
    var chatSession: XCCChatSession? = null

    @SerializedName("chatSessionType")
    var chatSessionType: XCCChatSession.ChatSessionType? = null

    @SerializedName("deliveredToReceiver")
    var deliveredToReceiver = ""

    @SerializedName("readByReceiver")
    var readByReceiver = ""

    @SerializedName("userProfile")
    var userProfile: UserProfile? = null

    @SerializedName("forwarded")
    var isForwarded: Boolean = false

    @SerializedName("retrieved")
    var isRetrieved: Boolean = false

	var search: String? = null

    /**
     * Internal fromParticipant field, not read by the getter below
     */
    private var fromParticipantField: Addressee? = null

    constructor() : super() {

    }

    constructor(communicationType: CommunicationType) : super(communicationType.objectType) {

    }

    /**
     * commonName is forced non-null with !!, so passing null throws NullPointerException.
     */
    constructor(oid: String?, communicationType: CommunicationType, commonName: String?) : super(oid, communicationType.objectType, commonName!!) {

    }

    /**
     * The first participant with role rtFrom wins; if there is none, the first rtOriginator is
     * used; null when neither role is present.
     */
    val fromParticipant: Addressee?
        get() {
            var fromParticipants = getParticipantsOfType(AddresseeRole.rtFrom)
            if (fromParticipants.isEmpty()) {
                fromParticipants = getParticipantsOfType(AddresseeRole.rtOriginator)
                if (fromParticipants.isEmpty()) {
                    return null
                }
            }
            return fromParticipants[0]
        }

    /**
     * Returns every rtTo participant, or every rtParticipant when there is no rtTo, or an empty
     * list; the two roles are never mixed.
     */
    val toParticipants: List<Addressee>
        get() {
            var toParticipants = getParticipantsOfType(AddresseeRole.rtTo)
            if (toParticipants.isEmpty()) {
                toParticipants = getParticipantsOfType(AddresseeRole.rtParticipant)
                if (toParticipants.isEmpty()) {
                    toParticipants = emptyList()
                }
            }
            return toParticipants
        }

    /**
     * Scans CommunicationType for the entry whose objectType matches, falling back to UNKNOWN.
     */
    val communicationType: CommunicationType
        get() {
            val objectType = this.objectType
            for (communicationType in CommunicationType.values()) {
                if (communicationType.objectType == objectType) {
                    return communicationType
                }
            }
            return CommunicationType.UNKNOWN
        }

    /**
     * Returns NO_OID_AVAILABLE when there is no sender or the sender's reference is incomplete.
     */
    val fromAddressableOid: String
        get() {
            val fromAddressable = this.fromAddressable
            return if (fromAddressable != null && !fromAddressable.isIncompleteAddressable) fromAddressable.oid else NO_OID_AVAILABLE
        }

    /**
     * && binds tighter than ||, so this reads (Voicemail status and isVoicemail) or Answer status.
     */
    val canBeListened: Boolean
        get() = status == CommunicationStatus.Voicemail && isVoicemail || status == CommunicationStatus.Answer

    /**
     * For content of 10 characters and a limit of 4, the summary is the first 4 characters and is
     * marked incomplete; with a limit of 10 or more it is the whole content and complete. limit
     * must not be negative, because substring would then throw.
     */
    fun initContentSummaryWithLimit(limit: Int) {
        val content = contents.content
        if (content.length > limit) {
            contentSummary = content.substring(0, limit)
            contentSummaryComplete = false
        } else {
            contentSummary = content
            contentSummaryComplete = true
        }
    }

    /**
     * A null list is ignored; entries are appended as they are, so duplicates are kept.
     */
    fun addParticipants(participants: List<Addressee>?) {
        if (participants != null) {
            this.participants.addAll(participants)
        }
    }

    /**
     * A null attachment is ignored; the attachment's commonName becomes the subject only while the
     * subject is still empty.
     */
    fun addAttachment(attachment: Attachment?) {
        if (attachment == null) return

        attachments.add(attachment)
        hasAttachment = true
        if (subject.isEmpty()) {
            subject = attachment.commonName
        }
    }

    val fromAddressable: AddressableReference?
        get() {
            val fromAddressee = fromParticipant
            return fromAddressee?.addressable
        }

    /**
     * Builds a new list on each call, in the same order as toParticipants.
     */
    val toAddressables: List<AddressableReference>
        get() {
            val addressables = ArrayList<AddressableReference>()
            for (toPartner in toParticipants) {
                addressables.add(toPartner.addressable)
            }
            return addressables
        }

    /**
     * Returns a new list in the original order; roles are compared by identity, which is enough
     * for enum constants.
     */
    private fun getParticipantsOfType(addresseeRole: AddresseeRole): List<Addressee> {
        val addressees = ArrayList<Addressee>()
        for (addressee in participants) {
            if (addressee.role === addresseeRole) {
                addressees.add(addressee)
            }
        }
        return addressees
    }

    /**
     * Group Chat Attributes
     */

    var groupChatParticipant: Addressee? = null
        get() {
            if (field == null) {
                field = NO_GROUP_CHAT_PARTICIPANT
                for (addressee in toParticipants) {
                    if (addressee.addressable.objectType === IxrivikObjectType.X1Object) {
                        field = addressee
                        break
                    }
                }
            }
            return field
        }
        private set

    /**
     * Reading groupChatParticipant triggers the cached lookup when it has not run yet.
     */
    fun isGroupChatCommunication(): Boolean {
        return groupChatParticipant != NO_GROUP_CHAT_PARTICIPANT
    }

    /**
     * Equality and HashCode properties
     */

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (!super.equals(o)) return false
        val that = o as Communication?
        if (durationSec != that!!.durationSec) return false
        if (isIncoming != that.isIncoming) return false
        if (isRead != that.isRead) return false
        if (isFlagged != that.isFlagged) return false
        if (hasRecordedAudio != that.hasRecordedAudio) return false
        if (hasAttachment != that.hasAttachment) return false
        if (hasInlineAttachment != that.hasInlineAttachment) return false
        if (contentSummaryComplete != that.contentSummaryComplete) return false
        if (isVoicemail != that.isVoicemail) return false
        if (isVoicemailIsHeard != that.isVoicemailIsHeard) return false
        if (isRetrieved != that.isRetrieved) return false
        if (deliveredToReceiver != that.deliveredToReceiver || readByReceiver != that.readByReceiver) return false
        if (if (subject != null) subject != that.subject else that.subject != null) return false
        if (if (date != null) date != that.date else that.date != null) return false
        if (if (contents != null) contents != that.contents else that.contents != null) return false
        if (if (associatedAddressable != null) associatedAddressable != that.associatedAddressable else that.associatedAddressable != null)
            return false
        if (if (contentSummary != null) contentSummary != that.contentSummary else that.contentSummary != null)
            return false
        if (if (participants != null) participants != that.participants else that.participants != null)
            return false
        return if (if (attachments != null) attachments != that.attachments else that.attachments != null)
            false
        else status === that.status
    }

    /**
     * Hashes a subset of the fields that equals compares (it leaves out deliveredToReceiver and
     * readByReceiver), so objects that are equal still produce equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), subject, date, contents, durationSec, isIncoming, isRead, isFlagged, hasRecordedAudio,
                hasAttachment, hasInlineAttachment, associatedAddressable, contentSummary, contentSummaryComplete, participants, attachments,
                isVoicemail, isVoicemailIsHeard, isRetrieved, status)
    }

    enum class CommunicationStatus(val literal: String) {
        Answer("Answer"),
        NoAnswer("NoAnswer"),
        Cancel("Cancel"),
        Conference("Conference"),
        SpeedDial("SpeedDial"),
        ListenIn("ListenIn"),
        Unavailable("Unavailable"),
        Congestion("Congestion"),
        Redirected("Redirected"),
        HotDeskingActivated("HotDeskingActivated"),
        HotDeskingDeactivated("HotDeskingDeactivated"),
        HotDeskingFailed("HotDeskingFailed"),
        Voicemail("Voicemail"),
        VoicemailFailed("VoicemailFailed"),
        Scheduled("Scheduled"),

        Received("Received"),
        FailedToReceive("FailedToReceive"),
        Sent("Sent"),
        Busy("Busy"),
        Initial("Initial"),
        Retry("Retry"),
        Failed("Failed"),
        PriorToSend("PriorToSend"),
        FailedToSend("FailedToSend"),
        UnknownRecipient("UnknownRecipient"),

        Unknown("Unknown");

        companion object {

            /**
             * Matches literals without regard to case, so "answer" gives Answer; null, an empty
             * string or an unknown literal gives Unknown.
             */
            fun fromString(literal: String?): CommunicationStatus {
                if (literal != null && literal.isNotEmpty()) {
                    for (status in values()) {
                        if (status.literal.equals(literal, ignoreCase = true)) {
                            return status
                        }
                    }
                }
                return Unknown
            }
        }
    }

    /**
     * Each type is bound to one object type; the communicationType property and
     * getCommunicationType both reverse this mapping.
     */
    enum class CommunicationType(val objectType: IxrivikObjectType) {
        CALL_LOG(IxrivikObjectType.CallLog),
        CHAT(IxrivikObjectType.XCCUserChat),
        SMS(IxrivikObjectType.SMSMessage),
        MESSAGE(IxrivikObjectType.XCCMessage),
        UNKNOWN(IxrivikObjectType.Unknown)
    }

    companion object {

        private const val NO_OID_AVAILABLE = "NO_OID_AVAILABLE"
        private val DEFAULT_ASSOCIATED_ADDRESSABLE = AddressableReference.createIncompleteAddressableReference()
        /**
         * A single shared sentinel that groupChatParticipant returns when no group-chat
         * participant exists.
         */
        val NO_GROUP_CHAT_PARTICIPANT = Addressee()

        /**
         * Same lookup as the communicationType property, but for any object type; returns UNKNOWN
         * when nothing matches.
         */
        fun getCommunicationType(objectType: IxrivikObjectType): CommunicationType {
            for (communicationType in CommunicationType.values()) {
                if (communicationType.objectType === objectType) {
                    return communicationType
                }
            }
            return CommunicationType.UNKNOWN
        }
    }
}
