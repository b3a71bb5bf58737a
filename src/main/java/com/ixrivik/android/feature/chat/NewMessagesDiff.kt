/*
 * Kinds of list update: nothing new, outgoing messages, or incoming messages from a start
 * position.
 */
package com.ixrivik.android.feature.chat

sealed class NewMessagesDiff {
  object None : NewMessagesDiff()
  object Outgoing : NewMessagesDiff()

  data class Incoming(val newMessagesStartPos: Int) : NewMessagesDiff()
}
