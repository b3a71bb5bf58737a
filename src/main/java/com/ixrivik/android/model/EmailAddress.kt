package com.ixrivik.android.model

import android.util.Patterns

/**
 * E-mail addresses typed by the user.
 */
object EmailAddress {

    /** True when [emailAddress] has the form of an e-mail address. */
    fun isValid(emailAddress: String?): Boolean =
        !emailAddress.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(emailAddress.trim()).matches()
}
