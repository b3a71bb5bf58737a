/*
 * Models a phone line, possibly a conference room, as an Entity with many nullable line, queue,
 * voicemail and recording settings, nearly all with private setters and never assigned here, so
 * callers only read them and must handle null. getNameOrMe shows the line as the localized "me"
 * string when it is the current user's own phone line, and otherwise by its common name.
 */
package com.ixrivik.restclient.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.util.data.Me

/**
 * Describes a phone line can be a conference room or just a phone line
 */
class XCCPhoneLine(oid: String?, commonName: String?, unreadRecentContactsCount: Int = 0) :
    Entity(oid, IxrivikObjectType.XCCPhoneLine, commonName!!) {
    var agentCallsHandledThreshold: Int? = null
        private set
    var allowedNumbers: List<String>? = null
        private set
    var announcement: Attachment? = null
        private set
    var announcementEnabled: Boolean? = null
        private set
    /**
     * Unlike its neighbors, this reference has a public setter and can be changed by callers.
     */
    var associatedAddressable: AddressableReference? = null
    var autoAttendantOn: Boolean? = null
        private set
    var callQueueWrapupTime: Int? = null
        private set
    var callRecordingDomain: Domain? = null
        private set
    var callerName: String? = null
        private set
    var conferenceRoomCallerId: String? = null
        private set
    var conferenceRoomListenOnly: Boolean? = null
        private set
    var connectFirstAvailable: Boolean? = null
        private set
    /**
     * Points to another XCCPhoneLine, so lines can refer to one another through this field.
     */
    var defaultFallback: XCCPhoneLine? = null
        private set
    var dtmfBreakoutEnabled: Boolean? = null
        private set
    var enableVoicemailDelivery: Boolean? = null
        private set
    var enableVoicemailSms: Boolean? = null
        private set
    var enableVoicemailToEmail: Boolean? = null
        private set
    var extensions: List<String>? = null
        private set
    var externalNumber: String? = null
        private set
    var groupChatActive: Boolean? = null
        private set
    var hideInPhoneList: Boolean? = null
        private set
    var hideNumbers: Boolean? = null
        private set
    var isChatable: Boolean? = null
        private set
    var isConferenceRoom: Boolean? = null
        private set
    var isCreatedForGroupChat: Boolean? = null
        private set
    var limitAccessToCallRecording: Boolean? = null
        private set
    var lineHuntingPolicy: LineHuntingPolicy? = null
        private set
    var lineHuntingTimeout: Int? = null
        private set
    var managers: List<UserProfile>? = null
        private set
    var manualWrapUp: Boolean? = null
        private set
    var maxQueueLength: Int? = null
        private set
    var phones: List<XCCBasePhone>? = null
        private set
    var processQueueInOrder: Boolean? = null
        private set
    var ringLastTalkedToFirst: Boolean? = null
        private set
    var saveCallRecording: Boolean? = null
        private set
    var showWaitingQueue: Boolean? = null
        private set
    var unlimitedChannelCount: Boolean? = null
        private set
    /**
     * Defaults to 0 and is set from the constructor argument in the init block below; callers may
     * overwrite it.
     */
    var unreadRecentContactsCount: Int = 0
    var userPhoneLine: XCCUserPhoneLine? = null
        private set
    var voicemailDeliveryMessage: Attachment? = null
        private set
    var voicemailDeliveryNumber: String? = null
        private set
    var voicemailDeliveryTimeout: Int? = null
        private set
    var voicemailRecipientAddress: String? = null
        private set

    /**
     * Needed because the constructor parameter shares the property's name but is not itself a
     * property; without this the count would stay 0.
     */
    init {
        this.unreadRecentContactsCount = unreadRecentContactsCount
    }

    /**
     * Helper to get the matching commonname or just return me if it's the owned
     * phoneline.
     *
     * @param context
     * Instance of a current context
     * @param me
     * Not null me
     * @return My common name or the name of the phoneline
     */
    fun getNameOrMe(context: Context, me: Me): String {
        // True only when userInfo and its phoneLine are both present and that line's oid has the
        // same characters as this line's oid; any null along the way yields false.
        val isMine = me.userInfo != null
                && me.userInfo!!.phoneLine != null
                && me.userInfo!!.phoneLine!!.oid.contentEquals(oid)

        // Example: the user's line oid "a1" and this oid "a1" give the localized me string; this
        // oid "b2" gives the common name.
        return if (isMine) {
            context.getString(R.string.me)
        } else {
            commonName
        }
    }

    enum class LineHuntingPolicy {
        linear,
        circular,
        mostIdle,
        leastIdle,
        all
    }
}
