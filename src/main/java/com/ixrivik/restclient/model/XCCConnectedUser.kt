/*
 * Connected user tied to a phone line, with skill and order numbers and incoming/outgoing
 * permissions. Its display text depends on context and me, which are attached after construction
 * by setContextAndMe.
 */
package com.ixrivik.restclient.model

import android.content.Context
import com.ixrivik.android.util.data.Me

class XCCConnectedUser(oid: String) : IxrivikObject(oid, IxrivikObjectType.XCCConnectedUser) {
    var line: XCCPhoneLine? = null
    var skillNumber: Int? = null
    var orderNumber: Int? = null
    var incoming: Boolean = false
    var outgoing: Boolean = false
    var editable: Editable = Editable.NONE
    @Transient
    private var context: Context? = null
    @Transient
    private var me: Me? = null

    enum class Editable {
        INCOMING,
        OUTGOING,
        INCOMINGANDOUTGOING,
        NONE
    }

    /**
     * Must be called before toString for the display to use getNameOrMe.
     */
    fun setContextAndMe(context: Context, me: Me) {
        this.context = context
        this.me = me
    }

    /**
     * Returns "Unknown" without a line. When both context and me are set it returns getNameOrMe;
     * otherwise it returns the line's commonName.
     */
    override fun toString(): String {
        return if (line == null) {
            "Unknown"
        } else if (context != null && me != null)
            line!!.getNameOrMe(context!!, me!!)
        else
            line!!.commonName
    }
}
