/*
 * Bundles login input: a changeable username and password, plus optional phone, host, tenant, user
 * space and remember-password choice.
 */
package com.ixrivik.android.model.dto

import com.ixrivik.android.model.PhoneNumber

data class LoginCredentials(
    var username: String,

    var password: String,

    val mobileNumber: PhoneNumber?,

    val hostname: String?,

    val tenant: String?,

    val userSpace: String?,

    val shouldRememberPassword: Boolean?
)
