/*
 * Stores the current user's identity, presence status, call-list filter choices, call-confirmation
 * flags and phone lines in the `prefs` store inherited from BasePrefs. Every property reads from
 * storage on each get and writes with `apply()` on each set, so nothing is cached in this class.
 * Filter and call-type values are saved by enum constant name and parsed back with `valueOf`, and
 * phone lines are saved as JSON through GsonIxrivik. The person and profile oid setters are
 * private, so callers change them through `setPersistentUserInfo`, `clearPersistentUserInfo` and
 * `setUserProfileOid`.
 */
package com.ixrivik.android.preferences

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.enums.CallType
import com.ixrivik.android.enums.FilterType
import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UserInfo
import com.ixrivik.restclient.model.XCCPhoneLine
import org.koin.core.component.KoinComponent

class MePrefs(context: Context) : BasePrefs(context), KoinComponent {

    // Keep my user info
    private val PREFKEY_ME_PERSON_OID = "keyMePersonOid"
    private val PREFKEY_ME_USER_PROFILE_OID = "keyMeUserProfileOid"
    private val PREFKEY_ME_PERSON_NAME = "keyMePersonName"
    private val PREFKEY_ME_DO_NOT_DISTURB_ACTIVATED = "keyMeDoNotDisturbActivated"
    private val PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED = "keyMeDeviceCallConfirmationActivated"
    private val PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED_NON_DEF_DIALER = "keyMeDeviceCallConfirmationActivatedNotDefDialer"
    private val PREFKEY_ME_STATUS_SETTINGS = "keyMeStatusSettings"

    private val PREFKEY_ME_PRIMARY_LINE = "keyMePrimaryLine"
    private val PREFKEY_ME_SELECTED_LINE = "keyMeSelectedLine"
    private val PREFKEY_ME_PREVIOUS_SELECTED_LINE = "keyMePreviousSelectedLine"


