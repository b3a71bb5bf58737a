package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The PhoneCallConfirmation describe local the confirmation about a desired phone line call that gets send back to the system.  */
class PhoneCallConfirmation
/**
 * default constructor
 * @param confirmationId of the related dial event
 */
(private val confirmationId: String) : Serializable {
    // Starts as DENY, so a confirmation whose status is never set declines the call.
    var status: DialConfirmation = DialConfirmation.DENY

    override fun toString(): String {
        return "PhoneCallConfirmation[confirmationId=$confirmationId, status=$status]"
    }

    enum class DialConfirmation {
        /**
         * Gson writes and reads the lowercase names "allow" and "deny".
         */
        @SerializedName("allow")
        ALLOW,
        @SerializedName("deny")
        DENY
    }

}
