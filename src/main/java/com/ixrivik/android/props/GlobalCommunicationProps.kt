/*
 * Builds the display state of one communication row and keeps it current. connect stores the
 * search text, creates the highlighter and has StateComposer observe the store's communication
 * LiveData for one oid. Each emission looks up that communication, and notifyChange fires the
 * callback registered in init. That callback recomputes the titles, body, icons, visibilities and
 * status fields. The render helpers run in a fixed order, so later helpers overwrite earlier ones:
 * renderFlagged replaces title and body, and renderCallReply reads the notAnswered value that
 * renderCallLog has just set. connect must run before any emission, because textHighlighter is
 * lateinit.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.text.SpannableString
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.EmoticonRenderer
import com.ixrivik.android.util.display.TextHighlighter
import com.ixrivik.android.util.display.TimeFormatter
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.media.image.AvatarSourceType
import com.ixrivik.android.viewmodel.stores.CommunicationItems
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Communication.CommunicationStatus
import com.ixrivik.restclient.model.Communication.CommunicationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GlobalCommunicationProps(
    app: Application,
    private val store: CommunicationStore,
    private val me: Me,
    private val mePrefs: MePrefs
) : AndroidViewModel(app), KoinComponent {

    /**
     * Observable fields bound by the row layout. The property callback and onExpanded write them
     * on every store emission, and each pass overwrites the previous values.
     */
    val fromTitle = ObservableField<SpannableString?>()
    val toTitle = ObservableField<SpannableString?>()
    val participantsArrow = ObservableField<String?>()
    val toTitleVisible = ObservableField(false)
    val fromTitleVisible = ObservableField(false)
    val arrowTitleVisible = ObservableField(false)
    val body = ObservableField<SpannableString?>()
    val recentTime = ObservableField<String>()
    val missedCounter = ObservableField<String>()
    val footerText = ObservableField<String>()
    val unreadText = ObservableField<String>()
    val duration = ObservableField<String>()
    val callReplyText = ObservableField<String>()
    val missedCounterVisible = ObservableField(false)
    val hasUnreadMessages = ObservableField(false)
    val mediaPlayerVisible = ObservableField(false)
    val communicationDetailsVisible = ObservableField(false)
    val communicationDetails = ObservableField<String>()
    val hasFooter = ObservableField(false)
    val bodyVisible = ObservableField(false)
    val attachmentVisible = ObservableField(false)
    /**
     * This is the default icon until renderAttachmentIcon picks one that matches the first
     * attachment's kind.
     */
    val attachmentIcon = ObservableField(R.drawable.ic_attach_file)
    val voicemailVisible = ObservableField(false)
    val callReplyVisible = ObservableField(false)
    val notAnswered = ObservableField(false)
    val flagged = ObservableField(false)
    /**
     * renderFlagged switches this to R.color.flagged and back to this selector, so it can hold
     * either a drawable or a colour resource.
     */
    val backgroundRes = ObservableField(R.drawable.white_selector)

    /**
     * Holds 0 until renderCallReply sets a missed-call icon for an unanswered call log.
     */
    val callReplyRes = ObservableField(0)
    val avatarSource = ObservableField<AvatarSource>()
    /**
     * Holds 0 until a CALL_LOG, CHAT or SMS item sets a type icon; MESSAGE and other types leave
     * whatever value is already there.
     */
    val iconCommunicationTypeRes = ObservableField(0)
    /**
     * Holds the literal words "Sent", "Delivered", "Read" or "None", not resource strings.
     */
    val deliveryStatus = ObservableField<String>()

    private val stateComposer = StateComposer()
    /**
     * Assigned only in connect, so any emission handled before connect would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var textHighlighter: TextHighlighter
    private var searchString = ""
    /**
     * Resolved through Koin rather than taken from the Application passed to the constructor.
     */
    private val context: Context by inject()

    enum class IconType {
        ALARM,
        FLAGGED,
        SELECTION,
        NONE
    }

    /**
     * May be called again for a new row; the search text, highlighter and observed oid are all
     * replaced. When LiveData already holds a value, it redelivers it to the re-added observer
     * once the owner is active, so the row is redrawn with the new search text.
     */
    fun connect(item: CommunicationListItem.ContentItem, lifecycleOwner: LifecycleOwner, searchString: String) {
        Log.d(TAG, "connect()::${item.oid} $searchString")
        this.searchString = searchString
        textHighlighter = TextHighlighter(context, R.color.text_highlight_blue)
        stateComposer.connect(lifecycleOwner, store, item.oid)
    }

    /**
     * Ignores which property changed; every notification redraws the whole row from the current
     * communication.
     */
    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // When the store has no item for the id, the row keeps its previous state.
            val communicationItem = stateComposer.communicationItem ?: return
            // MESSAGE items get the ALARM avatar; all other types keep the avatar of their first
            // participant who is not me.
            var iconType = InboxProps.IconType.NONE
            if (communicationItem.communicationType == CommunicationType.MESSAGE) {
                iconType = InboxProps.IconType.ALARM
            }
            // getParticipantText gives the "me" string when the sender is the user and the
            // "unknown" string when the sender is null; the result is highlighted against
            // searchString.
            fromTitle.set(
                textHighlighter.getSpannableStringHighlighted(
                    getParticipantText(
                        context,
                        communicationItem.fromParticipant
                    ),
                    searchString
                )
            )

            val toParticipants = communicationItem.toParticipants
            // Recipients are considered only when the list is non-empty and me.isOnlyMe is false;
            // otherwise only the sender is shown.
            if (!toParticipants.isNullOrEmpty() && !me.isOnlyMe(toParticipants)) {
                // When the sender is the user (or the selected line), show the recipients instead of the sender
                if (fromTitle.get()
                        ?.contentEquals(context.getString(R.string.me)) == true || fromTitle.get()
                        ?.contentEquals(mePrefs.selectedLine?.commonName ?: "") == true
                ) {
                    fromTitleVisible.set(false)
                    arrowTitleVisible.set(false)
                    toTitleVisible.set(true)
                    participantsArrow.set("")
                    // The primary recipient is the user when the user is among the recipients,
                    // otherwise the first recipient.
                    val primaryToParticipant = getPrimaryToParticipant(toParticipants)
                    toTitle.set(
                        textHighlighter.getSpannableStringHighlighted(
                            getToParticipantsText(
                                context,
                                primaryToParticipant, toParticipants
                            ), searchString
                        )
                    )
                } else {
                    // When someone else sent the item, the sender is always shown, and the
                    // recipient text decides whether an arrow and a recipient follow.
                    fromTitleVisible.set(true)
                    val primaryToParticipant = getPrimaryToParticipant(toParticipants)
                    val toParticipantsText = getToParticipantsText(context, primaryToParticipant, toParticipants)
                    // The recipient is hidden when its text equals the selected line's name or the
                    // name of that line's associated addressable, because the recipient is then
                    // implied.
                    if (toParticipantsText.contentEquals(mePrefs.selectedLine?.commonName ?: "") ||
                        toParticipantsText.contentEquals(
                            mePrefs.selectedLine?.associatedAddressable?.commonName ?: ""
                        )
                    ) {
                        toTitleVisible.set(false)
                        arrowTitleVisible.set(false)
                        participantsArrow.set("")
                    } else {
                        toTitleVisible.set(true)
                        arrowTitleVisible.set(true)
                        // Produces "sender ➔ recipients" in the row.
                        participantsArrow.set(" ➔ ")
                        toTitle.set(textHighlighter.getSpannableStringHighlighted(toParticipantsText, searchString))
                    }
                }
            } else {
                // With no recipients, or only the user as recipient, the row shows just the
                // sender.
                toTitleVisible.set(false)
                arrowTitleVisible.set(false)
                fromTitleVisible.set(true)
                participantsArrow.set("")
            }

            // Cleared on every pass; nothing below sets these flags back to true.
            missedCounterVisible.set(false)
            hasUnreadMessages.set(false)
            // The avatar comes from the first participant that is not me. If every participant is
            // me, avatarSource keeps its previous value.
            for (participant in communicationItem.participants) {
                if (!me.isMe(participant)) {
                    setAvatar(participant.addressable, iconType)
                    break
                }
            }
            // When the date is null, recentTime keeps the previous text.
            val date = communicationItem.date
            if (date != null) {
                val dateHeaderText = IxrivikDateUtils.createDateTimeHeaderText(context, date)
                recentTime.set(dateHeaderText)
            }
            // Sets the base visibilities first; renderCallLog then sets bodyVisible again for call
            // logs using the same rule.
            onExpanded(communicationItem)
            // Only these four types set a body; any other type leaves body unchanged.
            when (communicationItem.communicationType) {
                CommunicationType.CALL_LOG -> {
                    renderCallLog(communicationItem)
                }
                CommunicationType.CHAT -> {
                    renderXccUserChat(communicationItem)
                }
                CommunicationType.SMS -> {
                    renderSMSMessage(communicationItem)
                }
                CommunicationType.MESSAGE -> {
                    body.set(
                        textHighlighter.getSpannableStringHighlighted(
                            communicationItem.contentSummary ?: "",
                            searchString
                        )
                    )
                }
                else -> {
                }
            }
            // The order is required. renderCallReply reads the notAnswered value set by
            // renderCallLog, and renderFlagged runs last because it overwrites body and fromTitle.
            renderVoiceMail(communicationItem)
            renderAttachmentIcon(communicationItem)
            renderSeen(communicationItem)
            renderCallReply(communicationItem)
            renderFlagged(communicationItem)
        }
    }

    /**
     * Given an expanded item that can be listened to, the media player shows and the details and
     * body hide. An expanded item that can't be listened to shows details and body. A collapsed
     * item shows only the body. A null item changes nothing.
     */
    fun onExpanded(communication: Communication?) {
        if (communication != null) {
            if (communication.isExpanded) {
                mediaPlayerVisible.set(communication.canBeListened)
                communicationDetailsVisible.set(!communication.canBeListened)
                bodyVisible.set(!communication.canBeListened)
            } else {
                mediaPlayerVisible.set(false)
                communicationDetailsVisible.set(false)
                bodyVisible.set(true)
            }
        }
    }

    /**
     * A flagged item moves the current sender title into the body, shows the flagged label as the
     * title, hides the recipient and colours the background. An unflagged item restores the
     * selector, so a row that stops being flagged loses the colour.
     */
    private fun renderFlagged(communication: Communication) {
        flagged.set(communication.isFlagged)
        if (communication.isFlagged) {
            body.set(textHighlighter.getSpannableStringHighlighted("${fromTitle.get()}", searchString))
            val string = context.resources.getString(R.string.flagged_messages)
            fromTitle.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            toTitleVisible.set(false)
            backgroundRes.set(R.color.flagged)
        } else {
            backgroundRes.set(R.drawable.white_selector)
        }
    }

    /**
     * Sets the body text for a call log from its status. notAnswered is cleared first and is then
     * set only for Cancel, NoAnswer, Congestion and Unavailable.
     */
    private fun renderCallLog(communication: Communication) {
        iconCommunicationTypeRes.set(R.drawable.ic_call_grey)
        notAnswered.set(false)
        // Repeats the onExpanded rule: the body hides only when the item is expanded and can be
        // listened to.
        if (communication.isExpanded && communication.canBeListened) {
            bodyVisible.set(false)
        } else {
            bodyVisible.set(true)
        }
        val resources = context.resources

        when (communication.status) {
            // An answered call shows its duration, formatted from durationSec with the duration
            // template.
            CommunicationStatus.Answer -> {
                body.set(
                    textHighlighter.getSpannableStringHighlighted(
                        TimeFormatter.callDurationToString(
                            context.resources.getString(R.string.duration),
                            communication.durationSec.toLong()
                        ),
                        searchString
                    )
                )
            }
            CommunicationStatus.Busy -> {
                val string = resources.getString(R.string.busy)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            // An incoming voicemail gets an empty body, because renderVoiceMail shows the
            // voicemail section and its duration instead.
            CommunicationStatus.Voicemail -> {
                if (communication.isIncoming) {
                    body.set(textHighlighter.getSpannableStringHighlighted("", searchString))
                } else {
                    val string = resources.getString(R.string.voicemail)
                    body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
                }
            }
            // Incoming cancelled calls read as missed and outgoing ones as not answered. Both mark
            // notAnswered, so renderCallReply offers call back or call again.
            CommunicationStatus.Cancel -> {
                if (communication.isIncoming) {
                    val string = resources.getString(R.string.missed_call)
                    body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
                } else {
                    val string = resources.getString(R.string.not_answered)
                    body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
                }
                notAnswered.set(true)
            }
            CommunicationStatus.Redirected -> {
                val string = resources.getString(R.string.redirected)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.Conference -> {
                val string = resources.getString(R.string.conference)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.ListenIn -> {
                val string = resources.getString(R.string.listen_in)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.SpeedDial -> {
                val string = resources.getString(R.string.speed_dial)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.VoicemailFailed -> {
                val string = resources.getString(R.string.voicemail_failed)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.NoAnswer,
            CommunicationStatus.Congestion -> {
                val string = resources.getString(R.string.not_answered)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
                notAnswered.set(true)
            }
            CommunicationStatus.Unavailable -> {
                val string = resources.getString(R.string.status_unavailable)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
                notAnswered.set(true)
            }
            CommunicationStatus.HotDeskingActivated -> {
                val string = resources.getString(R.string.hot_desking_activated)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.HotDeskingDeactivated -> {
                val string = resources.getString(R.string.hot_desking_deactivated)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            CommunicationStatus.HotDeskingFailed -> {
                val string = resources.getString(R.string.hot_desking_failed)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            // These statuses are not call outcomes, so a call log that carries one shows the
            // unknown-status text.
            CommunicationStatus.Unknown,
            CommunicationStatus.Scheduled,
            CommunicationStatus.Received,
            CommunicationStatus.FailedToReceive,
            CommunicationStatus.Sent,
            CommunicationStatus.Initial,
            CommunicationStatus.Retry,
            CommunicationStatus.Failed -> {
                val string = resources.getString(R.string.unknown_call_status)
                body.set(textHighlighter.getSpannableStringHighlighted(string, searchString))
            }
            else -> {}
        }

        // The details text is set only for call logs; onExpanded shows it when the item is
        // expanded and can't be listened to.
        val date = communication.date
        if (date != null) {
            communicationDetails.set(InboxProps.dateFormatter.format(date.time))
        }
    }

    /**
     * The body falls back step by step. A non-empty contentSummary comes first, then commonName,
     * then the attachment label when hasAttachment is true, then "". For example, an empty
     * summary, a null commonName and an attachment give the attachment label. Emoticons are then
     * rendered before highlighting.
     */
    private fun renderXccUserChat(communication: Communication) {
        val contentSummary = communication.contentSummary?.takeIf { it.isNotEmpty() }
            ?: communication.commonName
            ?: if (communication.hasAttachment) context.getString(R.string.attachment) else ""
        val html = EmoticonRenderer.renderEmoticons(contentSummary)
        bodyVisible.set(true)
        body.set(textHighlighter.getSpannableStringHighlighted(html, searchString))
        iconCommunicationTypeRes.set(R.drawable.ic_chat_grey)
    }

    /**
     * The SMS body is the subject, highlighted; it always makes the body visible.
     */
    private fun renderSMSMessage(communication: Communication) {
        bodyVisible.set(true)
        body.set(textHighlighter.getSpannableStringHighlighted(communication.subject, searchString))
        iconCommunicationTypeRes.set(R.drawable.ic_sms_grey)
    }

    /**
     * The avatar type starts from the addressable itself. ALARM, FLAGGED and SELECTION replace it
     * with a fixed type, and NONE keeps it. The property callback passes only ALARM or NONE.
     */
    private fun setAvatar(addressable: AddressableReference?, iconType: InboxProps.IconType) {
        var sourceType = AvatarSourceType.from(addressable)
        when (iconType) {
            InboxProps.IconType.ALARM -> {
                sourceType = AvatarSourceType.Alarm
            }
            InboxProps.IconType.FLAGGED -> {
                sourceType = AvatarSourceType.Flagged
            }
            InboxProps.IconType.SELECTION -> {
                sourceType = AvatarSourceType.Selection
            }
            else -> {
            }
        }
        // A null addressable yields an avatar with a null oid and null name.
        avatarSource.set(AvatarSource(addressable?.oid, addressable?.commonName, sourceType))
    }

    /**
     * With three recipients, the result is the primary name followed by plus_x formatted with 2.
     * With one recipient, it is the name alone.
     */
    fun getToParticipantsText(context: Context, primaryToParticipant: Addressee, toParticipants: List<Addressee>): String {
        val plusXText: String = if (toParticipants.size > 1) {
            String.format(context.getString(R.string.plus_x), toParticipants.size - 1)
        } else {
            ""
        }
        return getParticipantText(context, primaryToParticipant) + plusXText
    }

    /**
     * The user is shown as the "me" string and a null participant as "unknown"; anyone else is
     * shown by commonName.
     */
    fun getParticipantText(context: Context, participant: Addressee?): String {
        return if (participant != null) {
            if (me.isMe(participant)) context.getString(R.string.me) else participant.commonName
        } else {
            context.getString(R.string.unknown)
        }
    }

    /**
     * Requires a non-empty list, or toParticipants[0] throws; the property callback checks
     * isNullOrEmpty before calling it. The first recipient that me.isMe accepts wins.
     */
    fun getPrimaryToParticipant(toParticipants: List<Addressee>): Addressee {
        for (p in toParticipants) {
            if (me.isMe(p.addressable)) {
                return p
            }
        }
        return toParticipants[0]
    }

    /**
     * Only incoming call logs with Voicemail status show the voicemail section; its duration is
     * formatted from voicemailDuration in seconds.
     */
    private fun renderVoiceMail(item: Communication) {
        if (item.isIncoming &&
            item.communicationType == CommunicationType.CALL_LOG &&
            item.status == CommunicationStatus.Voicemail
        ) {
            voicemailVisible.set(true)
            duration.set(
                TimeFormatter.durationToReadableStringSeconds(item.voicemailDuration.toLong())
            )
        } else {
            voicemailVisible.set(false)
        }
    }

    /**
     * The icon follows the first attachment, checked in order as recording, video, image, then
     * pdf. If hasAttachment is true but the list is empty, the section shows with the previous
     * icon.
     */
    private fun renderAttachmentIcon(item: Communication) {
        if (item.hasAttachment) {
            attachmentVisible.set(true)
            val attachment = item.attachments.firstOrNull()
            attachment?.let {
                val icon = when {
                    it.isRecording -> {
                        R.drawable.ic_audio
                    }
                    it.isVideo -> {
                        R.drawable.ic_video
                    }
                    it.isImage -> {
                        R.drawable.ic_image
                    }
                    it.isPdf -> {
                        R.drawable.ic_pdf
                    }
                    else -> {
                        R.drawable.ic_attach_file
                    }
                }
                attachmentIcon.set(icon)
            }
        } else {
            attachmentVisible.set(false)
        }
    }

    /**
     * Shown only for call logs that renderCallLog marked notAnswered in this same pass. Incoming
     * calls offer call back and outgoing calls offer call again.
     */
    private fun renderCallReply(item: Communication) {
        if (item.communicationType == CommunicationType.CALL_LOG && notAnswered.get() == true) {
            callReplyVisible.set(true)
            if (item.isIncoming) {
                callReplyText.set(context.resources.getString(R.string.call_back))
                callReplyRes.set(R.drawable.ic_baseline_call_missed_24)
            } else {
                callReplyText.set(context.resources.getString(R.string.call_again))
                callReplyRes.set(R.drawable.ic_baseline_call_missed_outgoing_24)
            }
        } else {
            callReplyVisible.set(false)
        }
    }

    /**
     * Only outgoing chats get a real status. With no delivery and no read receipts the status is
     * "Sent"; with delivery receipts but no read receipts it is "Delivered"; any read receipt
     * makes it "Read".
     */
    private fun renderSeen(item: Communication) {
        if (item.communicationType == CommunicationType.CHAT && !item.isIncoming) {
            when {
                item.deliveredToReceiver.isEmpty() && item.readByReceiver.isEmpty() -> {
                    deliveryStatus.set("Sent")
                }
                item.readByReceiver.isEmpty() -> {
                    deliveryStatus.set("Delivered")
                }
                else -> {
                    deliveryStatus.set("Read")
                }
            }
        } else {
            deliveryStatus.set("None")
        }
    }

    /**
     * Bridges the store's LiveData to data binding. It keeps the watched id and the latest
     * matching item, which the property callback reads.
     */
    private class StateComposer : BaseObservable() {
        var communicationId: String? = null
        var communicationItem: Communication? = null
        /**
         * Looks up the watched id, using "" when no id is set, and notifyChange then fires the
         * property callback.
         */
        private val communicationObserver = Observer<CommunicationItems> { items ->
            Log.w(TAG, "communicationObserver::$communicationId, $communicationItem")
            communicationItem = items.getCommunicationItem(communicationId ?: "")
            notifyChange()
        }

        /**
         * The observer is removed before it is added. LiveData rejects the same observer added
         * again with a different owner, and the removal also stops updates for the old owner.
         */
        fun connect(owner: LifecycleOwner, store: CommunicationStore, communicationId: String) {
            Log.d(TAG, "StateComposer::connect()::$communicationId")
            this.communicationId = communicationId
            store.getCommunicationLiveData().removeObserver(communicationObserver)
            store.getCommunicationLiveData().observe(owner, communicationObserver)
        }
    }

    /**
     * Registers the redraw callback once for the lifetime of the view model.
     */
    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    companion object {
        private const val TAG = "GlobalCommunicationProps"
    }
}
