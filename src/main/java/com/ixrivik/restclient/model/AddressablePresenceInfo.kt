/*
 * Value object for presence made of a status, a message and a busy flag. Each defaults to a
 * companion constant, so an instance built with no arguments has no status.
 */
package com.ixrivik.restclient.model

import com.ixrivik.restclient.util.Objects
import java.io.Serializable

class AddressablePresenceInfo @JvmOverloads constructor(var status : PresenceStatus = DEFAULT_STATUS,
                                   var message : String = DEFAULT_MESSAGE,
                                   var isBusy : Boolean = DEFAULT_IS_BUSY) : Serializable
{
    companion object {
        val DEFAULT_STATUS = PresenceStatus.NO_STATUS
        const val DEFAULT_MESSAGE = ""
        const val DEFAULT_IS_BUSY = false
    }

    // True for any status other than NO_STATUS, so a default instance reports false.
    fun hasStatus(): Boolean {
        return status != PresenceStatus.NO_STATUS
    }

    override fun toString(): String {
        return "AddressablePresenceInfo{" +
                "status=" + status +
                ", message=" + message +
                ", isBusy=" + isBusy +
                '}'.toString()
    }

    // All three fields take part here, matching hashCode.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as AddressablePresenceInfo
        return isBusy == that.isBusy &&
                status == that.status &&
                message == that.message
    }

    override fun hashCode(): Int {
        return Objects.hash(status, message, isBusy)
    }
}
