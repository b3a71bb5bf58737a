/*
 * Typed properties over the shared preferences held by BasePrefs, one key per value. Getters read
 * with a default, so a missing key gives the default host, an empty string, null, false or true,
 * as each property defines. Setters write through the edit extension, which applies
 * asynchronously. Connection parameters can be read and written as one group, and several values
 * depend on others: isAuthenticated and shouldRenewAuthToken read the token and its expiry, and
 * ixrivikConnectParameters reads webHost, tenant and authToken. Setting the mobile number
 * validates it first, and the device id is generated on first read and then kept.
 */
package com.ixrivik.android.preferences

import android.content.Context

import androidx.core.content.edit

import com.ixrivik.android.enums.DarkModeType
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.IxrivikConnectParameters
import com.ixrivik.restclient.util.IxrivikCalendarUtil

import java.util.Calendar
import java.util.UUID

import org.koin.core.component.KoinComponent

/**
 * The app's main settings: the connection to the Ixrivik server and its authentication, the login
 * data, the device's registration (mobile number, device id, FCM token), the SIP and conference
 * state and the user's app settings.
 */
class IxrivikPreferences(context: Context) : BasePrefs(context), KoinComponent {

    companion object {
        /** The server that provisioned (SMS code) accounts connect to when the provisioning service names no host. */
        const val DEFAULT_HOST = "portal.example"
        /**
         * Built from DEFAULT_HOST, so the two stay in step.
         */
        const val DEFAULT_PROVISIONING_BASE = "https://$DEFAULT_HOST"
        const val DEFAULT_PHONE_CATALOG_BASE = "https://phone-catalog.example"

        /** A freshly issued token is valid for at least 3 weeks (see LoginResponsePayload.validate); one with less time left gets renewed. */
        private const val RENEW_AUTH_TOKEN_WEEKS_BEFORE_EXPIRY = 3

        /**
         * These key strings are what is stored on the device; renaming one makes the value saved
         * under the old key unreadable.
         */
        private const val PREFKEY_WEB_HOST = "keyWebHost"
        private const val PREFKEY_PROVISIONING_BASE = "keyProvisioningBase"
        private const val PREFKEY_PHONE_CATALOG_BASE = "keyPhoneCatalogBase"
        private const val PREFKEY_WEB_PORT = "keyWebPort"
        private const val PREFKEY_TENANT = "keyTenant"
        private const val PREFKEY_AUTH_TOKEN = "keyAuthToken"
        private const val PREFKEY_AUTH_TOKEN_VALID_UNTIL = "keyAuthTokenValidUntil"
        private const val PREFKEY_RENEWAL_TOKEN = "keyRenewalToken"

        private const val PREFKEY_USERNAME = "keyUsername"
        private const val PREFKEY_PASSWORD = "keyPassword"
        private const val PREFKEY_REMEMBER_PASSWORD = "keyRememberPassword"

        private const val PREFKEY_MY_MOBILE_NUMBER = "keyMyMobileNumber"
        private const val PREFKEY_UNIQUE_DEVICE_ID = "keyUniqueDeviceId"
        private const val PREFKEY_FCM_TOKEN = "keyFcmToken"
        private const val PREFKEY_FCM_TOKEN_REFRESHED = "keyFcmTokenRefreshed"

        private const val PREFKEY_SIP_PROFILE_URI = "keySipProfileURI"
        private const val PREFKEY_SIP_USER_NAME = "keySipUserName"
        private const val PREFKEY_SIP_CALLER_ID = "keySipCallerId"
        private const val PREFKEY_PBX_CALLER_ID = "keyPbxCallerId"

        private const val PREFKEY_ROOM_ID = "keyRoomId"
        private const val PREFKEY_ROOM_PASSWORD = "keyRoomPassword"
        private const val PREFKEY_PEER_ID = "keyPeerId"

        private const val PREFKEY_COMMUNICATION_TEXT_TO_SPEECH = "keyCommunicationTextToSpeech"
        private const val PREFKEY_PROXIMITY_SENSOR_ON = "keyProximitySensorOn"
        private const val PREFKEY_AUTOMATIC_DIALING = "keyAutomaticDialing"
        private const val PREFKEY_DARK_MODE = "keyDarkMode"
        private const val PREFKEY_SHOW_WELCOME_SCREEN = "keyShowWelcomeScreen"
        private const val PREFKEY_REQUEST_MOBILE_NUMBERS = "keyRequestMobileNumbers"
        private const val PREFKEY_LAST_LOGGED_VERSION_NUMBER = "keyLastLoggedVersionNumber"
    }

