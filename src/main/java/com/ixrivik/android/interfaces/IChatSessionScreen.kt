/*
 * Accepts one new ChatMessage to add to a chat session screen.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.restclient.model.ChatMessage

interface IChatSessionScreen {
    fun addNewChat(newChatMessage: ChatMessage)
}
