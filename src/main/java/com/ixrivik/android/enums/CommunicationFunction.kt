/*
 * Links each way of contacting an addressable (call, chat, SMS) to its communication type, the
 * feature that gates it and the handler that starts it. Callers use isAvailable with capability
 * preferences to decide whether to offer a function at all. For a given addressable they use
 * shouldBeDisabled to grey it out, then onDisabledAction to explain why or start to launch it. The
 * handlers, the capabilities util and the current-user helper come from Koin, so Koin must be
 * running before these methods use them.
 */
package com.ixrivik.android.enums

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.interfaces.IAddressableFunction
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.navigation.StartSmsHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Communication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class CommunicationFunction(
        val communicationType: Communication.CommunicationType? = null,
        private val feature: Feature? = null
) : IAddressableFunction, KoinComponent {
    CALL(Communication.CommunicationType.CALL_LOG, Feature.CALL),
    CHAT(Communication.CommunicationType.CHAT, Feature.CHAT),
    SMS(Communication.CommunicationType.SMS, Feature.SMS),
    /**
     * UNDEFINED has no communication type and no feature, so isAvailable is always true for it.
     */
    UNDEFINED;

    /**
     * These are lazy Koin lookups resolved on first access, and since enum constants are
     * singletons, every caller shares the same instances.
     */
    private val startCallHandler: StartCallHandler by inject()
    private val startChatHandler: StartChatHandler by inject()
    private val startSmsHandler: StartSmsHandler by inject()
    private val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()

    private val me: Me by inject()

    companion object {
        fun isChattable(fullAddressable: Addressable): Boolean = fullAddressable.isChattable

    }

    /**
     * With no feature the function counts as available; otherwise the linked Feature decides, e.g.
     * CHAT defers to Feature.CHAT and its preference key.
     */
    override fun isAvailable(capabilityPrefs: CapabilityPrefs) = null == feature || feature.isAvailable(capabilityPrefs)

    /**
     * Only CHAT and SMS are also disabled when the addressable is the current user; CALL checks
     * callability alone, and UNDEFINED is never disabled.
     */
    override fun shouldBeDisabled(addressable: Addressable) = when (this) {
        CALL -> !addressable.isCallable
        CHAT -> !isChattable(addressable) || me.isMe(addressable)
        SMS -> !addressable.isSmsable || me.isMe(addressable)
        else -> false
    }

    /**
     * Each constant shows its own explanation dialog, while UNDEFINED logs and reports an error
     * first and then shows the generic not-available dialog.
     */
    override fun onDisabledAction(addressable: Addressable, activity: FragmentActivity) {
        when (this) {
            CALL -> addressableCapabilitiesUtil.showNotCallableDialog(addressable, activity)
            CHAT -> addressableCapabilitiesUtil.showNotChattableDialog(addressable, activity)
            SMS -> addressableCapabilitiesUtil.showNotSmsableDialog(addressable, activity)
            UNDEFINED -> {
                val errorMessage = "Disabled addressableHeaderButton errorMessage: shouldn't be implemented yet!"
                ExceptionHandler().logAndReport(errorMessage)
                addressableCapabilitiesUtil.showNotAvailableDialog(addressable, activity)
            }
            else -> {
            }
        }
    }

    /**
     * Only CHAT and SMS use shouldOpenInputDirectly and only CALL uses messageListener; UNDEFINED
     * does nothing.
     */
    fun start(
            addressable: Addressable,
            activity: FragmentActivity,
            messageListener: MessageListener,
            shouldOpenInputDirectly: Boolean
    ) {
        when (this) {
            CALL -> startCallHandler.execute(
                    addressable,
                    activity,
                    messageListener
            )
            CHAT -> startChatHandler.openChatScreen(
                    addressable,
                    activity,
                    shouldOpenInputDirectly
            )
            SMS -> startSmsHandler.openSmsScreen(
                    addressable,
                    activity,
                    shouldOpenInputDirectly
            )
            else -> {
            }
        }
    }

}
