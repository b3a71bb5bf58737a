/*
 * Holds text content with its content type and an optional oid. It is Java-serializable, and
 * SerializedName fixes the Gson field names. equals and hashCode both compare all three fields, so
 * equal comments hash alike.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.Objects

import java.io.Serializable

class Comment(
        var oid: String?,
        content: String?,
        contentType: String? = DEFAULT_CONTENT_TYPE) : Serializable {

    @SerializedName("content")
    var content: String

    @SerializedName("contentType")
    var contentType: String

    /**
     * Creates a comment with a null oid and text/plain type; content defaults to an empty string.
     */
    @JvmOverloads
    constructor(content: String? = DEFAULT_CONTENT) : this(null, content, DEFAULT_CONTENT_TYPE) {}

    override fun toString(): String {
        return "Comment{" +
                "content='" + content + '\'' +
                '}'
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj !is Comment)
            return false

        return Objects.equals(oid, obj.oid) &&
                Objects.equals(content, obj.content) &&
                Objects.equals(contentType, obj.contentType)
    }

    override fun hashCode(): Int {
        // A null oid contributes 0 before the content and type hashes are folded in with factor
        // 31.
        var result: Int = if (null != oid) oid.hashCode() else 0
        result = 31 * result + content.hashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }

    companion object {
        private const val DEFAULT_CONTENT = ""
        private const val DEFAULT_CONTENT_TYPE = "text/plain"
    }

    /**
     * Null content or type falls back to an empty string and text/plain, so both properties are
     * always non-null.
     */
    init {
        this.content = content ?: DEFAULT_CONTENT
        this.contentType = contentType ?: DEFAULT_CONTENT_TYPE
    }
}