    /** Thrown when a mobile number that is not a valid phone number is to be saved. */
    class InvalidPhoneNumberException(phoneNumber: String) : Exception("Invalid phone number: $phoneNumber")

    // CONNECTION
    // ------------------------------------------------------------------------
    var webHost: String
        get() = prefs.getString(PREFKEY_WEB_HOST, DEFAULT_HOST) ?: DEFAULT_HOST
        set(value) {
            // Setting webHost alone leaves port, tenant and token as they were.
            prefs.edit { putString(PREFKEY_WEB_HOST, value) }
        }

    /** The base address of the provisioning portal that sends and checks the SMS codes. */
    var provisioningBase: String
        get() = prefs.getString(PREFKEY_PROVISIONING_BASE, DEFAULT_PROVISIONING_BASE) ?: DEFAULT_PROVISIONING_BASE
        set(value) {
            prefs.edit { putString(PREFKEY_PROVISIONING_BASE, value) }
        }

    /** The base address of the phone catalog that serves the desk phones' pictures. */
    var phoneCatalogBase: String
        get() = prefs.getString(PREFKEY_PHONE_CATALOG_BASE, DEFAULT_PHONE_CATALOG_BASE) ?: DEFAULT_PHONE_CATALOG_BASE
        set(value) {
            prefs.edit { putString(PREFKEY_PHONE_CATALOG_BASE, value) }
        }

    var tenant: String
        get() = prefs.getString(PREFKEY_TENANT, "") ?: ""
        set(value) {
            prefs.edit { putString(PREFKEY_TENANT, value) }
        }

    /**
     * Reassembled on each read from four stored values; the port falls back to NO_PORT_NUMBER when
     * none was stored.
     */
    var ixrivikConnectParameters: IxrivikConnectParameters
        get() = IxrivikConnectParameters(
            webHost = webHost,
            webPort = prefs.getInt(PREFKEY_WEB_PORT, IxrivikConnectParameters.NO_PORT_NUMBER),
            tenant = tenant,
            authToken = authToken
        )
        set(value) {
            // All four keys are written in one edit, so readers see them change together.
            prefs.edit {
                putString(PREFKEY_WEB_HOST, value.webHost)
                putInt(PREFKEY_WEB_PORT, value.webPort)
                putString(PREFKEY_TENANT, value.tenant)
                putString(PREFKEY_AUTH_TOKEN, value.authToken)
            }
        }

    /** Forgets the stored host, port, tenant and token, so that the defaults apply again. */
    fun resetConnectParams() {
        // Token expiry and renewal token are not removed here.
        prefs.edit {
            remove(PREFKEY_WEB_HOST)
            remove(PREFKEY_WEB_PORT)
            remove(PREFKEY_TENANT)
            remove(PREFKEY_AUTH_TOKEN)
        }
    }

    // AUTHENTICATION
    // ------------------------------------------------------------------------
    var authToken: String
        get() = prefs.getString(PREFKEY_AUTH_TOKEN, "") ?: ""
        set(value) {
            prefs.edit { putString(PREFKEY_AUTH_TOKEN, value) }
        }

    var authTokenValidUntil: Calendar?
        get() {
            // 0 stands for no known expiry, so a missing key and a stored 0 both read as null.
            val millis = prefs.getLong(PREFKEY_AUTH_TOKEN_VALID_UNTIL, 0L)
            return if (millis > 0L) Calendar.getInstance().apply { timeInMillis = millis } else null
        }
        set(value) {
            // Setting null stores 0, which the getter turns back into null.
            prefs.edit { putLong(PREFKEY_AUTH_TOKEN_VALID_UNTIL, value?.timeInMillis ?: 0L) }
        }

    /**
     * Only the token's presence counts; its expiry is not checked here.
     */
    val isAuthenticated: Boolean
        get() = authToken.isNotEmpty()

