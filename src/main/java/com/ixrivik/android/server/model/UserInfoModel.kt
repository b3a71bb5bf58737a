/*
 * Wraps the user info under the JSON key "object", which may be null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class UserInfoModel(
        @SerializedName("object") val userInfoObject: UserInfoObject?
)
