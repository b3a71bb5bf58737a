/*
 * Turns the extras Bundle of an alarm push into alarm data for display. The title and message are
 * strings that fall back to string-resource defaults, and the communication entry is parsed as
 * JSON into an AlarmReference. All three values are computed once in the init block, and the
 * constructor declares the JsonParseException that this parsing can throw.
 */
package com.ixrivik.android.model

import android.content.Context
import android.os.Bundle

import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.ixrivik.android.R
import com.ixrivik.restclient.json.GsonIxrivik

import java.io.Serializable

class AlarmMessage @Throws(JsonParseException::class) constructor(context: Context, bundle: Bundle?) : Serializable {
    /**
     * Left out of Java serialization, because Context is not Serializable.
     */
    @Transient
    private val context: Context = context
    private val defaultAlarmTitle: String = context.getString(R.string.alarm_title)
    private val defaultAlarmMessage: String = context.getString(R.string.alarm_message)

    val title: String?
    val message: String?
    val alarmReference: AlarmReference?

    init {
        this.title = getStringFromBundle(bundle, KeysAlarmPush.TITLE, defaultAlarmTitle)
        this.message = getStringFromBundle(bundle, KeysAlarmPush.MESSAGE, defaultAlarmMessage)
        this.alarmReference =  GsonIxrivik.fromJson(getStringFromBundle(bundle,KeysAlarmPush.COMMUNICATION, ""),
                AlarmReference::class.java)
    }



    private fun getStringFromBundle(bundle : Bundle?, alarmPushKey: KeysAlarmPush, defaultValue: String): String? {
        // Bundle.getString returns the default when the key is missing or maps to null. A null
        // bundle yields null and skips the default entirely.
        return bundle?.getString(alarmPushKey.bundleName, defaultValue)
    }

    enum class KeysAlarmPush(val bundleName: String) {
        TITLE("label"),
        MESSAGE("message"),
        COMMUNICATION("communication")
    }

    /**
     * Gson fills both fields by their JSON names, and the private setters keep other code from
     * changing them.
     */
    inner class AlarmReference : Serializable {
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("oid")
        var oid: String? = null
            private set
    }
}
