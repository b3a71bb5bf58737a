/*
 * Carries one flag saying whether to wait for a phone-call confirmation.
 */
package com.ixrivik.android.model.dto

data class WaitForPhoneCallConfirmation(val shouldWaitForConfirmation: Boolean)
