package com.ixrivik.android.interfaces

import com.ixrivik.restclient.model.TelecomAddress

interface CallbackPhoneNumberSelected {
    fun onPhoneNumberSelected(telecomAddress: TelecomAddress)
}
