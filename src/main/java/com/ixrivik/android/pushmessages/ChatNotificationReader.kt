/*
 * Builds a ChatNotification from the string entries of a push message Bundle. getChatNotification
 * reads each field through typed helpers that all go through getStringFromBundle, so a missing key
 * becomes an empty string and then a per-field default. Parsing of the addressable, the sender and
 * the phone line is handed to separate readers. The built notification is then changed in place by
 * setAttachment, first from the attachment entry and, if that yields none, from the reference
 * entry. A malformed date is turned into a JsonParseException.
 */
package com.ixrivik.android.pushmessages

import android.os.Bundle
import com.google.gson.JsonParseException
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.model.notification.ChatNotificationAttachment
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import java.text.ParseException
import java.util.Calendar

class ChatNotificationReader {
    /**
     * Maps each notification field to its key in the push bundle; every value is read from the
     * bundle as a string.
     */
    enum class KeysChatPush(val bundleName: String) {
        CHAT_SESSION_TYPE("chatSessionType"),
        NOTIFICATION_TO_CREATOR("notificationToCreator"),
        MESSAGE("contents"),
        DATE("date"),
        CHAT_OID("chatOid"),
        COMMUNICATION_OID("communicationOid"),
        CLIENT_ID("clientId"),
        CREATOR("creator"),
        SESSION_OID("sessionOid"),
        SESSION_NAME("sessionName"),
        ATTACHMENT("attachment"),
        REFERENCE("reference"),
        FORWARDED("forwarded"),
        SILENT("silent")

    }

    @Throws(JsonParseException::class)
    fun getChatNotification(pushMessageBundle: Bundle): ChatNotification {
        // With no entry, the default USER is serialized with Gson and parsed back, so the result
        // is USER.
        val chatSessionType = getEnumFromBundle(pushMessageBundle, KeysChatPush.CHAT_SESSION_TYPE, XCCChatSession.ChatSessionType.USER)
        // property from Rest API returns if we send the push to ourselves or not. Our logic is the other way around
        val notifyCurrentUser: Boolean = !getBooleanFromBundle(pushMessageBundle, KeysChatPush.NOTIFICATION_TO_CREATOR, true)
        val message = getStringFromBundle(pushMessageBundle, KeysChatPush.MESSAGE)
        // A missing or empty date falls back to today, while a present but unparsable one throws.
        val date = getCalendarFromBundle(pushMessageBundle, KeysChatPush.DATE, IxrivikCalendarUtil.getCalendarOfToday())
        val communicationOid = getStringFromBundle(pushMessageBundle, KeysChatPush.COMMUNICATION_OID)
        val clientId = getStringFromBundle(pushMessageBundle, KeysChatPush.CLIENT_ID)
        val pushedAddressable = PushedAddressableReader().getPushedAddressable(pushMessageBundle)
        val chatSender = PushedAddressableReader().getChatSender(pushMessageBundle)
        val sessionOid = getStringFromBundle(pushMessageBundle, KeysChatPush.SESSION_OID)
        val sessionName = getStringFromBundle(pushMessageBundle, KeysChatPush.SESSION_NAME)
        val isForwarded = getBooleanFromBundle(pushMessageBundle, KeysChatPush.FORWARDED, false)
        val isSilent = getBooleanFromBundle(pushMessageBundle, KeysChatPush.SILENT, false)
        val pushedPhoneLine = PushedPhoneLineReader().getPushedPhoneline(pushMessageBundle)
        val chatNotification = ChatNotification(
                chatSessionType,
                communicationOid,
                sessionOid,
                clientId,
                message,
                date,
                pushedAddressable,
                chatSender,
                notifyCurrentUser,
                isForwarded,
                isSilent,
                pushedPhoneLine,
                sessionName)
        // setAttachment sets the attachment on the object it is given and returns that same
        // object, so the fallback call below fills in the same notification.
        val chatNotificationWithAttachment = setAttachment(chatNotification,pushMessageBundle)
        // Without an attachment entry, fall back to the reference entry
        return if(chatNotificationWithAttachment.attachment == null) {
            setAttachment(chatNotification,pushMessageBundle,KeysChatPush.REFERENCE.bundleName)
        } else {
            chatNotificationWithAttachment
        }
    }

    /**
     * Parses the JSON stored under id into a ChatNotificationAttachment and builds an Attachment
     * from its oid, a display name and a mime type, with size 0. With no entry under id, the
     * notification is returned unchanged.
     */
    private fun setAttachment(chatNotification: ChatNotification,
                              pushMessageBundle: Bundle,
                              id : String = KeysChatPush.ATTACHMENT.bundleName): ChatNotification{
        val attachmentJsonString = pushMessageBundle.getString(id,null)
        if (attachmentJsonString != null) {
            val notificationAttachment = GsonIxrivik.fromJson(attachmentJsonString, ChatNotificationAttachment::class.java)
            val oid = notificationAttachment.oid
            // With name "" and commonName "report.pdf", "report.pdf" is used for both name
            // arguments and for the mime type lookup.
            val attachName = if(notificationAttachment.name.isEmpty()){
                notificationAttachment.commonName
            } else {
                notificationAttachment.name
            }
            val attachMimeType = MimeType.getFromUrl(attachName).get()
            chatNotification.attachment = Attachment(oid,attachName,attachName,attachMimeType,0,"")
        }
        return chatNotification
    }
    /**
     * Bundle.getString returns defaultValue when the key is absent or mapped to null, so with a
     * non-null default the !! holds.
     */
    private fun getStringFromBundle(pushMessageBundle: Bundle, key: KeysChatPush, defaultValue: String = ""): String {
        return pushMessageBundle.getString(key.bundleName, defaultValue)!!
    }

    /**
     * A missing or empty entry keeps defaultValue. Otherwise only "true", in any letter case,
     * gives true, so "yes" or "1" gives false.
     */
    private fun getBooleanFromBundle(pushMessageBundle: Bundle, key: KeysChatPush, defaultValue: Boolean): Boolean {
        var value = defaultValue
        val stringValue = getStringFromBundle(pushMessageBundle, key)
        if (stringValue.isNotEmpty()) {
            value = stringValue.toBoolean()
        }
        return value
    }


    /**
     * The default goes through Gson serialization so that it follows the same parse path as a
     * pushed value.
     */
    private fun <E : Enum<E>> getEnumFromBundle(pushMessageBundle: Bundle, key: KeysChatPush, defaultValue: E): E {
        // The push message is created with Gson, so it has to be deserialized with Gson too.
        val jsonString = getStringFromBundle(pushMessageBundle, key, GsonIxrivik.toJson(defaultValue))
        // declaringJavaClass gives the enum class that Gson needs to parse the string.
        val enumUsingGson: E = getEnumUsingGson(jsonString, defaultValue.declaringJavaClass)
        return enumUsingGson
    }

    private fun <E : Enum<E>> getEnumUsingGson(jsonString: String, clazz: Class<E>): E {
        val fromJson = GsonIxrivik.fromJson(jsonString, clazz)
        return fromJson
    }

    /**
     * A ParseException from the date conversion is rewrapped, so callers handle a single exception
     * type.
     */
    @Throws(JsonParseException::class)
    private fun getCalendarFromBundle(pushMessageBundle: Bundle, key: KeysChatPush, defaultValue: Calendar): Calendar {
        var value = defaultValue
        val stringValue = getStringFromBundle(pushMessageBundle, key)
        if (stringValue.isNotEmpty()) {
            try {
                value = IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString(stringValue)
            } catch (e: ParseException) {
                throw JsonParseException(e)
            }

        }
        return value
    }


}
