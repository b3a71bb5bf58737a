package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import org.koin.core.component.KoinComponent

/**
 * Abstract class for the parser of an [Addressable]'s telecom addresses
 */
abstract class TelecomAddressParser : KoinComponent {
    /**
     * Holds INVALID_NUMBER until getPhoneNumbersPerOrganization sets it.
     */
    var primaryPhoneNumber = PhoneNumber.INVALID_NUMBER
        protected set

    abstract fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo>
}
