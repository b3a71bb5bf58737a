/*
 * Shows the participants of a communication and turns each one into an Addressee that carries a
 * telecom address. init must run first, because the activity, message listener and address element
 * type it stores are read by the load, click and address paths. A picked object reference triggers
 * a server load of the full addressable, which is added on the main thread as a To participant.
 * The addressees getter resolves each participant's address through addTelecomAddress; only the
 * phone element type can succeed there, and every other type ends in an exception. When the view
 * is not read-only, participants lacking a selected phone number get an orange background, and
 * tapping one opens a phone number chooser.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressElementType
import com.ixrivik.android.fragment.dialogs.DialogSelectPhoneNumber
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.model.wrappers.CommunicationParticipantWrapper
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.IxrivikObjectType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunicationParticipantsView(context: Context, attrs: AttributeSet) : ParticipantsView<CommunicationParticipantWrapper>(context, attrs), CallbackSearchObjectReference, KoinComponent {

    private var activity: FragmentActivity? = null
    private var messageListener: MessageListener? = null
    private var addressElementType: AddressElementType? = null
    /**
     * Gates three things: participant removal, the orange warning background and the participant
     * click listener.
     */
    private var isReadOnlyView = false
    val addressableApiService: AddressableApiService by inject()
    /**
     * Holds the pending addressable loads started in onObjectReferenceSelected.
     */
    private val compositeDisposable = CompositeDisposable()
    private val exceptionHandler = ExceptionHandler()

    /**
     * Builds a new list on each read and writes the resolved address into each participant's
     * addressee before adding it. The first participant whose address cannot be resolved aborts
     * the whole read with an exception, so no partial list is returned.
     */
    val addressees: MutableList<Addressee>
        @Throws(ParticipantWithoutPrimaryAddressException::class)
        get() {
            val addressees = arrayListOf<Addressee>()
            participants.forEach {
                val addressee = it.addressee
                addTelecomAddress(addressee, it)
                addressees.add(addressee)
            }
            return addressees
        }

    inner class ParticipantWithoutPrimaryAddressException : Exception {
        constructor(message: String) : super(message)
        constructor(e: Throwable) : super(e)
    }

    /**
     * The lambda passed to super forwards each participant count to the optional listener. The
     * fields are assigned in run, after super.init has finished.
     */
    fun init(activity: FragmentActivity, messageListener: MessageListener?, participantsChangedListener: ParticipantsChangedListener?, addressElementType: AddressElementType) =
        super.init { participantsChangedListener?.onParticipantsChanged(it) }.run {
        this@CommunicationParticipantsView.activity = activity
        this@CommunicationParticipantsView.messageListener = messageListener
        this@CommunicationParticipantsView.addressElementType = addressElementType
    }

    /**
     * The activity and listener parameters are ignored here. This view is passed as the callback,
     * so the choice comes back through onObjectReferenceSelected.
     */
    override fun addParticipantClicked(activity: FragmentActivity, messageListener: MessageListener?) {
        startParticipantSelection(activity, IxrivikObjectType.Addressable, this)
    }

    /**
     * A reference without an addressable oid is ignored. The result is delivered on the main
     * thread. A failure shows an error dialog naming the reference's common name, which requires a
     * non-null messageListener.
     */
    override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
        val addressableReference = ixrivikObjectReference.addressableReference
        addressableReference?.oid?.let {
            compositeDisposable.add(addressableApiService.getAddressable(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { addressable -> onAddressableLoaded(addressable) },
                            { e: Throwable ->
                                messageListener!!.showRetrofitErrorDialog(e.asRetrofitException(), String.format(context.getString(R.string.error_message_load_full_addressable_x), addressableReference.commonName))
                            }
                    ))
        }
    }

    /**
     * The response can arrive after the screen is closing, so nothing is added when the activity
     * is destroyed, finishing or still null. New participants always get the role rtTo.
     */
    private fun onAddressableLoaded(addressable: Addressable) {
        activity?.takeIf { (!it.isDestroyed && !it.isFinishing) }?.let {
            addParticipant(CommunicationParticipantWrapper(context, addressable, Addressee.AddresseeRole.rtTo))
        }
    }

    /**
     * For phone, the primary SMS number is used first; a null result fails at !! and is handled
     * like any other exception. For example, a participant with no primary SMS number but a valid
     * number already in its addressee address keeps that number, taken from a TelecomAddress of
     * type UNKNOWN. If there is no such number, the original exception is rethrown.
     */
    @Throws(ParticipantWithoutPrimaryAddressException::class)
    private fun addTelecomAddress(addressee: Addressee, myParticipant: CommunicationParticipantWrapper) {
        try {
            when (addressElementType) {
                AddressElementType.phone -> {
                    // try to get the selected PhoneNumber
                    addressee.address = try {
                        myParticipant.getPrimaryPhoneNumberForSms()!!.address
                    } catch (e: Exception) {
                        // if the participant doesn't hold a valid PhoneNumber
                        if (myParticipant.addressee.address.isNotEmpty() && PhoneNumber.isValid(myParticipant.addressee.address)) {
                            // return the telecomAddress (whatever it may be)
                            TelecomAddress(TelecomAddress.TelecomType.UNKNOWN, myParticipant.addressee.address, null).address
                        } else {
                            // rethrow the exception
                            throw e
                        }
                    }
                }
                // These element types have no telecom address here, so the failure is reported
                // before it is thrown.
                AddressElementType.address, AddressElementType.companyName -> {
                    val e = ParticipantWithoutPrimaryAddressException("Cannot add telecom address: Invalid AddressElementType: ${addressElementType!!}")
                    exceptionHandler.logAndReport(e)
                    throw e
                }
                else -> {
                    val e = ParticipantWithoutPrimaryAddressException("Cannot add telecom address: Invalid AddressElementType: ${addressElementType!!}")
                    exceptionHandler.logAndReport(e)
                    throw e
                }
            }
        } catch (e: CommunicationParticipantWrapper.PrimaryAddressNotAvailableException) {
            // Wrapping gives callers of addressees one checked exception type for a missing
            // primary address.
            throw ParticipantWithoutPrimaryAddressException(e)
        }
    }

    /**
     * The sender (rtFrom) can never be removed, and in read-only mode no participant can be
     * removed.
     */
    override fun isParticipantRemovable(participant: CommunicationParticipantWrapper): Boolean {
        return !isReadOnlyView && participant.role != Addressee.AddresseeRole.rtFrom
    }

    /**
     * The orange box marks a participant that has no usable address. For a non-phone element type,
     * getSelectedAddress is always null, so every participant turns orange when the view is not
     * read-only.
     */
    override fun getBackgroundResId(participant: CommunicationParticipantWrapper): Int {
        var bgResId = super.getBackgroundResId(participant)
        if (!isReadOnlyView) {
            getSelectedAddress(participant).let {
                if (it == null || it.address.isEmpty()) {
                    bgResId = R.drawable.box_orange_round_corners
                }
            }
        }
        return bgResId
    }

    /**
     * Only the phone element type makes participants clickable.
     */
    override fun getParticipantClickListener(participant: CommunicationParticipantWrapper): View.OnClickListener? {
        return if (!isReadOnlyView) {
            when (addressElementType) {
                AddressElementType.phone -> {
                    View.OnClickListener { showPhoneNumberChoices(participant) }
                }
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * The dialog opens with the current primary number preselected, and the chosen number becomes
     * the new primary. If the primary is null, no dialog is shown; if it is unavailable, the
     * failure is only logged. Both the snackbar and the dialog rely on the activity stored by
     * init.
     */
    private fun showPhoneNumberChoices(participantWrapper: CommunicationParticipantWrapper) {
        val phoneNumbers = participantWrapper.allPhoneNumbersForSms

        if (phoneNumbers.isNullOrEmpty()) {
            Snackbar().make(activity as Context, messageListener!!, R.string.no_mobile_phone_numbers_found, -1).show()
        } else {
            try {
                participantWrapper.getPrimaryPhoneNumberForSms()?.let {

                    DialogSelectPhoneNumber
                            .newInstance(context, phoneNumbers, it)
                            .setCallback { phoneNumber -> participantWrapper.setPrimaryPhoneNumberForSms(phoneNumber) }
                            .show(activity)

                }
            } catch (e: CommunicationParticipantWrapper.PrimaryAddressNotAvailableException) {
                ExceptionHandler().logAndReport(e)
            }
        }
    }

    /**
     * Returns null for non-phone types and when the primary SMS number is unavailable, so callers
     * treat both cases as "no address".
     */
    private fun getSelectedAddress(participantWrapper: CommunicationParticipantWrapper): TelecomAddress? {
        return try {
            when (addressElementType) {
                AddressElementType.phone -> participantWrapper.getPrimaryPhoneNumberForSms()
                AddressElementType.address -> null
                AddressElementType.companyName -> null
                else -> null
            }
        } catch (e: CommunicationParticipantWrapper.PrimaryAddressNotAvailableException) {
            null
        }
    }

    /**
     * Receives the participant count after each change.
     */
    interface ParticipantsChangedListener {
        fun onParticipantsChanged(numberOfParticipants: Int)
    }
}
