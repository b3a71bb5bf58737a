/*
 * Lists the three kinds of element an address block can hold: company name, address and phone.
 */
package com.ixrivik.android.enums

enum class AddressElementType {
    companyName,
    address,
    phone
}
