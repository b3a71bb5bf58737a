/*
 * Finds an organisation's first telephone-capable address and labels it as the primary
 * organisation number. The single method walks the organisation's telecom addresses in order and
 * stops at the first match.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.TelecomAddress.TelecomType

object IxrivikAddressableHelper {
    fun getPrimaryOrganisationPhoneNumber(
        context: Context,
        organisation: Organisation?
    ): TelecomAddress {
        // If the organisation or its address list is null, the loop is skipped and the method
        // returns the empty result.
        organisation?.telecomAddressesFromObject?.forEach { telecomAddress ->
            when (telecomAddress.addressType) {
                TelecomType.Telephone,
                TelecomType.Telephone_and_SMS,
                -> {
                    // The label is written onto the matched address object itself, before that
                    // object is returned.
                    telecomAddress.label =
                        context.getString(R.string.primary_organisation_phone_number)
                    return telecomAddress
                }

                else -> {}
            }
        }
        // If there is no Telephone or Telephone_and_SMS entry, a fresh default address is returned
        // rather than null.
        return TelecomAddress()
    }
}