    /**
     * Null until `setPersistentUserInfo` stores an oid; writing null puts null for the key, after
     * which the getter falls back to its null default.
     */
    var myPersonOid: String?
        get() = prefs.getString(PREFKEY_ME_PERSON_OID, null)
        private set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_PERSON_OID, value)
                apply()
            }
        }

    var myUserProfileOid: String?
        get() = prefs.getString(PREFKEY_ME_USER_PROFILE_OID, null)
        private set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_USER_PROFILE_OID, value)
                apply()
            }
        }

    /**
     * When nothing is stored, or after `clearPersistentUserInfo` writes null, the getter returns
     * the localized unknown string rather than null.
     */
    var myPersonName: String?
        get() = prefs.getString(PREFKEY_ME_PERSON_NAME, context.getString(R.string.unknown))
        set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_PERSON_NAME, value)
                apply()
            }
        }

    /**
     * A null `userInfo` or a missing person sets both the oid and the name to null, just as
     * `clearPersistentUserInfo` does; the profile oid is left unchanged.
     */
    fun setPersistentUserInfo(userInfo: UserInfo?) {
        myPersonOid = userInfo?.person?.oid
        myPersonName = userInfo?.person?.commonName
    }

    fun clearPersistentUserInfo() {
        myPersonOid = null
        myPersonName = null
    }

    fun setUserProfileOid(userProfileOid: String?) {
        myUserProfileOid = userProfileOid
    }

    /**
     * Holds a `PresenceStatus` constant name as text; the elvis fallback means the getter never
     * returns null and reports AVAILABLE when the key is unset.
     */
    var statusSettings: String
        get() = prefs.getString(PREFKEY_ME_STATUS_SETTINGS, PresenceStatus.AVAILABLE.name)
            ?: PresenceStatus.AVAILABLE.name
        set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_STATUS_SETTINGS, value)
                apply()
            }
        }

    var isDoNotDisturbActivated: Boolean
        get() = prefs.getBoolean(PREFKEY_ME_DO_NOT_DISTURB_ACTIVATED, false)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREFKEY_ME_DO_NOT_DISTURB_ACTIVATED, value)
                apply()
            }
        }

    /**
     * The stored text must exactly match a `FilterType` constant name, or `valueOf` throws
     * `IllegalArgumentException` on read. These keys are string literals rather than the constants
     * declared above.
     */
    var isOnlyMissedCallsActivated: FilterType
        get() = FilterType.valueOf(prefs.getString("isOnlyMissedCalls", "False") ?: "False")
        set(value) {
            with(prefs.edit()) {
                putString("isOnlyMissedCalls", value.name)
                apply()
            }
        }

    var isDisplayedFilterValue: FilterType
        get() = FilterType.valueOf(prefs.getString("isDisplayedFilterValue", "All") ?: "All")
        set(value) {
            with(prefs.edit()) {
                putString("isDisplayedFilterValue", value.name)
                apply()
            }
        }

    var isRetrievedFilterValue: FilterType
        get() = FilterType.valueOf(prefs.getString("isRetrievedFilterValue", "All") ?: "All")
        set(value) {
            with(prefs.edit()) {
                putString("isRetrievedFilterValue", value.name)
                apply()
            }
        }

    var isFlaggedFilterValue: FilterType
        get() = FilterType.valueOf(prefs.getString("isFlaggedFilterValue", "All") ?: "All")
        set(value) {
            with(prefs.edit()) {
                putString("isFlaggedFilterValue", value.name)
                apply()
            }
        }

    /**
     * Defaults to `CallType.All`, which is the value `hasNoFilters` treats as unfiltered.
     */
    var isCallType: CallType
        get() = CallType.valueOf(prefs.getString("isCallType", "All") ?: "All")
        set(value) {
            with(prefs.edit()) {
                putString("isCallType", value.name)
                apply()
            }
        }

    /**
     * Check if has Filters Activated
     */

    val hasNoFilters: Boolean
        get() {

            // True only when all five values equal their getter defaults, for example after a
            // fresh install. Each comparison reads storage again, so a change to any one of them
            // makes this false.
            return isOnlyMissedCallsActivated == FilterType.False &&
                    isDisplayedFilterValue == FilterType.All &&
                    isRetrievedFilterValue == FilterType.All &&
                    isFlaggedFilterValue == FilterType.All &&
                    isCallType == CallType.All

        }

    /**
     * Defaults to true, so confirmation stays on until it is explicitly set to false.
     */
    var isCallConfirmationActivated: Boolean
        get() = prefs.getBoolean(PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED, true)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED, value)
                apply()
            }
        }

    var isCallConfirmationActivatedNonDefDialer: Boolean
        get() = prefs.getBoolean(PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED_NON_DEF_DIALER, true)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREFKEY_ME_DEVICE_CALL_CONFIRMATION_ACTIVATED_NON_DEF_DIALER, value)
                apply()
            }
        }

    /**
     * The getter returns null only when the key is absent; otherwise it parses a new
     * `XCCPhoneLine` on every read. Changing the returned object does not persist until it is
     * assigned back.
     */
    var primaryLine: XCCPhoneLine?
        get() {
            val line = prefs.getString(PREFKEY_ME_PRIMARY_LINE, null)
            return if (line != null) GsonIxrivik.fromJson(line, XCCPhoneLine::class.java) else null
        }
        set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_PRIMARY_LINE, GsonIxrivik.toJson(value))
                apply()
            }
        }

    var selectedLine: XCCPhoneLine?
        get() {
            val line = prefs.getString(PREFKEY_ME_SELECTED_LINE, null)
            return if (line != null) GsonIxrivik.fromJson(line, XCCPhoneLine::class.java) else null
        }
        set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_SELECTED_LINE, GsonIxrivik.toJson(value))
                apply()
            }
        }

    /**
     * Uses the same JSON encoding as `selectedLine`, so a line read from one property can be
     * assigned straight to the other.
     */
    var previousSelectedLine: XCCPhoneLine?
        get() {
            val line = prefs.getString(PREFKEY_ME_PREVIOUS_SELECTED_LINE, null)
            return if (line != null) GsonIxrivik.fromJson(line, XCCPhoneLine::class.java) else null
        }
        set(value) {
            with(prefs.edit()) {
                putString(PREFKEY_ME_PREVIOUS_SELECTED_LINE, GsonIxrivik.toJson(value))
                apply()
            }
        }

}
