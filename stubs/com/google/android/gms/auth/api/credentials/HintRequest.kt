// Stand-in for Play services Credentials API (com.google.android.gms.auth.api.credentials.HintRequest).
package com.google.android.gms.auth.api.credentials

class HintRequest private constructor(val isPhoneNumberIdentifierSupported: Boolean) {

    class Builder {
        private var phoneNumberIdentifierSupported = false

        fun setPhoneNumberIdentifierSupported(supported: Boolean): Builder =
            apply { phoneNumberIdentifierSupported = supported }

        /**
         * Unlike Play services, this stub's build never throws when no identifier type is set.
         */
        fun build(): HintRequest = HintRequest(phoneNumberIdentifierSupported)
    }
}
