/*
 * Distinguishes two origins of a chat: a notification click or a push message.
 */
package com.ixrivik.android.enums

enum class ChatSource {
    NOTIFICATION_CLICK,
    PUSH_MESSAGE
}
