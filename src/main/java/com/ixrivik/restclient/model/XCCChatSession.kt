/*
 * Chat session entity holding its participants, its last chat text and a session type. With
 * @JvmOverloads, Java callers can omit trailing arguments, which default to empty names and
 * UNKNOWN. ChatSessionType maps JSON strings to constants through the same SerializedName values
 * Gson uses.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

class XCCChatSession @JvmOverloads constructor(oid: String? = "", commonName: String? = "", var sessionType: ChatSessionType = ChatSessionType.UNKNOWN) : Entity(oid, IxrivikObjectType.XCCChatSession, commonName!!) {
    var participants: List<AddressableReference> = ArrayList()
    var lastChat: String = ""

    enum class ChatSessionType {
        @SerializedName("user")
        USER,
        @SerializedName("group")
        GROUP,
        @SerializedName("phoneLine")
        PHONE_LINE,
        UNKNOWN;

        companion object {
            /**
             * Matches the string against each constant's SerializedName value. For example,
             * "phoneLine" gives PHONE_LINE. UNKNOWN has no annotation, so it never matches, and
             * null, empty or unmatched input returns UNKNOWN.
             */
            fun fromString(str: String?): ChatSessionType {
                if (str == null || str.isEmpty()) {
                    return UNKNOWN
                }

                for (type in values()) {
                    if (getSerializedName(type) == str) {
                        return type
                    }
                }

                return UNKNOWN
            }

            /**
             * Reads the annotation from the enum constant's public static field; null is returned
             * when the field is missing or carries no annotation.
             */
            private fun getSerializedName(nameValuePairs: Enum<*>): String? {
                return try {
                    val field = nameValuePairs.javaClass.getField(nameValuePairs.name)
                    val annotation = field.getAnnotation(SerializedName::class.java)

                    annotation?.value
                } catch (e: NoSuchFieldException) {
                    null
                }
            }
        }
    }
}
