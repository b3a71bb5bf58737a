/*
 * Turns one inbox contact's latest communication into the observable fields that a data-bound list
 * row reads. connect passes the contact's oid to a private StateComposer, which watches the
 * store's inbox LiveData, looks the contact up on each emission and calls notifyChange. The
 * callback registered in init then rebuilds the row: it works out participant titles, unread
 * state, avatar and time, then dispatches on communication type and runs the shared renderers.
 * Later renderers read and overwrite values that earlier steps set, so the order of steps inside
 * the callback matters.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.EmoticonRenderer
import com.ixrivik.android.util.display.TimeFormatter
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.media.image.AvatarSourceType
import com.ixrivik.android.viewmodel.stores.InboxItems
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Communication.CommunicationStatus
import com.ixrivik.restclient.model.Communication.CommunicationType
import com.ixrivik.restclient.model.Contact
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Locale

class InboxProps(app: Application, private val store: InboxStore, private val me: Me, private val mePrefs: MePrefs) : AndroidViewModel(app), KoinComponent {
    /**
     * Resolved lazily through Koin on first use; the callback's string and resource lookups go
     * through it.
     */
    private val context: Context by inject()

    companion object {
        private const val TAG = "InboxProps"
        // Formats a call's date for communicationDetails as hour:minute, day and short month, with
        // English month names whatever the device locale.
        val dateFormatter = SimpleDateFormat("HH:mm, dd MMM", Locale.ENGLISH)
    }

    /**
     * Holds the contact this row shows; its change notifications are what trigger rendering.
     */
    private val stateComposer = StateComposer()

    /**
     * Picked in the callback and mapped in setAvatar to an avatar override; NONE keeps the type
     * derived from the addressable.
     */
    enum class IconType { ALARM, FLAGGED, SELECTION, NONE }

    /**
     * The layout observes these fields; the callback and the render helpers below write them on
     * each change of the contact.
     */
    val fromTitle = ObservableField<String>()
    val toTitle = ObservableField<String>()
    val participantsArrow = ObservableField<String>()
    val toTitleVisible = ObservableField(false)
    val fromTitleVisible = ObservableField(false)
    val arrowTitleVisible = ObservableField(false)
    val body = ObservableField<String>()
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
    val attachmentIcon = ObservableField(R.drawable.ic_attach_file)
    val voicemailVisible = ObservableField(false)
    val callReplyVisible = ObservableField(false)
    val notAnswered = ObservableField(false)
    val flagged = ObservableField(false)
    val backgroundRes = ObservableField(R.drawable.white_selector)
    val callReplyRes = ObservableField(0)
    val avatarSource = ObservableField<AvatarSource>()
    val iconCommunicationTypeRes = ObservableField(0)
    val deliveryStatus = ObservableField<String>()
    val incoming = ObservableField(true)
    val handleByVisible = ObservableField<Boolean>(false)
    val handledByName = ObservableField<String>()


    init {
        // Registered once; notifyChange in StateComposer fires this callback for any change, so
        // the row is rebuilt whole each time.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    /**
     * A null contact is ignored and the fields keep their previous values; a contact with a null
     * oid throws at the !! check. Calling again moves the row to another contact, because
     * StateComposer drops its old observer first.
     */
    fun connect(lifecycleOwner: LifecycleOwner, inboxItem: Contact?) {
        if (inboxItem != null) {
            Log.d(TAG, "connect()::" + inboxItem.addressable.oid)
            stateComposer.connect(lifecycleOwner, store, inboxItem.addressable.oid!!)
        }
    }

    /**
     * Expanded and listenable shows only the player; expanded but not listenable shows details and
     * body; collapsed shows the body alone. The callback calls this before the type renderers, and
     * renderCallLog may set bodyVisible again afterwards.
     */
    fun onExpanded(communication: Communication?) {
        if (communication != null) {
            if (communication.isExpanded) {
                mediaPlayerVisible.set(communication.canBeListened)
                communicationDetailsVisible.set(communication.canBeListened.not())
                bodyVisible.set(communication.canBeListened.not())
            } else {
                mediaPlayerVisible.set(false)
                communicationDetailsVisible.set(false)
                bodyVisible.set(true)
            }
        }
    }

    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        /**
         * Both arguments are ignored; every notification recomputes the row from the current
         * contact.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            var iconType = IconType.NONE
            val inboxItem = stateComposer.inboxItem
            val communication = inboxItem?.lastCommunication

            // Clears flags that later steps set only in some branches; notAnswered must start
            // false because renderCallReply reads it after renderCallLog.
            reset()

            val isMessage = communication?.communicationType == CommunicationType.MESSAGE
            // A MESSAGE gets the alarm avatar unless selection or the flag overrides it below, and
            // it also suppresses the missed counter.
            if(isMessage) iconType = IconType.ALARM

            fromTitle.set(getParticipantText(context, communication?.fromParticipant))

            val toParticipants = communication?.toParticipants

            // Recipients are shown only when there are some and they are not just the user.
            if (!toParticipants.isNullOrEmpty() && !me.isOnlyMe(toParticipants)) {
                // Sent by the user (or the selected line): only the recipients are shown
                if (fromTitle.get() == context.getString(R.string.me) ||
                    fromTitle.get() == mePrefs.selectedLine?.commonName ?: ""
                ) {
                    fromTitleVisible.set(false)
                    arrowTitleVisible.set(false)
                    toTitleVisible.set(true)
                    participantsArrow.set("")
                    // Prefers the user among the recipients, so the text can read as the user's
                    // label plus a count of the others.
                    val primaryToParticipant = getPrimaryToParticipant(toParticipants)
                    toTitle.set(getToParticipantsText(context, primaryToParticipant, toParticipants))
                } else {
                    fromTitleVisible.set(true)
                    val primaryToParticipant = getPrimaryToParticipant(toParticipants)
                    val toParticipantsText =
                        getToParticipantsText(context, primaryToParticipant, toParticipants)
                    // The recipient part is hidden when it equals the selected line's name or its
                    // associated addressable's name. Example: sender Alice and one recipient equal
                    // to the selected line's name gives just "Alice"; with a second recipient the
                    // count suffix makes the text differ, so the arrow and recipients show.
                    if (toParticipantsText != (mePrefs.selectedLine?.commonName ?: "") &&
                        toParticipantsText != (mePrefs.selectedLine?.associatedAddressable?.commonName ?: "")
                    ) {
                        toTitleVisible.set(true)
                        arrowTitleVisible.set(true)
                        participantsArrow.set(" ➔ ")
                        toTitle.set(toParticipantsText)
                    } else {
                        toTitleVisible.set(false)
                        arrowTitleVisible.set(false)
                        participantsArrow.set("")
                    }
                }
            } else {
                // Without other recipients only the sender is shown.
                toTitleVisible.set(false)
                arrowTitleVisible.set(false)
                fromTitleVisible.set(true)
                participantsArrow.set("")
            }

            // A null contact counts as 0. Example: 5 gives "5" and a visible counter, 1 marks
            // unread but hides the counter, 150 gives "++".
            val notificationsCount = inboxItem?.notificationsCount ?: 0
            if (notificationsCount == 0 || isMessage) {
                hasUnreadMessages.set(false)
                missedCounterVisible.set(false)
            } else {
                hasUnreadMessages.set(true)
                missedCounter.set(if (notificationsCount < 100) "$notificationsCount" else "++")
                missedCounterVisible.set(notificationsCount > 1)
            }

            // An unheard voicemail or an unread last communication marks the row unread even when
            // the count is 0 or it is a message.
            inboxItem?.lastCommunication?.let {
                if (it.isVoicemail) {
                    if (it.isVoicemailIsHeard.not()) {
                        hasUnreadMessages.set(true)
                    }
                }
                if(!it.isRead) {
                    hasUnreadMessages.set(true)
                }
            }

            // Selection outranks the flag, and both outrank the alarm set for messages.
            if (store.isSelected(inboxItem?.addressable?.oid)) {
                iconType = IconType.SELECTION
            } else if (communication?.isFlagged == true) {
                iconType = IconType.FLAGGED
            }

            setAvatar(inboxItem?.addressable, iconType)

            // Without a date, recentTime keeps whatever it showed before.
            communication?.date?.let {
                recentTime.set(IxrivikDateUtils.createDateTimeHeaderText(context, it))
            }

            onExpanded(communication)

            communication?.let {
                incoming.set(it.isIncoming)
                // Each type renderer sets the body text and type icon; other types leave both as
                // they were.
                when (it.communicationType) {
                    CommunicationType.CALL_LOG -> renderCallLog(it)
                    CommunicationType.CHAT -> renderXccUserChat(it)
                    CommunicationType.SMS -> renderSMSMessage(it)
                    CommunicationType.MESSAGE -> body.set(it.contentSummary)
                    else -> {
                    }
                }
                // renderCallReply depends on notAnswered from renderCallLog, and renderFlagged
                // moves the final fromTitle into body, replacing the type summary, so these run
                // last.
                renderVoiceMail(it)
                renderAttachmentIcon(it)
                renderSeen(it)
                renderCallReply(it)
                renderFlagged(it)
                renderHandledBy(it)
            }
        }
    }

    /**
     * Only these three flags are cleared; the other fields are overwritten by the steps that own
     * them.
     */
    private fun reset() {
        handleByVisible.set(false)
        callReplyVisible.set(false)
        notAnswered.set(false)
    }

    /**
     * Needs a user profile on a read communication, and shows it only when the user's line differs
     * from the selected line. The name gets a capitalised first letter, e.g. "bob smith" becomes
     * "Bob smith"; a null name becomes "Unknown".
     */
    fun renderHandledBy(item: Communication) {
        item.userProfile?.let {
            if(item.isRead) {
                val phoneLineId = me.userInfo?.phoneLine?.oid
                // Shown only when the user's own line is not the selected line
                if(phoneLineId != null && phoneLineId != (mePrefs.selectedLine?.oid ?: "")) {
                    handleByVisible.set(true)
                    val userName = it.commonName?.replaceFirstChar { char ->
                        if (char.isLowerCase()) char.titlecase(
                            Locale.getDefault()
                        ) else char.toString()
                    } ?: "Unknown"
                    handledByName.set(userName)
                }
            }
        }
    }

    /**
     * A flagged row shows a flagged label as its title, moves the sender text into the body, hides
     * recipients and uses the flagged colour.
     */
    private fun renderFlagged(communication: Communication) {
        flagged.set(communication.isFlagged)
        if (communication.isFlagged) {
            body.set(fromTitle.get())
            fromTitle.set(context.resources.getString(R.string.flagged_messages))
            toTitleVisible.set(false)
            backgroundRes.set(R.color.flagged)
        } else {
            backgroundRes.set(R.drawable.white_selector)
        }
    }

    /**
     * Picks the body text from the call status. Cancel, Busy, NoAnswer, Congestion and Unavailable
     * also set notAnswered, which drives the call-back button.
     */
    private fun renderCallLog(communication: Communication) {
        iconCommunicationTypeRes.set(R.drawable.ic_call_grey)

        if (communication.isExpanded && communication.canBeListened) {
            bodyVisible.set(false)
        } else {
            bodyVisible.set(true)
        }

        val resources = context.resources

        when (communication.status) {
            Communication.CommunicationStatus.Cancel -> {
                // A cancelled incoming call reads as missed; a cancelled outgoing one reads as not
                // answered.
                if (communication.isIncoming) {
                    body.set(resources.getString(R.string.missed_call))
                } else {
                    body.set(resources.getString(R.string.not_answered))
                }
                notAnswered.set(true)
            }
            Communication.CommunicationStatus.Busy -> {
                body.set(resources.getString(R.string.busy))
                notAnswered.set(true)
            }
            Communication.CommunicationStatus.NoAnswer,
            Communication.CommunicationStatus.Congestion -> {
                body.set(resources.getString(R.string.not_answered))
                notAnswered.set(true)
            }
            // Answered calls show durationSec formatted through the duration template string.
            Communication.CommunicationStatus.Answer -> body.set(
                TimeFormatter.callDurationToString(
                    resources.getString(R.string.duration),
                    communication.durationSec.toLong()
                )
            )
            Communication.CommunicationStatus.Unavailable -> {
                body.set(resources.getString(R.string.status_unavailable))
                notAnswered.set(true)
            }
            // Incoming voicemail leaves the body empty because renderVoiceMail shows the voicemail
            // duration instead.
            Communication.CommunicationStatus.Voicemail -> {
                if (communication.isIncoming) {
                    body.set("")
                } else {
                    body.set(resources.getString(R.string.voicemail))
                }
            }
            Communication.CommunicationStatus.VoicemailFailed -> body.set(resources.getString(R.string.voicemail_failed))
            Communication.CommunicationStatus.Redirected -> body.set(resources.getString(R.string.redirected))
            Communication.CommunicationStatus.Conference -> body.set(resources.getString(R.string.conference))
            Communication.CommunicationStatus.SpeedDial -> body.set(resources.getString(R.string.speed_dial))
            Communication.CommunicationStatus.ListenIn -> body.set(resources.getString(R.string.listen_in))
            Communication.CommunicationStatus.HotDeskingActivated -> body.set(
                resources.getString(
                    R.string.hot_desking_activated
                )
            )
            Communication.CommunicationStatus.HotDeskingDeactivated -> body.set(
                resources.getString(
                    R.string.hot_desking_deactivated
                )
            )
            Communication.CommunicationStatus.HotDeskingFailed -> body.set(resources.getString(R.string.hot_desking_failed))
            // Statuses that do not describe a call share one generic label; any other status
            // leaves the body unchanged.
            Communication.CommunicationStatus.Initial,
            Communication.CommunicationStatus.Failed,
            Communication.CommunicationStatus.FailedToReceive,
            Communication.CommunicationStatus.Sent,
            Communication.CommunicationStatus.Scheduled,
            Communication.CommunicationStatus.Retry,
            Communication.CommunicationStatus.Received,
            Communication.CommunicationStatus.Unknown -> body.set(resources.getString(R.string.unknown_call_status))
            else -> {
            }
        }
        // Without a date, communicationDetails keeps its previous text.
        if (communication.date != null) {
            communicationDetails.set(dateFormatter.format(communication.date!!.time))
        }
    }

    /**
     * Uses the summary when it is non-empty, else the communication's common name, else an
     * attachment label when there is an attachment, else an empty string; emoticons are then
     * rendered into it.
     */
    private fun renderXccUserChat(communication: Communication) {
        val str = communication.contentSummary?.takeIf { it.isNotEmpty() } ?: communication.commonName
        ?: if(communication.hasAttachment) context.getString(R.string.attachment) else ""

        val body = EmoticonRenderer.renderEmoticons(str)
        bodyVisible.set(true)
        this.body.set(body)
        iconCommunicationTypeRes.set(R.drawable.ic_chat_grey)
    }

    /**
     * SMS rows show the subject, not the content summary.
     */
    private fun renderSMSMessage(communication: Communication) {
        bodyVisible.set(true)
        body.set(communication.subject)
        iconCommunicationTypeRes.set((R.drawable.ic_sms_grey))
    }



    /**
     * The oid and name are always passed on, so an override changes only the avatar type, not
     * whose avatar it is.
     */
    private fun setAvatar(addressable: AddressableReference?, iconType: IconType) {
        var type: AvatarSourceType = AvatarSourceType.from(addressable)
        when (iconType) {
            IconType.FLAGGED -> type = AvatarSourceType.Flagged
            IconType.ALARM -> type = AvatarSourceType.Alarm
            IconType.SELECTION -> type = AvatarSourceType.Selection
            else -> {
            }
        }
        val avatarDesc = AvatarSource(addressable?.oid, addressable?.commonName, type)
        avatarSource.set(avatarDesc)
    }

    /**
     * Example: three recipients with primary "Me" gives the me label plus the plus_x template
     * formatted with 2; one recipient adds no suffix.
     */
    fun getToParticipantsText(context: Context, primaryToParticipant: Addressee, toParticipants: List<Addressee>): String {
        val number = if (toParticipants.size > 1)
            String.format(context.getString(R.string.plus_x), toParticipants.size - 1)
        else ""
        return getParticipantText(context, primaryToParticipant) + number
    }

    /**
     * Null gives the unknown label and the user gives the me label; anyone else must have a
     * non-null common name or the !! check throws.
     */
    fun getParticipantText(context: Context, participant: Addressee?): String {
        return if (participant != null) {
            if (me.isMe(participant)) {
                context.getString(R.string.me)
            } else {
                participant.commonName!!
            }
        } else {
            context.getString(R.string.unknown)
        }
    }

    /**
     * Returns the first recipient that is the user, else the first in the list, so an empty list
     * throws; the callback only calls it after checking for recipients.
     */
    fun getPrimaryToParticipant(toParticipants: List<Addressee>): Addressee {
        for (participant in toParticipants) {
            if (me.isMe(participant.addressable)) {
                return participant
            }
        }
        return toParticipants[0]
    }

    /**
     * Only incoming call logs that went to voicemail show the voicemail duration.
     */
    private fun renderVoiceMail(item: Communication) {
        if (item.isIncoming &&
            item.communicationType == CommunicationType.CALL_LOG &&
            item.status == CommunicationStatus.Voicemail) {
            voicemailVisible.set(true)
            duration.set(TimeFormatter.durationToReadableStringSeconds(item.voicemailDuration.toLong()))
        } else {
            voicemailVisible.set(false)
        }
    }

    /**
     * The icon comes from the first attachment only; if the list is empty the icon keeps its
     * previous value.
     */
    private fun renderAttachmentIcon(item: Communication) {
        if (item.hasAttachment) {
            attachmentVisible.set(true)
            item.attachments.firstOrNull()?.let {
                val resource = when {
                    it.isRecording -> R.drawable.ic_audio
                    it.isVideo -> R.drawable.ic_video
                    it.isImage -> R.drawable.ic_image
                    it.isPdf -> R.drawable.ic_pdf
                    else -> R.drawable.ic_attach_file
                }
                attachmentIcon.set(resource)
            }
        } else {
            attachmentVisible.set(false)
        }
    }

    /**
     * Shown only for unanswered call logs: call back for incoming calls, call again for outgoing
     * ones.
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
     * Only outgoing chats get a delivery state: neither delivered nor read gives "Sent", delivered
     * but not read gives "Delivered", and any read receipt gives "Read". Other communications get
     * "None".
     */
    private fun renderSeen(item: Communication) {

        if (item.communicationType == CommunicationType.CHAT && item.isIncoming.not()) {

            if (item.deliveredToReceiver.isNullOrEmpty() && item.readByReceiver.isNullOrEmpty())
                deliveryStatus.set("Sent")
            else if (item.readByReceiver.isNullOrEmpty())
                deliveryStatus.set("Delivered")
            else
                deliveryStatus.set("Read")

        } else
            deliveryStatus.set("None")

    }

    /**
     * Bridges the store's LiveData to data binding by storing the current contact and notifying on
     * each emission.
     */
    private class StateComposer : BaseObservable() {
        var inboxId: String? = null
        var inboxItem: Contact? = null

        /**
         * Each emission looks the contact up again by the stored id and notifies, even when that
         * contact did not change.
         */
        private val inboxObserver = Observer<InboxItems> {
            inboxItem = it.getInboxItem(inboxId ?: "")
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: InboxStore, inboxId: String) {
            Log.d(TAG, "StateComposer::connect()::$inboxId")
            this.inboxId = inboxId
            // Removing first keeps one registration per composer; LiveData rejects the same
            // observer added again with a different owner. The owner's lifecycle ends the
            // observation, and an active owner gets the current value straight away.
            store.getInboxLiveData().removeObserver(inboxObserver)
            store.getInboxLiveData().observe(owner, inboxObserver)
        }
    }
}
