/*
 * Stores server feature flags and dialing choices in the default SharedPreferences and re-checks
 * them on every read. saveCapabilities copies a Capabilities object into the boolean flags and the
 * attachment limit, then marks this instance initialized. The call strategy getters check each
 * stored strategy against those flags. A strategy whose flag is off is replaced by the computed
 * default for the primary strategy, or by null for the fallback. Setting the primary strategy also
 * submits a CallStrategyEvent through the lazily injected publisher, but the fallback setter
 * submits nothing.
 */
package com.ixrivik.android.preferences

import android.content.Context

import androidx.core.content.edit

import com.bosphere.filelogger.FL
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.Capabilities

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CapabilityPrefs(context: Context) : BasePrefs(context), KoinComponent {

    private val appEventPublisher: AppEventPublisher by inject()

    companion object {
        const val PREFKEY_SMS_ENABLED = "keySmsEnabled"
        const val PREFKEY_VIDEO_ENABLED = "keyVideoEnabled"
        const val PREFKEY_CHAT_ENABLED = "keyChatEnabled"
        const val PREFKEY_CALENDAR_ENABLED = "keyCalendarEnabled"
        const val PREFKEY_DIALER_CALL_THROUGH_ENABLED = "keyDialerCallThroughEnabled"
        const val PREFKEY_DIALER_CALL_BACK_ENABLED = "keyDialerCallBackEnabled"

        const val PREFKEY_MAX_ATTACHMENT_SIZE = "keyMaxAttachmentSize"

        const val PREFKEY_PREV_DEFAULT_DIALER = "keyPrevDefaultDialer"
        const val PREFKEY_DIALER_STRATEGY = "keyDialerStrategy"
        const val PREFKEY_DIALER_STRATEGY_FALLBACK = "keyDialerStrategyLogOff"
        const val PREFKEY_DND_STATUS_LOG_OFF = "keyDNDStatusLogOff"
    }



    /**
     * Held only in memory, so it is false on each new instance until saveCapabilities runs,
     * whatever flags are already stored.
     */
    var isInitialized = false


    /**
     * Supplies the mobile number that getDefaultCallStrategy checks.
     */
    val ixrivikPreferences: IxrivikPreferences by inject()
    val versionPrefs: VersionPrefs by inject()


    /**
     * Like the other flag properties, this reads false when the key has never been written.
     */
    var isSMSEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_SMS_ENABLED)
        set(value) {
            setCapabilityEnabled(PREFKEY_SMS_ENABLED, value)
        }


    var isVideoEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_VIDEO_ENABLED)
        set(willSetTo) {
            setCapabilityEnabled(PREFKEY_VIDEO_ENABLED, willSetTo)
        }

    var isChatEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_CHAT_ENABLED)
        set(value) {
            setCapabilityEnabled(PREFKEY_CHAT_ENABLED, value)
        }

    var isCalendarEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_CALENDAR_ENABLED)
        set(value) {
            setCapabilityEnabled(PREFKEY_CALENDAR_ENABLED, value)
        }

    var isCallThroughEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_DIALER_CALL_THROUGH_ENABLED)
        set(value) {
            setCapabilityEnabled(PREFKEY_DIALER_CALL_THROUGH_ENABLED, value)
        }

    var isCallBackEnabled: Boolean
        get() = isCapabilityEnabled(PREFKEY_DIALER_CALL_BACK_ENABLED)
        set(value) {
            setCapabilityEnabled(PREFKEY_DIALER_CALL_BACK_ENABLED, value)
        }

    /**
     * Returns 25 until saveCapabilities or a caller stores a value.
     */
    var maxAttachmentSize: Int
        get() = prefs.getInt(PREFKEY_MAX_ATTACHMENT_SIZE, 25)
        set(value) {
            prefs.edit {
                putInt(PREFKEY_MAX_ATTACHMENT_SIZE, value)
            }
        }

    /**
     * Uses the same boolean helpers as the flags, but saveCapabilities never writes it.
     */
    var prevDefaultDialerSettings: Boolean
        get() = isCapabilityEnabled(PREFKEY_PREV_DEFAULT_DIALER)
        set(value) {
            setCapabilityEnabled(PREFKEY_PREV_DEFAULT_DIALER, value)
        }


    var callStrategy: CallStrategy
        get(): CallStrategy {
            // The default is computed up front because both a missing key and a disabled stored
            // strategy return it.
            val defaultValue = getDefaultCallStrategy()
            val prefValue =
                prefs.getString(PREFKEY_DIALER_STRATEGY, null)
                    ?: return defaultValue
            val callStrategy = CallStrategy.valueOf(prefValue)

            // Example: with THROUGH_IXRIVIK stored and call-through now off, the default is
            // returned, which resolves to SIP since call-through is off.
            return if (isCallStrategyEnabled(callStrategy)) {
                callStrategy
            } else {
                defaultValue
            }
        }
        set(value) {
            prefs.edit {
                putString(PREFKEY_DIALER_STRATEGY, value.name)
            }
            // The event goes out after the edit, and the edit updates the in-memory preferences at
            // once, so listeners reading callStrategy see the new value.
            appEventPublisher.submitEvent(AppEvent.CallStrategyEvent(value))
        }


    var callStrategyFallback: CallStrategy?
        get(): CallStrategy? {
            val callStrategy =
                prefs.getString(PREFKEY_DIALER_STRATEGY_FALLBACK, null)?.let {
                    // An unrecognised stored name is logged and treated as if no fallback were
                    // saved.
                    try {
                        CallStrategy.valueOf(it)
                    } catch (e: Exception) {
                        FL.e(
                            "CapabilityPrefs",
                            "Error trying to fetch saved call strategy: " + e.localizedMessage
                        )
                        null
                    }
                }

            // A fallback whose capability has since been turned off also yields null rather than a
            // default.
            return if (callStrategy != null && isCallStrategyEnabled(callStrategy)) {
                callStrategy
            } else {
                null
            }
        }
        set(value) {
            prefs.edit {
                // Writing null through putString removes the key, so the getter then returns null.
                putString(PREFKEY_DIALER_STRATEGY_FALLBACK, value?.name)
            }
        }


    // default call strategy if the user does not set one in the settings
    private fun getDefaultCallStrategy(): CallStrategy {
        return when {
            // An empty mobile number forces SIP even when call-through is enabled. With a number
            // and call-through on, the result is THROUGH_IXRIVIK.
            ixrivikPreferences.myMobileNumber.isEmpty() -> CallStrategy.SIP
            isCallThroughEnabled -> CallStrategy.THROUGH_IXRIVIK
            else -> CallStrategy.SIP
        }
    }

    /**
     * SIP and DIRECT are always usable, and the other two depend on the stored flags. Because the
     * when returns a value over an enum, adding a CallStrategy constant requires a branch here.
     */
    private fun isCallStrategyEnabled(callStrategy: CallStrategy): Boolean {
        return when (callStrategy) {
            CallStrategy.SIP, CallStrategy.DIRECT -> true
            CallStrategy.THROUGH_IXRIVIK -> isCallThroughEnabled
            CallStrategy.FORCED_ON_PBX -> isCallBackEnabled
        }
    }

    /**
     * Reads false until it has been written.
     */
    var dndLogOff: Boolean
        get() = prefs.getBoolean(PREFKEY_DND_STATUS_LOG_OFF, false)
        set(value) {
            prefs.edit {
                putBoolean(PREFKEY_DND_STATUS_LOG_OFF, value)
            }
        }


    /**
     * Each assignment goes through its setter, so every field is a separate edit. The strategies,
     * prevDefaultDialerSettings and dndLogOff are left as they were. isInitialized is set only
     * after all writes.
     */
    fun saveCapabilities(capabilities: Capabilities) {
            isSMSEnabled = capabilities.isSmsServiceAvailable
            isVideoEnabled = capabilities.isVideoServiceAvailable
            isChatEnabled = capabilities.isChatServiceAvailable
            isCalendarEnabled = capabilities.isCalendarServiceAvailable
            isCallThroughEnabled = capabilities.isCallThroughEnabled
            isCallBackEnabled = capabilities.isPbxCallInitiationEnabled
            maxAttachmentSize = capabilities.maxAttachmentSize
            isInitialized = true
    }


    /**
     * Public and usable for any boolean key, with false returned for absent keys unless another
     * default is passed.
     */
    fun isCapabilityEnabled(prefKey: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(prefKey, defaultValue)
    }

    private fun setCapabilityEnabled(prefKey: String, value: Boolean) {
        prefs.edit {
            putBoolean(prefKey, value)
        }
    }
}
