package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Model for a contact list
 *
 */
data class ContactsModel(
    @SerializedName("object") val contact: ContactsObj
)
