// Stand-in for Play services SMS User Consent API (com.google.android.gms.auth.api.phone.SmsRetriever):
// the broadcast action and extras keys, and a client. Without Play services no SMS is ever
// retrieved, so startSmsUserConsent answers with a failed Task and no broadcast follows; a host
// may send the SMS_RETRIEVED_ACTION broadcast itself.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient(context)
}

class SmsRetrieverClient internal constructor(private val context: Context) {
    /**
     * Ignores the sender; Play services then takes only SMS from that number.
     */
    fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> =
        Tasks.forException(IllegalStateException("Google Play services are not available"))
}
