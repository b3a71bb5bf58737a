/*
 * Search-result form of AddressableReference that adds keywords and primary organisation details.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.util.Objects

class AddressableSearchReference : AddressableReference {
    var keywords: List<String> = ArrayList()
    var primaryOrganisationName = ""
    var primaryOrganisationIconId: String? = null

    constructor() : super()

    /**
     * A null type becomes UNKNOWN and a null name becomes an empty string before they reach the
     * superclass.
     */
    constructor(
        oid: String?,
        addressableType : AddressableType?,
        commonName: String?
    ) : super(oid, addressableType ?: AddressableType.UNKNOWN, commonName ?: "")

    /**
     * Once the superclass checks pass, this compares keywords and organisation name; the icon id
     * takes no part in equality.
     */
    override fun equals(otherObject: Any?): Boolean {
        if (!super.equals(otherObject)) return false
        val that: AddressableSearchReference = otherObject as AddressableSearchReference
        return Objects.equals(keywords, that.keywords) && Objects.equals(
            primaryOrganisationName,
            that.primaryOrganisationName
        )
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + keywords.hashCode()
        result = 31 * result + primaryOrganisationName.hashCode()
        result = 31 * result + (primaryOrganisationIconId?.hashCode() ?: 0)
        return result
    }
}
