package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.ValidatorHelper

@Suppress("MemberNameEqualsClassName")

data class RegisterDeviceRequestPayload(
    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,

    @SerializedName("pushServiceRegistrationId")
    val pushServiceRegistrationId: String? = null,

    @SerializedName("pushServiceId")
    val pushServiceId: PushServiceId? = null
) : Validateable {
    /**
     * Checks run in field order: uuid, phone number, registration id, then push service. The
     * nullable constructor defaults let a payload be built without these fields, and these checks
     * then cover them.
     */
    override fun validate() {

        // UUID must not be null or empty
        ValidatorHelper.validateStringNotNullOrEmpty(
            uuid, RegisterDeviceRequestValidationError.INVALID_UUID
        )

        // Phone number must not be null, but may be empty
        ValidatorHelper.validateNotNull(
            phoneNumber, RegisterDeviceRequestValidationError.INVALID_PHONE_NUMBER
        )

        // Push service registration id must not be null or empty
        ValidatorHelper.validateStringNotNullOrEmpty(
            pushServiceRegistrationId, RegisterDeviceRequestValidationError.INVALID_PUSH_SERVICE_REGISTRATION_ID
        )

        // Push service id must not be null
        ValidatorHelper.validateEnumNotNull(
            pushServiceId, RegisterDeviceRequestValidationError.INVALID_PUSH_SERVICE_TYPE
        )
    }

    /** Identifies a push notification service */
    enum class PushServiceId {
        /**
         * The SerializedName strings are the JSON values, so renaming a constant leaves the JSON
         * unchanged.
         */
        @SerializedName("GoogleCloudMessaging")
        GOOGLE_CLOUD_MESSAGING,

        @SerializedName("FirebaseCloudMessaging")
        FIREBASE_CLOUD_MESSAGING;
    }

    /**
     * Each value matches one check in validate().
     */
    @Suppress("MemberNameEqualsClassName")
    enum class RegisterDeviceRequestValidationError : ValidationException.ValidationErrorType {
        INVALID_PHONE_NUMBER,
        INVALID_PUSH_SERVICE_REGISTRATION_ID,
        INVALID_PUSH_SERVICE_TYPE,
        INVALID_UUID
    }
}
