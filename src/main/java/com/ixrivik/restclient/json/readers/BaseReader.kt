/*
 * Base for readers that turn JSON into model objects. getObject parses the text, getIxrivikObject
 * picks which object holds the payload, and each subclass builds its model in getSingleObject with
 * the typed getters defined here.
 */
package com.ixrivik.restclient.json.readers

import com.google.gson.JsonParseException
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

abstract class BaseReader<T : Serializable?> {
    
    @Throws(JsonParseException::class, JSONException::class)
    fun getObject(json: String): T {
        // Text that is not valid JSON makes this constructor throw JSONException.
        val jsonObject = JSONObject(json)
        return getIxrivikObject(jsonObject)
    }
    
    // Prefer the payload wrapped in "object", otherwise read the top-level object itself
    @Throws(JSONException::class)
    protected fun getIxrivikObject(jsonObject: JSONObject): T {
        val objectAsJsonObject = jsonObject.optJSONObject("object")
        // If building from the wrapped object yields null, the reader tries again on the top-level
        // object.
        return (if (objectAsJsonObject != null) getSingleObject(objectAsJsonObject) else null) ?: getSingleObject(jsonObject)
    }
    
    @Throws(JSONException::class)
    protected abstract fun getSingleObject(jsonObject: JSONObject): T
    
    protected fun getStringOrNull(jsonObject: JSONObject, propertyName: String): String {
        // A missing property yields an empty string rather than null, because optString returns
        // the null fallback and ?: replaces it.
        return jsonObject.optString(propertyName, null) ?: ""
    }
    
    protected fun getString(jsonObject: JSONObject, propertyName: String, fallBackValue: String): String {
        return jsonObject.optString(propertyName, fallBackValue)
    }
    
    protected fun getInt(jsonObject: JSONObject, propertyName: String, fallBackValue: Int): Int {
        return jsonObject.optInt(propertyName, fallBackValue)
    }
    
    protected fun getCommonName(jsonObject: JSONObject): String {
        return getStringOrNull(jsonObject, "commonName")
    }
    
    protected fun getOid(jsonObject: JSONObject): String {
        return getStringOrNull(jsonObject, "oid")
    }
}
