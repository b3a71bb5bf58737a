/*
 * A callback that runs with the call list after a call-transfer push arrives and relabels the
 * existing call oldCallId with the pushed addressable's details.
 */
package com.ixrivik.android.service

import com.ixrivik.android.R
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.restclient.model.Person

internal class FCMServiceHandleCallTransferedPushClosure1x1 : (IxrivikCalls) -> Unit
{
    private val addressable: PushedAddressable
    private val oldCallId: String
    private val service: FCMService

    constructor(addressable: PushedAddressable, oldCallId: String, service: FCMService)
    {
        this.addressable = addressable
        this.oldCallId = oldCallId
        this.service = service
    }

    override fun invoke(calls: IxrivikCalls)
    {
        // A name containing "_conference_" shows the localized conference label and marks the SIP
        // session for oldCallId as conference host; if there is no such session, the flag is
        // skipped.
        if (addressable.name.contains("_conference_"))
        {
            calls.setCommonName(oldCallId, service.getString(R.string.conference))
            val session = service.sipManager.getSessionByCallId(oldCallId)
            session?.isIxrivikConferenceHost = true
        }
        else
        {
            calls.setCommonName(oldCallId, addressable.name)
        }

        // Both branches attach a Person built from the pushed oid and name.
        calls.setAddressable(oldCallId, Person(addressable.oid, addressable.name))
    }
}
