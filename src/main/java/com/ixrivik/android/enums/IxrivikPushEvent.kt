package com.ixrivik.android.enums

import android.os.Bundle
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import java.io.Serializable

enum class IxrivikPushEvent : Serializable {

    /**
     * Default event when no or an unknown type was provided.
     */
    NO_IXRIVIK_PUSH_EVENT,

    /**
     * Received chat notification.
     */
    CHAT,

    /**
     * New voicemail was received notification.
     */
    VOICEMAIL,

    /**
     * Missed call notification.
     */
    MISSED_CALL,

    /**
     * User status notification.
     */
    USER_STATUS,

    /**
     * Do not disturb notification.
     */
    DND,

    /**
     * Notification for an incoming call.
     */
    INCOMING_CALL,

    /**
     * Notification when a call was ended.
     */
    CALL_ENDED,

    /**
     * Time to Alarm
     */
    ALARM,
    /**
     * Changing Call Strategy
     */
    CALL_STRATEGY,

    /**
     * When call transferred
     */
    CALL_TRANSFERRED;

    /**
     * For example, CHAT gives "com.ixrivik8.android.CHAT".
     */
    val action: String
        get() = ACTION_PREFIX + name

    companion object {

        const val ACTION_PREFIX = "com.ixrivik8.android."
        private const val TYPE = "type"
        private val TAG = Log.getTag(IxrivikPushEvent::class.java, Log.Cat.PUSH)
        private val EXCEPTION_HANDLER = ExceptionHandler(TAG)

        /**
         * This never throws. A bundle without a "type" gives NO_IXRIVIK_PUSH_EVENT. An
         * unrecognised type is reported and mapped to that same value.
         */
        fun getFrom(bundle: Bundle): IxrivikPushEvent {
            val typeString = bundle.getString(TYPE, null)
                ?: return NO_IXRIVIK_PUSH_EVENT

            return try {
                // Matching is exact and case-sensitive against the constant names.
                IxrivikPushEvent.valueOf(typeString)
            } catch (e: IllegalArgumentException) {
                EXCEPTION_HANDLER.logAndReport(e)
                NO_IXRIVIK_PUSH_EVENT
            }
        }
    }
}
