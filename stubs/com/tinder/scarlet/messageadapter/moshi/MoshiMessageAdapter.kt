// Stand-in for Scarlet 0.2.x's Moshi message adapter (com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter):
// JSON text through the Moshi adapter of the message type.
package com.tinder.scarlet.messageadapter.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.tinder.scarlet.MessageAdapter
import java.lang.reflect.Type

class MoshiMessageAdapter<T> private constructor(private val jsonAdapter: JsonAdapter<T>) : MessageAdapter<T> {

    override fun fromMessage(text: String): T = jsonAdapter.fromJson(text) as T

    override fun toMessage(data: T): String = jsonAdapter.toJson(data)

    class Factory(val moshi: Moshi) : MessageAdapter.Factory {
        override fun create(type: Type): MessageAdapter<Any?> = MoshiMessageAdapter(moshi.adapter<Any?>(type))
    }
}
