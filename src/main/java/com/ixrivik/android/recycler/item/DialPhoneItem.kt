/*
 * Two kinds of dial list entries: an organization name heading or a phone number.
 */
package com.ixrivik.android.recycler.item

import com.ixrivik.android.model.PhoneNumber

sealed class DialPhoneItem {
    data class OrganizationItem(val organizationName:String):DialPhoneItem()
    data class PhoneNumberItem(val phoneNumber: PhoneNumber): DialPhoneItem()
}
