/*
 * Holds one to-do entry, and Gson maps each field to the JSON key named in its annotation.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * objectType defaults to X1ListItem when built in Kotlin without it. Item, organisation and
 * presenceInfo may be null, but comments and communication may not.
 */
data class ToDoItem(
        @SerializedName("oid") val oid: String?,
        @SerializedName("comments") val comments: String,
        @SerializedName("objectType") val objectType: IxrivikObjectType = IxrivikObjectType.X1ListItem,
        @SerializedName("item") val item: ToDoPerson?,
        @SerializedName("organisation") val organisation: ToDoPerson?,
        @SerializedName("communication") val communication: CommunicationModel.CommunicationItem,
        @SerializedName("presenceInfo") val presenceInfo: PresenceInfo?)
