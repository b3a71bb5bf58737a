/*
 * Base view that keeps a list of participant wrappers and, beside it, one inflated row per
 * participant in the flow layout. Adding a participant appends it to the list and builds its row,
 * and clicking a row's remove icon drops both again, so the list and the child views stay in step.
 * Subclasses decide which participants may be removed, what a name click does, the row background
 * and how the add action starts, for example through startParticipantSelection's search dialog.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DetailParticipantBinding
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.wrappers.ParticipantWrapper
import com.ixrivik.restclient.model.IxrivikObjectType

abstract class ParticipantsView<Participant : ParticipantWrapper>(context: Context, attrs: AttributeSet) : FlowView(context, attrs) {
    val participants: ArrayList<Participant> = ArrayList()

    /**
     * Returns the backing list itself rather than a copy, so it reflects later adds and removes.
     */
    fun getParticipantList(): List<Participant> {
        return participants
    }

    protected fun removeAllParticipants() {
        participants.clear()
        removeAllChildViews()
    }

    /**
     * The duplicate check is on here, so a participant whose addressable reference matches an
     * existing one is silently dropped and gets no row.
     */
    fun addParticipant(participantWrapper: Participant) {
        try {
            addParticipant(participantWrapper, false)
        } catch (e: DuplicateParticipantException) {
            // do nothing
        }
    }

    @Throws(DuplicateParticipantException::class)
    fun addParticipant(participantWrapper: Participant, isDuplicateAllowed: Boolean) {
        // Duplicates are found by isSameAddressable on the addressable references, not by object
        // equality, in a linear scan over the current list.
        if (!isDuplicateAllowed && containsDuplicateAddressableReference(participantWrapper)) {
            throw DuplicateParticipantException("Duplicate: " + participantWrapper.commonName)
        }

        participants.add(participantWrapper)
        addParticipantView(participantWrapper)
    }

    private fun containsDuplicateAddressableReference(participantWrapper: Participant): Boolean {
        for (p in participants) {
            if (participantWrapper.addressableReference.isSameAddressable(p.addressableReference)) {
                return true
            }
        }
        return false
    }

    /**
     * Opens the object search dialog for the given type; the chosen result is delivered only
     * through the passed callback.
     */
    protected fun startParticipantSelection(activity: FragmentActivity, ixrivikObjectType: IxrivikObjectType, callbackParticipantSelected: CallbackSearchObjectReference) {
        DialogSearchObjectReference.newInstance(context, ixrivikObjectType, false)
                .setCallback(callbackParticipantSelected)
                .show(activity)
    }

    private fun addParticipantView(participant: Participant) {
        val binding = DetailParticipantBinding.inflate(LayoutInflater.from(context))

        setParticipantName(binding, participant)
        binding.root.setBackgroundResource(getBackgroundResId(participant))
        setParticipantClickListeners(binding, participant)
        setRemoveParticipantClickListener(binding, participant)
        addChildView(binding.root)
    }

    private fun setParticipantName(binding: DetailParticipantBinding, participant: Participant) {
        binding.tvParticipantName.text = getParticipantNameToShow(participant)
    }

    private fun getParticipantNameToShow(participant: Participant): String {
        val name = participant.commonName
        return name
    }

    private fun setParticipantClickListeners(binding: DetailParticipantBinding, participant: Participant) {
        binding.tvParticipantName.setOnClickListener(getParticipantClickListener(participant))
    }

    private fun setRemoveParticipantClickListener(binding: DetailParticipantBinding, participant: Participant) {
        // Non-removable participants get their remove icon hidden entirely instead of a listener
        // that does nothing.
        if (isParticipantRemovable(participant)) {
            binding.ivRemoveParticipant.setOnClickListener(getRemoveParticipantClickListener(participant))
        } else {
            binding.ivRemoveParticipant.visibility = View.GONE
        }
    }

    /**
     * By default a name click has no action; subclasses override this to make names interactive.
     */
    protected open fun getParticipantClickListener(participant: Participant): View.OnClickListener? {
        return null
    }

    private fun getRemoveParticipantClickListener(participantWrapper: Participant): View.OnClickListener {
        // The view removed is the icon's direct parent, so this relies on the remove icon sitting
        // directly in the row root that addParticipantView added.
        return View.OnClickListener { v -> removeParticipant(v.parent as View, participantWrapper) }
    }

    /**
     * Always remove participant view, then remove participant (it is important you do it in this order!)
     */
    private fun removeParticipant(viewToRemove: View, participant: Participant) {
        removeChildView(viewToRemove)
        // List removal uses equals and drops the first matching element.
        participants.remove(participant)
    }

    protected abstract fun isParticipantRemovable(participant: Participant): Boolean

    open protected fun getBackgroundResId(participant: Participant): Int {
        return R.drawable.box_xelionlightblue_round_corners
    }

    protected class DuplicateParticipantException(msg: String) : Exception(msg)

    abstract fun addParticipantClicked(activity: FragmentActivity, messageListener: MessageListener?)

}
