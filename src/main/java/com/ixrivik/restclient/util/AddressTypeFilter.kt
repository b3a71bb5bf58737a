/*
 * Categories of telecom address that TelecomHelper.filterTelecom can select from a list.
 */
package com.ixrivik.restclient.util

enum class AddressTypeFilter {
    phone,
    email,
    url,
    fax
}
