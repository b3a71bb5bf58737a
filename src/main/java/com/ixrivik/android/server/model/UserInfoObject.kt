/*
 * Groups the user's person record, presence details and phone line, and any of these may be null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class UserInfoObject(
        @SerializedName("person") val person: AddressableObject?,
        @SerializedName("presenceInfo") val presenceInfo: PresenceInfo?,
        @SerializedName("phoneLine") val phoneLine: SettingsModel.PhoneLineObject?
)
