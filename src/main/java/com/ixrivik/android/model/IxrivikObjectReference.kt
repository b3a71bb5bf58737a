/*
 * Turns several REST model types into one reference with an object type, label and oid. Only the
 * AddressableReference and AddressableSearchReference constructors keep the source as
 * addressableReference; the others leave it null. Placeholder entries for add and no-results are
 * recognised by matching the oid against special value names. isOpened and search are mutable
 * state kept alongside the reference.
 */
package com.ixrivik.android.model

import com.ixrivik.android.model.SpecialIxrivikSearchReference.SpecialOidValue
import com.ixrivik.android.model.SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.IxrivikObjectType

open class IxrivikObjectReference {
    var isOpened = false
    var search: String? = null
    val ixrivikObjectType: IxrivikObjectType
    val label: String?
    get
    val oid: String
    /**
     * Only the constructors assign it, because the setter is private.
     */
    var addressableReference: AddressableReference? = null
        private set

    val isNewObject: Boolean get() {
        return oid == SpecialOidValue.ADD.name
    }

    fun isEmptyResultObject(): Boolean {
        return oid == SpecialOidValue.NO_RESULTS.name
    }

    val extractSpecialOidType: String
        get() = if (oid.contains(PRIVATE_CONTACT.name)) {
            PRIVATE_CONTACT.name
        } else oid

    constructor(addressableReference: AddressableReference) {
        this.addressableReference = addressableReference
        ixrivikObjectType = addressableReference.objectType
        label = addressableReference.commonName
        oid = addressableReference.oid
    }

    constructor(xccPhoneLine: XCCPhoneLine) {
        ixrivikObjectType = xccPhoneLine.objectType
        label = xccPhoneLine.commonName
        oid = xccPhoneLine.oid
    }

    constructor(wallboard: Wallboard) {
        // Wallboard supplies no object type here, so the type is fixed and the wallboard id serves
        // as the oid.
        ixrivikObjectType = IxrivikObjectType.XCCWallboardEntry
        label = wallboard.name
        oid = wallboard.id
    }

    constructor(addressableSearchReference: AddressableSearchReference) {
        addressableReference = addressableSearchReference
        ixrivikObjectType = addressableSearchReference.objectType
        label = addressableSearchReference.commonName
        oid = addressableSearchReference.oid
    }

    constructor(employee: Employee) {
        ixrivikObjectType = IxrivikObjectType.Employee
        label = employee.commonName
        oid = employee.oid
    }
}
