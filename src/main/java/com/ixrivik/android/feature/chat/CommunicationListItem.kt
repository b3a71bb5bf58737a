/*
 * Rows of a communication list, where every header has an empty oid and each content row uses its
 * communication's oid.
 */
package com.ixrivik.android.feature.chat

import com.ixrivik.restclient.model.Communication

sealed class CommunicationListItem(val oid: String) {
  data class HeaderItem(val text: String) : CommunicationListItem("")
  data class ContentItem(val communication: Communication) : CommunicationListItem(communication.oid)
}
