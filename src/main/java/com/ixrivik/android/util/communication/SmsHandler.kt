/*
 * Sends SMS messages for a screen that supplies a CommunicationInput: the handler takes the
 * participants view from that input, reads its addressees, checks each phone number and appends a
 * reply-to addressee for the current user. It then submits the message through ChatApiService and
 * reports the outcome through SendSmsMessageListener. init must run before
 * initCommunicationParticipantsView, because the listeners are lateinit and the view is taken from
 * the stored input container. addParticipantClicked and sendSmsMessage depend on that view having
 * been set by initCommunicationParticipantsView.
 */
package com.ixrivik.android.util.communication

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressElementType
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.wrappers.CommunicationParticipantWrapper
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.view.CommunicationInput
import com.ixrivik.android.view.CommunicationParticipantsView
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.SMSMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SmsHandler(private val context: Context) : KoinComponent {
    val prefs: IxrivikPreferences by inject()
    val me: Me by inject()
    val analytics: IxrivikAnalytics by inject()
    val chatApiService: ChatApiService by inject()
    val stringFormatter: StringFormatter by inject()
    /**
     * Every send subscription is added here, so all in-flight requests are held together in one
     * container.
     */
    private val compositeDisposable = CompositeDisposable()

    private var inputContainer: CommunicationInput? = null
    private var smsCommunicationParticipantsView: CommunicationParticipantsView? = null
    private lateinit var messageListener: MessageListener
    private lateinit var participantsChangedListener: CommunicationParticipantsView.ParticipantsChangedListener


    /////////////////////////////////////////////////
    /// Initialization
    fun init(
        inputContainer: CommunicationInput,
        participantsChangedListener: CommunicationParticipantsView.ParticipantsChangedListener,
        messageListener: MessageListener
    ) {
        this.inputContainer = inputContainer
        this.participantsChangedListener = participantsChangedListener
        this.messageListener = messageListener
    }


    /////////////////////////////////////////////////
    /// Sms CommunicationParticipants View
    fun initCommunicationParticipantsView(initialAddressableTo: Addressable, activity: FragmentActivity) {
        // The view is set up only once; after clearParticipantsView it is fetched again and the
        // initial participant is added again.
        if (smsCommunicationParticipantsView == null) {
            // If init was never called, inputContainer is null, and the non-null assertions below
            // then throw NullPointerException.
            smsCommunicationParticipantsView = inputContainer?.binding?.smsParticipantsView

            smsCommunicationParticipantsView!!.init(activity, messageListener, participantsChangedListener, AddressElementType.phone)
            // The initial addressable goes into the list with the rtTo role, as the first
            // recipient.
            smsCommunicationParticipantsView!!.addParticipant(CommunicationParticipantWrapper(context, initialAddressableTo, Addressee.AddresseeRole.rtTo))
        }
    }

    fun clearParticipantsView() {
        // Only the reference is dropped, which lets the next initCommunicationParticipantsView
        // bind to a fresh view.
        smsCommunicationParticipantsView = null
    }

    fun addParticipantClicked(activity: FragmentActivity) {
        smsCommunicationParticipantsView!!.addParticipantClicked(activity, messageListener)
    }

    /////////////////////////////////////////////////
    /// Send SMS
    /**
     * Send an SMS message.
     *
     * @param smsMessageText The text content of the SMS message.
     * @param listener The listener that will be notified of the result.
     */
    fun sendSmsMessage(smsMessageText: String, listener: SendSmsMessageListener) {
        val smsMessage = SMSMessage(smsMessageText)
        try {
            // Reading addressees can throw ParticipantWithoutPrimaryAddressException, which the
            // catch below turns into a validation error.
            val alTo = smsCommunicationParticipantsView!!.addressees
            val number = PhoneNumber(prefs.myMobileNumber)
            // Each validation failure reports to the listener and returns, so no request is sent.
            if (alTo.isEmpty()) {
                listener.onSendSmsMessageValidationError(context.getString(R.string.error_message_send_sms_addressees_empty))
                return
            } else if (hasAddresseeWithInvalidPhoneNumber(alTo, listener)) {
                return
            }
            // The reply-to entry is added after validation, so it is never checked as a phone
            // number. This matters because the fallback address is the user's common name, not a
            // number.
            if (prefs.hasRegisteredPhoneNumber() && number.isValid) {
                alTo.add(Addressee(Addressee.AddresseeRole.rtReplyTo, number.number, me.addressable))
            } else {
                alTo.add(Addressee(Addressee.AddresseeRole.rtReplyTo, me.addressable.commonName, me.addressable))

            }
            smsMessage.participants = alTo
            smsMessage.date = null
            sendSmsMessage(smsMessage, listener)
        } catch (e: CommunicationParticipantsView.ParticipantWithoutPrimaryAddressException) {
            listener.onSendSmsMessageValidationError(context.getString(R.string.error_message_send_sms_addressee_invalid_mobile_number))
        }

    }

    /**
     * Send an SMS message
     *
     * @param smsMessage The Ixrivik SMSMessage
     * @param listener The listener that will be notified of the result.
     */
    private fun sendSmsMessage(
        smsMessage: SMSMessage,
        listener: SendSmsMessageListener
    ) {
        FL.d("SMS", "sendSmsMessage called")
        // Results are observed on the Android main thread, so the listener callbacks and analytics
        // logging run there.
        compositeDisposable.add(chatApiService
            .sendSMS(smsMessage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    FL.d("SMS", "sendSmsMessage called , is successful: Dispatched")
                    listener.onSendSmsMessageSuccess()
                    analytics.logEvent(AnalyticsEvent.SEND_SMS, AnalyticsLabel.SUCCESS, true)
                },
                {
                    // The throwable is converted with asRetrofitException, so the listener always
                    // receives a RetrofitException.
                    FL.d("SMS", "sendSmsMessage called , Error: " + it.asRetrofitException())
                    listener.onSendMessageError(it.asRetrofitException())
                    analytics.logEvent(AnalyticsEvent.SEND_SMS, AnalyticsLabel.SUCCESS, false)
                }
            ))

    }


    /////////////////////////////////////////////////
    /// validating
    /**
     * Verify that there are no Addressees with an invalid (@see isValid()) PhoneNumber
     *
     * @param alAddressee The list of addressees.
     * @return true when the list contains an addressee with an invalid mobile number. When
     * true, an invalid addressee will be notified to the listener.
     */
    private fun hasAddresseeWithInvalidPhoneNumber(
        alAddressee: List<Addressee>,
        listener: SendSmsMessageListener
    ): Boolean {
        // The scan stops at the first invalid number. For example, with addressees [valid, A
        // invalid, B invalid], only A's common name is reported.
        for (addressee in alAddressee) {
            val mobilePhoneNumber = PhoneNumber(addressee.address)
            if (!mobilePhoneNumber.isValid) {
                listener.onSendSmsMessageValidationError(
                    String.format(
                        context.getString(R.string.error_message_send_sms_addressee_x_with_invalid_mobile_number),
                        addressee.commonName
                    )
                )
                return true
            }
        }
        return false
    }

    /**
     * onSendSmsMessageValidationError is called synchronously before any request is made. The
     * other two callbacks arrive later, from the request's subscription.
     */
    interface SendSmsMessageListener {
        fun onSendMessageError(retrofitException: RetrofitException)
        fun onSendSmsMessageSuccess()
        fun onSendSmsMessageValidationError(message: String)
    }
}
