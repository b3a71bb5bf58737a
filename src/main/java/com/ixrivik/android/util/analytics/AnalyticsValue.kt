/*
 * Defines the fixed string values sent as analytics event parameters, plus a helper that maps
 * booleans to integers.
 */
package com.ixrivik.android.util.analytics

enum class AnalyticsValue(val value: String) {
    LOGOUT("Logout"),
    VALUE("Value"),
    EDIT("Edit"),
    CALL("Call"),
    CONTACT("Contact"),
    COMMUNICATION("Communication"),
    CALENDAR("Calendar"),
    EMPLOYEE("Emplyee"),
    COLLEAGUE("Colleague"),
    CHAT("Chat"),
    SMS("SMS"),
    INBOX("Inbox"),
    FAVORITES("Favorites"),
    SETTINGS("Settings"),
    VIDEO_CALLS("Video"),
    STATISTICS("Statistics"),
    TODO("Todo");

    companion object {
        /**
         * Analytics parameters here are stored as integers, so true becomes 1 and false becomes 0.
         */
        fun fromBoolean(bool: Boolean) = if (bool) 1 else 0
    }
}
