/*
 * Backs a communication row: it decides whether a date header appears above the row and builds the
 * participant and sender text for it. The date header compares this row's communication date with
 * the previous adapter item's date. That date comes from ContentAdapterItemPosition and the
 * subclass's getDate. For participants, it copies the recipients and removes the current user or
 * the owner when they are the only or owning party. It then picks a primary participant and shows
 * "me" for the current user, who comes from an injected Me.
 */
package com.ixrivik.android.recycler.viewholder

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.feature.inbox.InboxVH
import com.ixrivik.android.interfaces.CommunicationParticipantsHandler
import com.ixrivik.android.recycler.adapter.ContentAdapterItemPosition
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.IxrivikCalendarUtil

import java.util.ArrayList
import java.util.Calendar

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseCommunicationViewHolder<T>(
    binding: ViewDataBinding,
    private val contentAdapterItemPosition: ContentAdapterItemPosition<T>
) : InboxVH(binding), CommunicationParticipantsHandler, KoinComponent {

    abstract fun getCommunication(): Communication

    protected abstract fun getDate(previousItem: T): Calendar?

    fun shouldShowDateHeader(pos: Int): Boolean {
        // A header is shown when the day differs from the previous item. A missing communication
        // date counts as now, so an undated row shows a header only if the previous item is on
        // another day.
        return !IxrivikCalendarUtil.isSameDay(
            getCommunication().date ?: Calendar.getInstance(),
            getPreviousItemDate(pos)
        )
    }

    /**
     * With no previous item, or when getDate returns null for it, today is used. So the first row
     * of today's items gets no header.
     */
    private fun getPreviousItemDate(pos: Int): Calendar =
        contentAdapterItemPosition.getPreviousItem(pos)?.let { getDate(it) }
            ?: IxrivikCalendarUtil.getCalendarOfToday()

    override fun getToParticipantsToShow(
        communication: Communication,
        communicationOwner: Addressable?
    ): MutableList<Addressee> {

        // An owner of OBJECT type is treated as a group chat.
        if (isGroupChatAddressable(communicationOwner)) {
            // Group chats display no participants
            return ArrayList()
        } else {

            val toParticipants = getToParticipantsToShow(communication)

            // The current user is removed if they are the only recipient or the owner. Otherwise,
            // a sole recipient who is the owner is removed. For example, owner X with recipients
            // [X] leaves an empty list.
            if (me.isOnlyMe(toParticipants) || me.isMe(communicationOwner as AddressableReference?)) {
                removeParticipant(me.oid, toParticipants)
            } else if (isOnlyCommunicationOwner(toParticipants, communicationOwner)) {
                removeParticipant(communicationOwner?.oid, toParticipants)
            }

            return toParticipants
        }
    }

    /**
     * Group chats give at most the one group chat participant. Other communications are copied
     * into a new list, so callers can remove entries without changing the communication.
     */
    override fun getToParticipantsToShow(communication: Communication): MutableList<Addressee> {
        val toParticipants = ArrayList<Addressee>()
        if (communication.isGroupChatCommunication()) {
            communication.groupChatParticipant?.let { toParticipants.add(it) }
        } else {
            toParticipants.addAll(communication.toParticipants)
        }
        return toParticipants
    }

    override fun getPrimaryToParticipant(
        toParticipants: List<Addressee>,
        communicationOwner: Addressable?,
        isIncomingCommunication: Boolean
    ): Addressee? {
        // For outgoing communication, prefer the participant the owner refers to
        return if (!isIncomingCommunication) {
            // For outgoing items, the first recipient the owner can refer to wins. If none
            // matches, the general rule below applies.
            toParticipants.find { participant ->
                communicationOwner?.isReferableTo(participant.addressable) == true
            } ?: getPrimaryToParticipant(toParticipants)
        } else {
            getPrimaryToParticipant(toParticipants)
        }
    }

    /**
     * Order of choice: the current user, then the first recipient, then any communication
     * participant other than the current user, then an empty Addressee.
     */
    override fun getPrimaryToParticipant(toParticipants: List<Addressee>): Addressee? {
        // Try to find me
        val myAddressee = toParticipants.find { me.isMe(it.addressable) }
        if (myAddressee != null) {
            return myAddressee
        }

        // Now just get the first
        return toParticipants.getOrElse(0) {
            // Or use any other participant than me
            getCommunication().participants.find { !me.isMe(it) } ?: Addressee()
        }
    }

    override fun getToParticipantsText(
        context: Context,
        primaryToParticipant: Addressee?,
        toParticipants: List<Addressee>
    ): String {

        // For example, three recipients give the primary name followed by plus_x formatted with 2.
        // One or zero recipients add nothing.
        val plusX = if (toParticipants.size > 1) {
            itemView.context.getString(R.string.plus_x).format(toParticipants.size - 1)
        } else ""

        return getParticipantText(context, primaryToParticipant) + plusX
    }

    override fun getFromParticipantText(
        context: Context,
        communication: Communication,
        communicationOwner: Addressable?
    ): String {
        val fromParticipant = communication.fromParticipant
        // The sender appears only for a group chat communication with a group owner, or for an
        // incoming item whose sender the owner can't refer to. Otherwise the text is empty.
        return if (fromParticipant == null) {
            ""
        } else if (communication.isGroupChatCommunication() && isGroupChatAddressable(
                communicationOwner
            )
        ) {
            // Always show sender for group chats
            getParticipantText(context, fromParticipant)
        } else if (communication.isIncoming && communicationOwner?.isReferableTo(fromParticipant.addressable) != true) {
            // For incoming communication, show the sender unless it is the communication owner
            getParticipantText(context, fromParticipant)
        } else {
            ""
        }
    }

    /**
     * A null participant gives the localized unknown string, and the current user gives the
     * localized me string.
     */
    override fun getParticipantText(context: Context, participant: Addressee?): String =
        if (participant != null) {
            if (me.isMe(participant))
                itemView.context.getString(R.string.me)
            else participant.commonName
        } else {
            context.getString(R.string.unknown)
        }

    val me: Me by inject()

    private fun isGroupChatAddressable(communicationOwner: Addressable?) =
        communicationOwner?.addressableType == AddressableType.OBJECT

    /**
     * True only for exactly one participant who is the same addressable as the owner. A null on
     * either side gives false.
     */
    private fun isOnlyCommunicationOwner(
        participants: List<Addressee>,
        communicationOwner: Addressable?
    ) = participants.size == 1 && isCommunicationOwner(
        participants[0].addressable,
        communicationOwner as AddressableReference?
    )

    private fun isCommunicationOwner(
        addressable: AddressableReference?,
        communicationOwner: AddressableReference?
    ) =
        addressable != null && communicationOwner != null && communicationOwner.isSameAddressable(
            addressable
        )

    private fun removeParticipant(
        oidOfAddressableToRemove: String?,
        participants: MutableList<Addressee>
    ) {
        // Only the first entry with a matching oid is removed; any later duplicates stay in the
        // list.
        participants.find { Objects.equals(it.addressable.oid, oidOfAddressableToRemove) }
            ?.let { participants.remove(it) }
    }
}
