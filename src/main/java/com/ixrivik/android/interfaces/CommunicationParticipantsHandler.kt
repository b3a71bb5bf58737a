/*
 * Contract for working out who a Communication is from and to, and the text to show for them. It
 * picks a primary recipient from a list of Addressees, chooses which recipients to show, and
 * builds display strings with a Context. Several methods take an optional owner Addressable next
 * to the Communication or the list.
 */
package com.ixrivik.android.interfaces

import android.content.Context

import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.Communication

interface CommunicationParticipantsHandler {
    /**
     * The return is nullable in both overloads, so callers must handle the case where no primary
     * recipient is returned.
     */
    fun getPrimaryToParticipant(toParticipants: List<Addressee>,
                                communicationOwner: Addressable?,
                                isIncomingCommunication: Boolean): Addressee?

    fun getPrimaryToParticipant(toParticipants: List<Addressee>): Addressee?

    fun getFromParticipantText(context: Context,
                               communication: Communication,
                               communicationOwner: Addressable?): String?

    fun getToParticipantsText(context: Context,
                              participantSelected: Addressee?,
                              toParticipants: List<Addressee>): String?

    fun getToParticipantsToShow(communication: Communication,
                                communicationOwner: Addressable?): List<Addressee>

    fun getToParticipantsToShow(communication: Communication): List<Addressee>

    /**
     * Unlike the other text getters, this one returns a non-null String, even when the participant
     * passed in is null.
     */
    fun getParticipantText(context: Context, participant: Addressee?): String
}
