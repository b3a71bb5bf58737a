/*
 * Email message for Gson, with subject and contents both built from the constructor's message.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

class EmailMessage(
    var oid: String?,
    var commonName: String?,
    message: String?,
) {
    @SerializedName("subject")
    var subject = ""

    @SerializedName("contents")
    var contents = Comment()

    @SerializedName("participants")
    var participants: List<Addressee> = ArrayList()

    @SerializedName("attachments")
    var attachments: List<Attachment?> = ArrayList()
        set(value) {
            // Assigning attachments sets hasAttachment to whether the list is non-empty; Gson
            // writes fields directly, bypassing this.
            hasAttachment = !value.isNullOrEmpty()
            field = value
        }

    @SerializedName("hasAttachment")
    var hasAttachment = false

    var objectType = IxrivikObjectType.EmailMessage

    init {
        // A null message gives an empty subject.
        subject = message ?: ""
        contents = Comment(message)
    }
}
