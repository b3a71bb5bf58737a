package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.server.model.CommunicationModel

/**
 * One channel of a running call: its call and channel ids, its state, the name and organisation of the
 * party on it, whether that party is caller or callee, its phone (user) and whether it is a twin channel.
 */
data class ActiveChannel(
        @SerializedName("callId")
        val callId: String?,
        @SerializedName("channelId")
        val channelId: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("organisationName")
        val organisationName: String?,
        @SerializedName("role")
        val role: CommunicationModel.ChannelRole?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("phoneUser")
        val phoneUser: String?,
        @SerializedName("twinChannel")
        val twinChannel: Boolean
)
