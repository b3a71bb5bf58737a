/*
 * Functional interface, so a Kotlin lambda can implement it, receiving the chosen TelecomAddress.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.restclient.model.TelecomAddress

fun interface CallbackPhoneNumberSelected {
    fun onPhoneNumberSelected(telecomAddress: TelecomAddress)
}
