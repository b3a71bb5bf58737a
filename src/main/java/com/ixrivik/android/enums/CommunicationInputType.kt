/*
 * Chooses which input a communication screen opens with (chat, SMS or none), looking up
 * availability and communication type through the linked CommunicationFunction.
 */
package com.ixrivik.android.enums

import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.restclient.model.Communication

enum class CommunicationInputType(val communicationFunction: CommunicationFunction? = null) {
    CHAT(CommunicationFunction.CHAT),
    SMS(CommunicationFunction.SMS),
    NONE;

    /**
     * Enum constants are singletons, so this flag is shared by every holder of the constant and
     * stays set until changed again.
     */
    private var openInputDirectly = false

    fun shouldOpenInputDirectly(): Boolean = openInputDirectly

    fun setOpenInputDirectly(openInputDirectly: Boolean) = apply { this.openInputDirectly = openInputDirectly }

    /**
     * NONE has no function, so it always returns itself.
     */
    fun changeCommunicationInputTypeToNoneIfNotAvailable(capabilityPrefs: CapabilityPrefs) =
            if (communicationFunction != null && !communicationFunction.isAvailable(capabilityPrefs)) NONE else this

    companion object {
        /**
         * Example: CALL_LOG matches neither CHAT nor SMS, so it falls through to NONE.
         */
        fun getFrom(communicationType: Communication.CommunicationType): CommunicationInputType {
            values()
                .forEach {
                    if (communicationType == it.communicationFunction?.communicationType) {
                        return it
                    }
                }

            return NONE
        }
    }
}
