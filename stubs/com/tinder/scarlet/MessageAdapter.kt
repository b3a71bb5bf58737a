// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.MessageAdapter): turns a service method's message type into the
// socket's text and back; a Factory makes the adapter of a type.
package com.tinder.scarlet

import java.lang.reflect.Type

interface MessageAdapter<T> {
    fun fromMessage(text: String): T

    fun toMessage(data: T): String

    interface Factory {
        fun create(type: Type): MessageAdapter<Any?>
    }
}