    // Part of the code asks isAuthenticated(); separate JVM name avoids clashing with the property's getter
    @JvmName("isAuthenticated_2")
    fun isAuthenticated(): Boolean = isAuthenticated

    /**
     * Removes the token and its expiry together, so shouldRenewAuthToken then returns true; the
     * renewal token stays.
     */
    fun clearAuthToken() {
        prefs.edit {
            remove(PREFKEY_AUTH_TOKEN)
            remove(PREFKEY_AUTH_TOKEN_VALID_UNTIL)
        }
    }

    fun saveRenewalToken(renewalToken: String) {
        prefs.edit { putString(PREFKEY_RENEWAL_TOKEN, renewalToken) }
    }

    /**
     * Null when no renewal token was saved.
     */
    fun getRenewalToken(): String? = prefs.getString(PREFKEY_RENEWAL_TOKEN, null)

    /**
     * True when there is no token, its validity is unknown, or it expires within the next
     * [RENEW_AUTH_TOKEN_WEEKS_BEFORE_EXPIRY] weeks.
     */
    fun shouldRenewAuthToken(): Boolean {
        // A missing expiry returns true before the token itself is checked.
        val validUntil = authTokenValidUntil ?: return true
        if (!isAuthenticated) return true
        val renewFrom = IxrivikCalendarUtil.getCalendarOfToday()
        // The cutoff is today, as given by getCalendarOfToday, plus 3 weeks. A token valid until 2
        // weeks from today falls before it and is renewed; one valid 4 weeks ahead is not.
        renewFrom.add(Calendar.WEEK_OF_YEAR, RENEW_AUTH_TOKEN_WEEKS_BEFORE_EXPIRY)
        return validUntil.before(renewFrom)
    }

    // LOGIN
    // ------------------------------------------------------------------------
    var username: String
        get() = prefs.getString(PREFKEY_USERNAME, "") ?: ""
        set(value) {
            prefs.edit { putString(PREFKEY_USERNAME, value) }
        }

    /**
     * Read-only here; it is written together with the remember flag through savePassword.
     */
    val password: String
        get() = prefs.getString(PREFKEY_PASSWORD, "") ?: ""

    val shouldRememberPassword: Boolean
        get() = prefs.getBoolean(PREFKEY_REMEMBER_PASSWORD, false)

    fun saveUserName(username: String) {
        // Same as assigning username.
        this.username = username
    }

    fun savePassword(password: String, shouldRememberPassword: Boolean) {
        prefs.edit {
            putString(PREFKEY_PASSWORD, password)
            putBoolean(PREFKEY_REMEMBER_PASSWORD, shouldRememberPassword)
        }
    }

    // DEVICE REGISTRATION
    // ------------------------------------------------------------------------
    /** The registered mobile number; empty when none. Saving a number that is not valid throws [InvalidPhoneNumberException]. */
    var myMobileNumber: String
        get() = prefs.getString(PREFKEY_MY_MOBILE_NUMBER, "") ?: ""
        set(value) {
            // An empty value skips validation and is stored as is; a non-empty invalid value
            // throws before anything is written.
            if (value.isNotEmpty() && !PhoneNumber.isValid(value)) throw InvalidPhoneNumberException(value)
            prefs.edit { putString(PREFKEY_MY_MOBILE_NUMBER, value) }
        }

    /**
     * True once any non-empty number is stored.
     */
    fun hasRegisteredPhoneNumber(): Boolean = myMobileNumber.isNotEmpty()

    /** Identifies this installation towards the server; made once. */
    val uniqueDeviceId: String
        get() = prefs.getString(PREFKEY_UNIQUE_DEVICE_ID, null) ?: UUID.randomUUID().toString().also { id ->
            prefs.edit { putString(PREFKEY_UNIQUE_DEVICE_ID, id) }
        }

    /**
     * Null when never set; putString with null removes the key, so it reads as null again.
     */
    var fcmToken: String?
        get() = prefs.getString(PREFKEY_FCM_TOKEN, null)
        set(value) {
            prefs.edit { putString(PREFKEY_FCM_TOKEN, value) }
        }

