/*
 * Holds a response status code, message and extra info, stamped with the construction time. Code
 * 200 prints as OK, and any other code prints as the runtime class name with code, non-empty
 * message and info, and the stamp. Equality and hashing ignore time.
 */
package com.ixrivik.restclient.model.response

import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.io.Serializable
import java.util.Calendar

open class ErrorResponse(val code: Int, message: String, info: String) : Serializable {
    val time: Calendar
    var message: String = "NULL"
    var info: String? = null
        set(info) {
            field = Conversions.nullToEmpty(info)
        }

    /**
     * The two-argument form passes an empty info string.
     */
    constructor(errorCode: Int, message: String) : this(errorCode, message, "")

    init {
        // Stamped once here, so the time records construction, not printing.
        this.time = IxrivikCalendarUtil.getCalendarOfToday()
        this.message = message
        // Assigned through the setter, so the constructor's info passes through
        // Conversions.nullToEmpty like later writes.
        this.info = info
    }

    val isOK: Boolean
        get() = code == 200

    private val readableTime: String
        get() = DateFormatter.format(time, DateFormatter.DATE_BACKWARDS_AND_TIME)


    override fun toString(): String {
        return if (isOK) "OK" else errorResponseString
    }

    private val errorResponseString: String
        get() {
            val messageString = if (message.isNotEmpty()) ", message=$message" else ""
            val infoString = if (info!!.isEmpty()) "" else ", info=$info"
            return this::class.java.simpleName + "[" + getErrorCodeToString() + messageString + infoString + "] caught at " + readableTime
        }

    /**
     * Subclasses can override this to change how the code appears in toString.
     */
    protected open fun getErrorCodeToString(): String {
        return "errorCode=$code"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps a subclass instance from equaling a base instance.
        if (other == null || javaClass != other.javaClass) return false

        val response = other as ErrorResponse


        return code == response.code
                && Objects.equals(message, response.message)
                && Objects.equals(info, response.info)
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        // For a null info, Kotlin's nullable hashCode yields 0.
        result = 31 * result + info.hashCode()
        return result
    }
}
