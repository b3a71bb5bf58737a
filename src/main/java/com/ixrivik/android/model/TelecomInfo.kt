/*
 * Base for telecom info wrappers; each subclass fixes the type tag in its constructor.
 */
package com.ixrivik.android.model

abstract class TelecomInfo(val type: TelecomInfoType) {
    enum class TelecomInfoType {
        organisation, employee, privatePerson, colleagues, hadContact, x1Object, unknownAddressable,
        companyEmployees
    }
}
