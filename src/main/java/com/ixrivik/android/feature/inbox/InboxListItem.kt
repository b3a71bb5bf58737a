/*
 * Models inbox rows as either a text header or a contact entry.
 */
package com.ixrivik.android.feature.inbox

import com.ixrivik.restclient.model.Contact

sealed class InboxListItem {
    data class HeaderItem(val text: String) : InboxListItem()
    data class ContentItem(val contact: Contact) : InboxListItem()
}
