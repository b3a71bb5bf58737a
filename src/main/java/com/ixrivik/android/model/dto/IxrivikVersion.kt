/*
 * Holds the API and server version details that Gson fills from the JSON keys named in each
 * annotation, and renders them as one readable line through toString.
 */
package com.ixrivik.android.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null instead of
 * failing parsing.
 */
data class IxrivikVersion(
    @SerializedName("apiVersionMajor")
    val apiVersionMajor: Int?,

    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int?,

    @SerializedName("apiVersionPatch")
    val apiVersionPatch: Int?,

    @SerializedName("buildNumber")
    val buildNumber: String?,

    @SerializedName("serverVersionMajor")
    val serverVersionMajor: Int?,

    @SerializedName("serverVersionUpdate")
    val serverVersionUpdate: Int?,

    @SerializedName("serverVersionPatch")
    val serverVersionPatch: Int?,

    @SerializedName("serverVersionBeta")
    val serverVersionBeta: Int?,

    @SerializedName("brand")
    val brand: String?
) {
    override fun toString(): String {
        // A null field prints as the word null, so a missing patch gives, for example,
        // API=v1.2.null.
        return "API=v$apiVersionMajor.$apiVersionMinor.$apiVersionPatch" +
                ", Build no.=$buildNumber" +
                ", Server=v$serverVersionMajor.$serverVersionUpdate.$serverVersionPatch" +
                ", Beta=$serverVersionBeta" +
                ", Brand=$brand)"
    }

}
