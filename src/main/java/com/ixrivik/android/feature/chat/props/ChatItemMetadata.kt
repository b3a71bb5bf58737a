/*
 * Values for one chat message row; the reply quote, author, body and timestamp can each be null.
 */
package com.ixrivik.android.feature.chat.props

import android.text.SpannableString

data class ChatItemMetadata(
  val isIncoming: Boolean,
  val repliedMessage: SpannableString?,
  val author: String?,
  val bodyText: SpannableString?,
  val itemTypeIcon: Int,
  val timestamp: String?
)
