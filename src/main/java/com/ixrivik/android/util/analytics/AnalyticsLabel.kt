/*
 * Defines the analytics label keys, each with a string value, and marks which of them isString
 * reports as string-valued.
 */
package com.ixrivik.android.util.analytics

enum class AnalyticsLabel(val value: String) {

    // login screen
    HOST_NAME("HostName"),
    PORT_NUMBER("PortNumber"),
    TENANT("Tenant"),

    // Http Calls
    SUCCESS("Success"),

    // Message Contents
    TEXT("text"),
    NUMBER("Number"),
    BOOLEAN("Boolean"),

    PUSH_MESSAGE_DELAY("PushMessageDelay"),
    TOTAL_DURATION("TotalDuration"),

    DIAL_CONFIRMATION("DialConfirmation"),

    IXRIVIK_CONTACT_CREATION_RESULT("ContactCreationSuccess"),

    LINK("Link"),

    RESPONSE_CODE("ResponseCode"),

    //********************VOIP*************************
    CALL_TIME_API("CallTime"),
    CALL_TIME_APP("CallTimeApp"),
    CALL_TIME_FULL("CallTimeFull"),
    FAILED_AT_LOCATION("FailedAt"),

    // Events
    APP_IN_BACKGROUND("InBackground"),

    // Version numbers
    VERSION_APP("AppVersion"),
    VERSION_API("ApiVersion"),
    VERSION_SERVER("ServerVersion");

    /**
     * isString is true only for the eight constants listed below; PORT_NUMBER, SUCCESS, NUMBER,
     * BOOLEAN, the durations, call times and the rest return false, so a new label returns false
     * unless it is added to that list.
     */
    fun isString(): Boolean =
        when (this) {
            HOST_NAME, TENANT, TEXT, LINK, VERSION_APP, VERSION_SERVER, VERSION_API, IXRIVIK_CONTACT_CREATION_RESULT -> true
            else -> false
        }

}
