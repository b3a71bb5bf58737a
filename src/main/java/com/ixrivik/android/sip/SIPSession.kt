package com.ixrivik.android.sip

import android.net.sip.SipAudioCall
import com.tinder.StateMachine
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.restclient.model.AddressableReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Holds one SIP call's parties, timestamps and flags; connected, ringing, held and failed are all
 * read from the state machine, never stored separately.
 */
class SIPSession : KoinComponent {
    val sipManager: SIPManager by inject()
    val callManager: CallManager by inject()

    private val sipFieldTo = "X-Ixrivik-To"
    private val sipFieldFrom = "X-Ixrivik-From"
    private val sipFieldCallType = "X-Ixrivik-CallType"
    private val sipFieldCallID = "X-Ixrivik-Id"
    private val sipValueInternal = "internal"

    /**
     * Current sip audio call associated with this session.
     */
    var sipAudioCall: SipAudioCall
    /**
     * Internal unique identifie for this call.
     */
    var callId : String = UUID.randomUUID().toString()
    /**
     * The call session id, -1 when not set.
     */
    var sessionId = -1L
    /**
     * Whether this call is outgoing or incoming.
     */
    val isOutgoing: Boolean
    /**
     * The name of the called party.
     */
    var calleeName: String?
    /**
     * The handle of the called party.
     */
    private var calleeHandle: String?
    /**
     * The remote handle for this call.
     */
    var remoteHandle: String?
    /**
     * The name of the remote party for display purposes.
     */
    var remoteName: String?
    /**
     * Weather this call has video enabled.
     */
    private var video: Boolean

    val started: Date = Date()
    var connected: Date? = null
        internal set
    internal var holdStarted: Date? = null

    var duration: Long = 0

    /**
     * Indicates whether this call has been muted.
     */
    var isMuted = false

    /**
     * Whether a call is on hold.
     */

    val isOnHold: Boolean
        get() = stateMachine.state == State.HOLD

    /**
     * Indicates whether this call is a conference call and this
     * client is the host of the conference.
     */
    var isIxrivikConferenceHost = false

    /* Set when the SIP message marks the call as internal. */
    private var isIxrivikInternal = false

    /* Call id found in the SIP message. */
    private var ixrivikCallId: String? = null

    var statusCode = 0
    var statusMessage: String? = null
    var remoteAddressable: AddressableReference? = null
        private set

    /**
     * Created during property initialization, which runs before either constructor body assigns
     * sipAudioCall and the remote and callee fields.
     */
    val stateMachine = StateMachine.create<State, Event, SideEffect>(SIPSessionStateMachineClosure(this))

    /**
     * Weather this call is connected or not.
     */

    val isConnected: Boolean
        get() = stateMachine.state == State.ACTIVE || stateMachine.state == State.HOLD

    /**
     * Weather the call had an error.
     */

    val hasError: Boolean
        get() = stateMachine.state == State.DISCONNECTED || stateMachine.state == State.FAILED

    /**
     * Weather we are ringing.
     */
    val isRinging: Boolean
        get() = stateMachine.state == State.RINGING || stateMachine.state == State.CONNECTING

    /**
     * Get the duration of the call.
     */

    val durationValue: Long
        get() = if (stateMachine.state == State.ACTIVE || stateMachine.state == State.HOLD) {
            // While active or on hold this is live elapsed milliseconds since connection;
            // otherwise it falls back to the stored duration, which nothing in this class writes.
            if (connected != null) {
                Date().time - connected!!.time
            } else {
                duration
            }
        } else {
            duration
        }


    /**
     * Get the total duration since the call was started.
     */
    val startedDuration: Long
        get() = Date().time - started.time

    /**
     * Session created with an existing SipAudioCall object.
     */
    constructor(
        sipAudioCall: SipAudioCall,
        outGoing: Boolean,
        remoteHandle: String,
        remoteName: String,
        calleeHandle: String,
        calleeName: String,
        sessionId: Long,
        hasVideo: Boolean
    ) {
        this.sipAudioCall = sipAudioCall

        isOutgoing = outGoing
        this.remoteHandle = remoteHandle
        this.remoteName = remoteName
        this.calleeHandle = calleeHandle
        this.calleeName = calleeName
        this.sessionId = sessionId
        video = hasVideo
    }

    /**
     * Session created with an existing SipAudioCall object and a known call id.
     */
    constructor(
        callID: String,
        sipAudioCall: SipAudioCall,
        outGoing: Boolean,
        remoteHandle: String,
        remoteName: String,
        calleeHandle: String,
        calleeName: String,
        sessionId: Long,
        hasVideo: Boolean
    ) {
        // Replaces the random UUID given by the property initializer, so the caller's id is kept.
        callId = callID

        this.sipAudioCall = sipAudioCall

        isOutgoing = outGoing
        this.remoteHandle = remoteHandle
        this.remoteName = remoteName
        this.calleeHandle = calleeHandle
        this.calleeName = calleeName
        this.sessionId = sessionId
        video = hasVideo
    }

    /**
     * Update remote information for this call using the given addressable.
     */

