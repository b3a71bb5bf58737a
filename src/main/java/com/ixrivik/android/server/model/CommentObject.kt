/*
 * Describes a comment as Gson maps it to and from JSON fields.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * Content, contentType and oid may be null, and objectType defaults to Comment only when the
 * object is built from Kotlin.
 */
data class CommentObject(
        @SerializedName("content")
        val content: String?,

        @SerializedName("contentType")
        val contentType: String?,

        @SerializedName("oid")
        val oid: String?,

        @SerializedName("objectType")
        val objectType: IxrivikObjectType = IxrivikObjectType.Comment
)