    /** Set when FCM handed out a new token that still has to be registered with the server. */
    var isFcmTokenRefreshed: Boolean
        get() = prefs.getBoolean(PREFKEY_FCM_TOKEN_REFRESHED, false)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_FCM_TOKEN_REFRESHED, value) }
        }

    // SIP AND CALLS
    // ------------------------------------------------------------------------
    var sipProfileURI: String?
        get() = prefs.getString(PREFKEY_SIP_PROFILE_URI, null)
        set(value) {
            prefs.edit { putString(PREFKEY_SIP_PROFILE_URI, value) }
        }

    var sipUserName: String?
        get() = prefs.getString(PREFKEY_SIP_USER_NAME, null)
        set(value) {
            prefs.edit { putString(PREFKEY_SIP_USER_NAME, value) }
        }

    var sipCallerId: String?
        get() = prefs.getString(PREFKEY_SIP_CALLER_ID, null)
        set(value) {
            prefs.edit { putString(PREFKEY_SIP_CALLER_ID, value) }
        }

    var pbxCallerId: String?
        get() = prefs.getString(PREFKEY_PBX_CALLER_ID, null)
        set(value) {
            prefs.edit { putString(PREFKEY_PBX_CALLER_ID, value) }
        }

    // CONFERENCE
    // ------------------------------------------------------------------------
    var roomId: String?
        get() = prefs.getString(PREFKEY_ROOM_ID, null)
        set(value) {
            prefs.edit { putString(PREFKEY_ROOM_ID, value) }
        }

    var roomPassword: String?
        get() = prefs.getString(PREFKEY_ROOM_PASSWORD, null)
        set(value) {
            prefs.edit { putString(PREFKEY_ROOM_PASSWORD, value) }
        }

    var peerId: String?
        get() = prefs.getString(PREFKEY_PEER_ID, null)
        set(value) {
            prefs.edit { putString(PREFKEY_PEER_ID, value) }
        }

    // APP SETTINGS
    // ------------------------------------------------------------------------
    var communicationTextToSpeech: Boolean
        get() = prefs.getBoolean(PREFKEY_COMMUNICATION_TEXT_TO_SPEECH, false)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_COMMUNICATION_TEXT_TO_SPEECH, value) }
        }

    /**
     * Proximity sensor, automatic dialing, the welcome screen and the mobile-number request all
     * default to true; text to speech defaults to false.
     */
    var proximitySensorOn: Boolean
        get() = prefs.getBoolean(PREFKEY_PROXIMITY_SENSOR_ON, true)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_PROXIMITY_SENSOR_ON, value) }
        }

    var automaticDialing: Boolean
        get() = prefs.getBoolean(PREFKEY_AUTOMATIC_DIALING, true)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_AUTOMATIC_DIALING, value) }
        }

    var darkMode: DarkModeType
        get() {
            val stored = prefs.getString(PREFKEY_DARK_MODE, null)
            // Matches the stored text against each type's serialised form; unknown or missing text
            // gives SYSTEM.
            return DarkModeType.values().firstOrNull { it.toSerialised() == stored } ?: DarkModeType.SYSTEM
        }
        set(value) {
            prefs.edit { putString(PREFKEY_DARK_MODE, value.toSerialised()) }
        }

    var shouldShowWelcomeScreen: Boolean
        get() = prefs.getBoolean(PREFKEY_SHOW_WELCOME_SCREEN, true)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_SHOW_WELCOME_SCREEN, value) }
        }

    var shouldRequestMobileNumbers: Boolean
        get() = prefs.getBoolean(PREFKEY_REQUEST_MOBILE_NUMBERS, true)
        set(value) {
            prefs.edit { putBoolean(PREFKEY_REQUEST_MOBILE_NUMBERS, value) }
        }

    // ANALYTICS
    // ------------------------------------------------------------------------
    /** The version numbers are logged once per app version. */
    fun shouldLogVersionNumber(appVersion: String): Boolean =
        prefs.getString(PREFKEY_LAST_LOGGED_VERSION_NUMBER, null) != appVersion

    fun updateLastLoggedVersionNumber(appVersion: String) {
        // After this call, shouldLogVersionNumber returns false for the same string and true for
        // any other; with nothing stored, it returns true for every version.
        prefs.edit { putString(PREFKEY_LAST_LOGGED_VERSION_NUMBER, appVersion) }
    }
}