    fun updateRemoteWithAddressable(addressable: AddressableReference?) {
        remoteAddressable = addressable

        val addressableName = addressable?.commonName

        // A missing or blank common name keeps the previous remoteName, while remoteAddressable is
        // replaced even by null.
        if (addressableName != null && addressableName.trim { it <= ' ' }.isNotEmpty()) {
            remoteName = addressableName.trim { it <= ' ' }
        }
    }

    /**
     * Parse the sip message; returns true when new information was found.
     */

    fun processSIPMessage(sipMessage: String?) : Boolean {
        var anyChanges = false

        if (sipMessage != null
            && sipMessage.trim { it <= ' ' }.isNotEmpty()
        ) {
            // Lines are split only on CRLF, and later lines overwrite values taken from earlier
            // ones.
            val lines = sipMessage.trim { it <= ' ' }.split("\r\n".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

            for (line in lines) {
                val toStr = findFieldInMessage(sipFieldTo, line)
                val toSIPMsgHandle = SIPMessageHandle(toStr)

                if (toSIPMsgHandle.handle != null) {
                    calleeHandle = toSIPMsgHandle.handle
                    // anyChanges means a value was found in the message, even if it equals the
                    // value already held.
                    anyChanges = true
                }

                if (toSIPMsgHandle.name != null) {
                    calleeName = toSIPMsgHandle.name
                    anyChanges = true
                }

                val fromStr = findFieldInMessage(sipFieldFrom, line)
                val fromSIPMsgHandle = SIPMessageHandle(fromStr)

                if (fromSIPMsgHandle.handle != null) {
                    remoteHandle = fromSIPMsgHandle.handle
                    anyChanges = true
                }

                if (fromSIPMsgHandle.name != null) {
                    remoteName = fromSIPMsgHandle.name
                    anyChanges = true
                }

                val callType = findFieldInMessage(sipFieldCallType, line)

                if (callType != null && callType.equals(sipValueInternal, ignoreCase = true)) {
                    // Only the value internal, in any letter case, sets the flag, and no message
                    // clears it again.
                    isIxrivikInternal = true
                    anyChanges = true
                }

                val callIdStr = findFieldInMessage(sipFieldCallID, line)

                // An empty call id is ignored so the previously found id is kept.
                if (callIdStr != null && callIdStr.isNotEmpty()) {
                    ixrivikCallId = callIdStr
                    anyChanges = true
                }
            }
        }

        return anyChanges
    }

    /**
     * Given the sip message and a field name, extract the value for the field.
     */

    private fun findFieldInMessage(fieldName: String?, message: String?): String? {
        if (message != null
            && message.trim { it <= ' ' }.isNotEmpty()
        ) {
            if (fieldName != null
                && fieldName.trim { it <= ' ' }.isNotEmpty()
            ) {
                // Matching is case-insensitive, and the field may appear anywhere in the line, not
                // only at its start.
                val fieldNameToSearch = fieldName.uppercase(Locale.getDefault()) + ":"
                val messageToSearch = message.trim { it <= ' ' }
                val indexOfFieldNameToSearch =
                    messageToSearch.uppercase(Locale.getDefault()).indexOf(fieldNameToSearch)

                if (indexOfFieldNameToSearch >= 0) {
                    var result = message.trim { it <= ' ' }

                    // The extra 1 skips the single character after the colon, normally a space.
                    // For example, in the line X-Ixrivik-To: "Ann" <ann>, the search text
                    // X-IXRIVIK-TO: has length 13 and is found at index 0, so the value starts at
                    // index 14 and is "Ann" <ann>.
                    if (fieldNameToSearch.length + indexOfFieldNameToSearch + 1 <= result.length) {
                        result = result.substring(indexOfFieldNameToSearch + fieldNameToSearch.length + 1)
                    }

                    return result
                }
            }
        }

        return null
    }


    /**
     * Parses a header value of the form '"Display Name" <handle>'.
     * Note that the quotes and angle brakets are part of the data.
     */

    private inner class SIPMessageHandle(content: String?) {
        var name: String? = null
            private set
        var handle: String? = null
            private set

        init {
            // look for the starting quote of the display name

            if (content != null
                && content.trim { it <= ' ' }.isNotEmpty()
            ) {
                val theContent = content.trim { it <= ' ' }

                // The name is only taken when the value starts with a quote.
                if (theContent.startsWith("\"")) {
                    val contentMinusFirstQuote = theContent.substring(1).trim { it <= ' ' }
                    val endQuoteIndex = contentMinusFirstQuote.indexOf("\"")

                    // An empty quoted name gives index 0 and leaves name null.
                    if (endQuoteIndex > 0) {
                        this.name = contentMinusFirstQuote.substring(0, endQuoteIndex).trim { it <= ' ' }
                    }
                }

                // The handle is parsed independently of the name, so a value may yield either one,
                // both or neither.
                val copyOfContent = content.trim { it <= ' ' }
                val startHandleIndex = copyOfContent.indexOf("<")
                val endHandleIndex = copyOfContent.indexOf(">")

                // The handle is the trimmed text between the first opening and first closing angle
                // bracket. For example, "Ann" <ann@host> gives ann@host.
                if (startHandleIndex >= 0 && endHandleIndex > 0 && endHandleIndex > startHandleIndex) {
                    this.handle =
                        copyOfContent.substring(startHandleIndex + 1, endHandleIndex).trim { it <= ' ' }
                }
            }
        }
    }
}
