/*
 * Base for addressable model objects. It turns a null type into UNKNOWN and a null name into an
 * empty string before passing them on, and it adds an optional comment.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType

abstract class Addressable(
    oid: String?,
    addressableType: AddressableType?,
    commonName: String?,
    var comment: Comment? = Comment()
) : AddressableReference(oid, addressableType ?: AddressableType.UNKNOWN, commonName ?: "") {

    val employeeName: String?
        get() {
            return if(this is Person) {
                for (employee in employments) {
                    // The first employment that has no end date or has not yet ended supplies the
                    // name. Anything that is not a Person, or a person without such an employment,
                    // gets null.
                    if (employee.endDate == null || !employee.hasEmploymentEnded())
                        return employee.organisation.commonName
                }
                null
            } else {
                null
            }
        }
}
