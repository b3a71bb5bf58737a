/*
 * Turns one Communication into the display values for a chat bubble or a call-log row. The init
 * block runs every step once, in the constructor. Each step reads the item, and in some cases the
 * store's session type or the optional MePrefs, and writes private mutable fields. chatItem() and
 * callLogItem() then copy different subsets of those fields into their metadata objects. Any field
 * that a step leaves unset keeps null or 0.
 */
package com.ixrivik.android.feature.chat.props

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import com.ixrivik.android.R
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.util.display.EmoticonRenderer
import com.ixrivik.android.util.display.TextHighlighter
import com.ixrivik.android.util.display.TimeFormatter
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession

import java.text.SimpleDateFormat
import java.util.Locale

// TODO: Strict null check
internal class ChatItemMetadataBuilder(
        context: Context,
        private val item: Communication,
        private val store: CommunicationStore,
        private val mePrefs: MePrefs? = null
) {
    private val res: Resources = context.resources
    /**
     * Uses a 24-hour clock with zero-padded minutes, so 2:05 PM renders as "14:05". Because no
     * time zone is set, SimpleDateFormat uses the JVM default zone.
     */
    private val timestampFormatter = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    private val textHighlighter = TextHighlighter(context, R.color.text_highlight_blue)

    private var isIncoming: Boolean = false
    private var itemTypeIcon: Int = 0
    private var timestamp: String? = null
    private var headerText: String? = null
    private var headerIcon: Int = 0
    private var repliedMessage: SpannableString? = null
    private var author: String? = null
    private var bodyText: SpannableString? = null
    private var bodyTextIcon: Int = 0
    private var bodyTextIconTint: Int = 0
    private var handledByName: String? = null
    private var handledByAvatar: AvatarSource? = null
    private var footerText: String? = null
    private var footerIcon: Int = 0

    /**
     * The steps write separate fields, apart from body(), which may also set bodyTextIcon and
     * bodyTextIconTint through callLog(). The builder holds one fixed item, so each Communication
     * needs its own builder.
     */
    init {
        isIncoming()
        header()
        repliedMessage()
        author()
        body()
        itemTypeIcon()
        timestamp()
        handledBy() // footer
        footer() // footer
    }

    /**
     * A chat bubble gets only six values, so the header, body icon, handled-by and footer results
     * are computed but not returned here.
     */
    fun chatItem(): ChatItemMetadata {
        return ChatItemMetadata(
                isIncoming,
                repliedMessage,
                author,
                bodyText,
                itemTypeIcon,
                timestamp
        )
    }

    fun callLogItem(): CallLogItemMetadata {
        return CallLogItemMetadata(
                // Top-most top
                isIncoming,
                headerText,
                headerIcon,

                // Middle of the page
                bodyText,
                bodyTextIcon,
                bodyTextIconTint,

                // Bottom left
                itemTypeIcon,
                timestamp,

                // Bottom till bottom-most row
                handledByName,
                handledByAvatar,
                footerText,
                footerIcon
        )
    }

    private fun isIncoming() {
        isIncoming = item.isIncoming
    }

    /**
     * Any non-null transferredFrom marks the row. The header text is a literal rather than a
     * string resource.
     */
    private fun header() {
        if (item.transferredFrom != null) {
            headerText = "transferred/redirected"
            headerIcon = R.drawable.ic_call_transfer
        }
    }

    private fun repliedMessage() {
        val reply = item.repliedCommunication
        if (reply != null) {
            val message = reply.author + "\n" +
                    reply.content
            // For author "Ann" and content "Hi" the text is "Ann\nHi", and bold covers indices 0
            // to 3, which is just the name. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either
            // edge is not made bold.
            val styleBuilder = SpannableString(message)
            styleBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    reply.author.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            repliedMessage = styleBuilder
        }
    }

    private fun author() {
        // The author label appears only on incoming items in GROUP sessions. It is null there too
        // when fromParticipant is missing.
        author = if (item.isIncoming && store.chatSessionType === XCCChatSession.ChatSessionType.GROUP) {
            item.fromParticipant?.commonName
        } else {
            null
        }
    }

    private fun body() {
        // MESSAGE and UNKNOWN types reach the else branch and show the fixed "Unsupported message"
        // text.
        when (item.communicationType) {
            Communication.CommunicationType.CALL_LOG -> callLog()
            Communication.CommunicationType.CHAT,
            Communication.CommunicationType.SMS -> textMessage()
            else -> textMessage("Unsupported message")
        }
    }

    private fun callLog() {
        // Answer, Redirected and Conference append the duration in seconds to their label. Only
        // Conference and Cancel set the body icon and tint; every other status leaves both at 0.
        val statusText = when (item.status) {
            Communication.CommunicationStatus.Answer ->
                res.getString(R.string.phone_call) + " " +
                        TimeFormatter.durationToReadableStringSeconds(item.durationSec.toLong())
            Communication.CommunicationStatus.NoAnswer,
            Communication.CommunicationStatus.Congestion -> res.getString(R.string.not_answered)
            Communication.CommunicationStatus.Busy -> res.getString(R.string.busy)
            Communication.CommunicationStatus.Unavailable -> res.getString(R.string.status_unavailable)
            Communication.CommunicationStatus.Voicemail -> res.getString(R.string.voicemail)
            Communication.CommunicationStatus.VoicemailFailed -> res.getString(R.string.voicemail_failed)
            Communication.CommunicationStatus.SpeedDial -> res.getString(R.string.speed_dial)
            Communication.CommunicationStatus.Conference -> {
                // Define custom icon
                bodyTextIcon = R.drawable.ic_audio_conference
                // On a conference call, the icon tint depends on direction: white for incoming,
                // the outgoing tint otherwise.
                bodyTextIconTint = if (item.isIncoming)
                    R.color.white
                else
                    R.color.chat_outgoing_tint

                // Define custom text which contains duration of the call
                res.getString(R.string.conference) + " " +
                        TimeFormatter.durationToReadableStringSeconds(item.durationSec.toLong())
            }
            Communication.CommunicationStatus.ListenIn -> res.getString(R.string.listen_in)
            Communication.CommunicationStatus.HotDeskingActivated -> res.getString(R.string.hot_desking_activated)
            Communication.CommunicationStatus.HotDeskingDeactivated -> res.getString(R.string.hot_desking_deactivated)
            Communication.CommunicationStatus.HotDeskingFailed -> res.getString(R.string.hot_desking_failed)
            Communication.CommunicationStatus.Redirected -> res.getString(R.string.phone_call) + " " +
                    TimeFormatter.durationToReadableStringSeconds(item.durationSec.toLong())
            Communication.CommunicationStatus.Cancel -> {
                // An incoming cancelled call is a missed call with a red icon. An outgoing one
                // reads as not answered, with the outgoing tint.
                if (item.isIncoming) {
                    // Define custom icon
                    bodyTextIcon = R.drawable.ic_call_missed_incoming
                    bodyTextIconTint = R.color.ixrivikRed

                    res.getString(R.string.missed_call)
                } else {
                    // Define custom icon
                    bodyTextIcon = R.drawable.ic_call_missed_outgoing
                    bodyTextIconTint = R.color.chat_outgoing_tint

                    res.getString(R.string.not_answered)
                }
            }
            Communication.CommunicationStatus.Scheduled,
            Communication.CommunicationStatus.Received,
            Communication.CommunicationStatus.FailedToReceive,
            Communication.CommunicationStatus.Sent,
            Communication.CommunicationStatus.Initial,
            Communication.CommunicationStatus.Retry,
            Communication.CommunicationStatus.Failed,
            Communication.CommunicationStatus.Unknown -> res.getString(R.string.unknown_call_status)
            else -> res.getString(R.string.unknown_call_status)
        }

        // The status text goes through the same search highlighter as message text, so a search
        // term can be highlighted inside the call status too.
        textMessage(statusText)
    }

    private fun textMessage() {
        val content = item.contents.content

        // An empty content string falls back to contentSummary, and then to "" when that is null.
        // Emoticons are rendered before any span is added, so span offsets refer to the rendered
        // text.
        var baseText = if (content.isEmpty()) item.contentSummary ?: "" else content
        baseText = EmoticonRenderer.renderEmoticons(baseText)

        val styleBuilder = if (item.isForwarded) {
            val message = res.getString(R.string.forwarded_message) + ":\n\t" + baseText
            SpannableString(message).apply {
                // The bold range is the label length plus one, so it covers the label and its
                // colon. For a 9-character label, indices 0 to 10 are bold and the tab and body
                // stay plain.
                setSpan(StyleSpan(Typeface.BOLD), 0, res.getString(R.string.forwarded_message).length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString(baseText)
        }

        // A null search term is passed as "".
        bodyText = textHighlighter.getSpannableStringHighlighted(styleBuilder, item.search ?: "")
    }

    private fun textMessage(message: String) {
        bodyText = textHighlighter.getSpannableStringHighlighted(message, item.search ?: "")
    }

    private fun itemTypeIcon() {
        // Used as an expression with no else branch, this when must name every CommunicationType.
        // UNKNOWN maps to 0, which means no icon.
        itemTypeIcon = when (item.communicationType) {
            Communication.CommunicationType.CALL_LOG -> R.drawable.ic_call_grey
            Communication.CommunicationType.CHAT,
            Communication.CommunicationType.MESSAGE -> R.drawable.ic_chat_grey
            Communication.CommunicationType.SMS -> R.drawable.ic_sms_grey
            Communication.CommunicationType.UNKNOWN -> 0
        }
    }

    private fun timestamp() {
        // A missing date leaves the timestamp null.
        timestamp = item.date?.time?.let { timestampFormatter.format(it) }
    }

    private fun handledBy() {
        // A name is recorded only when MePrefs was supplied and the profile belongs to someone
        // other than the current user. Items the user handled, or built without prefs, keep
        // handledByName null.
        item.userProfile?.let { user ->
            if (mePrefs != null && user.oid != mePrefs.myUserProfileOid) {
                // A profile without a common name falls back to "Unknown".
                handledByName = user.commonName ?: "Unknown"
            }
        }
    }

    private fun footer() {
        val transferredTo = item.transferredTo

        if (transferredTo != null) {
            // A transfer target with no answer time counts as redirected. Once it has an answer
            // time it counts as transferred.
            if (transferredTo.callAnswerTime == null) {
                footerText = "redirected"
                footerIcon = R.drawable.ic_call_forward
            } else {
                footerText = "transferred"
                footerIcon = R.drawable.ic_call_transfer
            }
        }
    }
}
