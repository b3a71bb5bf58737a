/*
 * Ordering and display helpers for phone data: sortByUsage ranks telecom addresses by recency and
 * then by order number, sortByLastUsed ranks phone numbers by recency alone, and
 * formatPhoneNumberMetadata builds a display suffix; both sorts return a new list.
 */
package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.restclient.model.TelecomAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TelecomAddressUtils {
    /**
     * A fixed US locale keeps the timestamp digits independent of the device locale.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Sorting the telecom addresses based on last used date and order number.
     */
    fun sortByUsage(telecomAddresses: List<TelecomAddress>) =
        ArrayList(telecomAddresses).sortedWith { lhs, rhs ->
            val lastUsedLeftDate = lhs.lastUsed
            val lastUsedRightDate = rhs.lastUsed
            // A dated entry always precedes an undated one, and the later date wins because right
            // is compared to left; two undated entries fall back to ascending orderNumber, so 2
            // precedes Int.MAX_VALUE.
            when {
                lastUsedLeftDate != null && lastUsedRightDate != null ->
                    lastUsedRightDate.compareTo(lastUsedLeftDate)
                lastUsedLeftDate != null && lastUsedRightDate == null -> -1
                lastUsedLeftDate == null && lastUsedRightDate != null -> 1
                else -> lhs.orderNumber.compareTo(rhs.orderNumber)
            }
        }

    /**
     * Sorting the phone number based on their last used date.
     */
    fun sortByLastUsed(phoneNumbers: List<PhoneNumber>) =
        ArrayList(phoneNumbers).sortedWith { leftNumber, rightNumber ->
            val lastUsedLeftDate = leftNumber.lastUsed
            val lastUsedRightDate = rightNumber.lastUsed
            when {
                lastUsedLeftDate != null && lastUsedRightDate != null ->
                    lastUsedRightDate.compareTo(lastUsedLeftDate)
                lastUsedLeftDate != null && lastUsedRightDate == null -> -1
                // Undated numbers tie at 0, and sortedWith is stable, so they keep their input
                // order.
                lastUsedLeftDate == null && lastUsedRightDate != null -> 1
                else -> 0
            }
        }

    fun formatPhoneNumberMetadata(
        stringFormatter: StringFormatter,
        phoneNumber: PhoneNumber,
        includeLastUsed: Boolean = false,
        orgName: String = ""
    ): String {
        var orgNameText = orgName
        // The separator is added only when both parts are non-empty: "Sales" plus "Mobile" gives
        // "Sales - Mobile".
        if (orgName.isNotEmpty() && phoneNumber.additionalInfo.isNotEmpty()) {
            orgNameText += " - "
        }
        val firstPart = stringFormatter.createOptionalSuffixBetweenBrackets(
            orgNameText + phoneNumber.additionalInfo
        )
        val lastUsedDate: Date? = phoneNumber.lastUsed?.time
        // The timestamp is appended only when requested and a last-used date exists.
        val secondPart = if (includeLastUsed && lastUsedDate != null) {
            " - ${sdf.format(lastUsedDate)}"
        } else ""
        return firstPart + secondPart
    }
}
