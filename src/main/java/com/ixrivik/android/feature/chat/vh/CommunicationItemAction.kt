/*
 * Lists the actions a long press on a chat item can offer, each with its menu label string
 * resource.
 */
package com.ixrivik.android.feature.chat.vh

import androidx.annotation.StringRes
import com.ixrivik.android.R

enum class CommunicationItemAction(@StringRes val stringResId:Int) {
    MarkAsRead(R.string.mark_as_read),
    MarkAsUnread(R.string.mark_as_unread),
    Reply(R.string.reply),
    Forward(R.string.forward),
    ReportCall(R.string.report_call),
}
