/*
 * Exposes a phone line's common name and oid as a wallboard name and id, with a mutable expanded
 * flag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.XCCPhoneLine

class IxrivikWallboard(private val xccPhoneLine: XCCPhoneLine) {
    val name: String
        get() = xccPhoneLine.commonName
    val id: String
        get() = xccPhoneLine.oid
    var isExpanded = false

}
