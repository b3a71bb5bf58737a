package com.ixrivik.restclient.json

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.ixrivik.restclient.util.MyStringFormatter

/**
 * used to serialize objects to JSON to be sent to the Ixrivik-API.
 *
 * Objects are serialized with Jackson; a missing (null) object gives an empty string.
 *
 * Enum values are serialized without their beginning and ending quotes; a serialized value of
 * "null" gives an empty string as well.
 *
 * GSON is used to read JSON.
 */
object GsonIxrivik {

    private const val BACKUP_JSON = ""

    private val GSON = GsonBuilder()
        .create()

    val mapper = ObjectMapper()

    @JvmStatic
    fun toJson(obj: Any?): String {

        // Null input skips Jackson and yields the empty string, not the text null.
        var result = BACKUP_JSON

        obj?.let {
            result = mapper.writeValueAsString(obj)
        }

        return result

    }

     @JvmStatic
    fun <E : Enum<E>> toJson(enumValue: E?): String {

        var result = BACKUP_JSON
        // The Any? cast selects the general overload; without it this call would resolve to itself
        // and recurse.
        result = toJson(enumValue as Any?)

        // Both an empty result and the literal null map to the empty string; a value written as
        // "\"X\"" comes back as X.
        if (result != BACKUP_JSON && result != "null") {

            return MyStringFormatter.removeBeginningAndEndQuotes(result)
        }

        return BACKUP_JSON
    }

    @JvmStatic
    @Throws(JsonParseException::class)
    fun <T : Any?> fromJson(string: String?, type: Class<T>?): T {
        return GSON.fromJson(string, type)
    }

}
