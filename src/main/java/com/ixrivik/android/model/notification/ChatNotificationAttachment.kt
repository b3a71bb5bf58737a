/*
 * Describes a file attached to a chat push message, with fields filled by Gson from the JSON keys
 * name, commonName and oid.
 */
package com.ixrivik.android.model.notification

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.Objects

class ChatNotificationAttachment(
        @SerializedName("name") val name: String,
        @SerializedName("commonName") val commonName: String,
        @SerializedName("oid") val oid: String)
{

    /**
     * Equality uses only name and oid, so two attachments that differ only in commonName are
     * equal; hashCode below hashes the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ChatNotificationAttachment?
        return (Objects.equals(name, that!!.name)
                && Objects.equals(oid, that.oid))
    }

    override fun hashCode(): Int {
        return Objects.hash(name, oid)
    }

    override fun toString(): String {
        return "ChatNotificationAttachment{" +
                "name=" + name +
                ", oid=" + oid + '}'.toString()
    }
}
