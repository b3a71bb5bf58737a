/*
 * Holds process-wide state flags and shared constants: intent action and extra keys, request
 * codes, notification and job IDs, wake lock tags, a daily time span and a SIP port default. Only
 * hideCallButton and isLoginInProgress are AtomicBooleans; every other var is a plain field that
 * any caller can read or overwrite.
 */
package com.ixrivik.android.util

import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

object Flags {

    var hideCallButton: AtomicBoolean = AtomicBoolean(false)
    var REFRESH = false
    var isChromeBook = false
    var inForeground = false
    /**
     * Being a val AtomicBoolean, it supports compareAndSet, which lets only one thread move it
     * from false to true.
     */
    val isLoginInProgress = AtomicBoolean(false)
    var nameForcedOnPBXOutgoing: String? = null
    var fromBoot = false

    /**
     * Recomputed on every read, so it is true below API level O or whenever isChromeBook is set,
     * and it follows later changes to isChromeBook.
     */
    val useLegacyAudio: Boolean
        get() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Flags.isChromeBook
        }

    const val NO_INTERNET = "no_internet"
    const val HAS_INTERNET = "has_internet"

    const val REQUEST_CODE_NOT_FOUND: Int = -1

    const val CALL_UPDATED = "call_updated_settings"

    const val REENABLE_CALL_STRATEGY_SPINNER = "reenable_call_strategy_spinner"

    const val RESTART = "restart"

    var swipeToOpenCardsEnabled = true

    const val SIP_ERROR_SETTINGS = "sip_error_settings"

    const val MAX_SMS_COUNT = 160

    const val NUMBER_OF_UNITS_IN_HOUR: Int = 4

    /**
     * Start and end of a daily span as hour and minute pairs, here 07:30 to 18:30, eleven hours
     * apart.
     */
    const val START_HOUR = 7
    const val START_MINUTE = 30

    const val END_HOUR = 18
    const val END_MINUTE = 30

    /**
     * 5060 is the standard SIP signalling port for unencrypted UDP and TCP.
     */
    const val DEFAULT_SIP_PORT = 5060

    const val SET_BLE = "set.ble"

    const val PICK_PRIVATE_CONTACT = 1

    const val VOICE_RECOGNITION_REQUEST_CODE = 3

    const val RELOAD_STATUS = "RELOAD_STATUS"

    const val SET_MUTE = "incoming.set.mute"

    const val ACTION_ANSWER_CALL = "incoming.answer"

    const val ADD_CALLS = "incoming.add"

    const val ERROR_REPORT_EMAIL_ADDRESS_ANDROID_DEVS = "android-dev@vendor.example"

    var skipLoginOnStartCommand = false

    /**
     * HOLD_GSM and HANGUP_GSM are 0 and 1, and HANGUP_NOT_NEEDED is -2, so all three stay distinct
     * from each other and from REQUEST_CODE_NOT_FOUND's -1.
     */
    const val HOLD_GSM = 0
    const val HANGUP_GSM = 1
    const val HANGUP_GSM_BROADCAST = "hangup_gsm_broadcast"
    const val HANGUP_NOT_NEEDED: Int = -2
    const val wakeLockTag = "Ixrivik::WakelockTag"
    const val wakeLockChatTag = "Ixrivik::WakeLockChatTag"
    const val incomingCallNotificationID = 1001

    const val timeTillCallRemoval = 0L

    const val INTENT_SIP = "ixrivik.SIP.INCOMING_CALL"

    const val PARAM_UPDATE_SIP = "updatesip"
    const val PARAM_OUTGOING = "outgoing"

    const val PARAM_CALL_NAME = "name"

    const val ALARM_MESSAGE = "ALARM_MESSAGE"

    /**
     * Unlike the string constants around it, this is a var and can be reassigned at runtime.
     */
    var UNKNOWN = "Unknown"
    const val CONFERENCE_PREFIX = "_conference_"

    const val CHAT_NOTIFICATION = "ChatNotification"

    const val ID_JOB_PHONE_CALL = 123

    const val REQUEST_CODE_SET_DEFAULT_DIALER = 2

    var notToHold: String? = null

    const val PERMISSIONS_RECEIVED = "PERMISSIONS_RECEIVED"

    const val ADDRESSABLE = "addressable"

    const val RUNNING_CALLERS = "RUNNING_CALLERS"

    var calling = false
    var meViewTouched = false

    var isTablet = false

    const val RESET_AUDIO_STATE = "reset_audio_state"
}
