/*
 * Values for one call log row, grouped into header, body, type and time, handler, and footer
 * fields; the Int fields refer to icons and a tint, and null fields may be missing.
 */
package com.ixrivik.android.feature.chat.props

import android.text.SpannableString
import com.ixrivik.android.util.media.image.AvatarSource

data class CallLogItemMetadata(
  val isIncoming: Boolean,

  val headerText: String?,
  val headerIcon: Int,

  val bodyText: SpannableString?,
  val bodyTextIcon: Int,
  val bodyTextIconTint: Int,

  val itemTypeIcon: Int,
  val timestamp: String?,

  val handledByName: String?,
  val handledByAvatar: AvatarSource?,

  val footerText: String?,
  val footerIcon: Int
)
