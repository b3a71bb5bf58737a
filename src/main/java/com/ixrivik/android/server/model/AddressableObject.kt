/*
 * Describes one addressable party for JSON mapping with Gson: name parts, status and busy flag,
 * business registration numbers, language, permissions, postal and telecom addresses, employments,
 * keywords and an attached comment. Each property reads the JSON key of the same name, and nested
 * types such as UserProfile, DeliveryAddress and TelecomAddress carry the structured parts.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * Lists, userProfile and most text fields are nullable for absent keys, while permissions,
 * telecomAddress, comment and busy are declared non-null; objectType defaults to
 * IxrivikObjectType.Person when a caller leaves it out.
 */
data class AddressableObject(
    @SerializedName("title") val title: String?,

    @SerializedName("initials") val initials: String?,
    @SerializedName("givenName") val givenName: String?,

    @SerializedName("namePrefix") val namePrefix: String?,
    @SerializedName("familyName") val familyName: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("busy") val busy: Boolean,
    @SerializedName("nameSuffix") val nameSuffix: String?,
    @SerializedName("additionalNames") val additionalNames: String?,
    @SerializedName("fieldOfBusiness") val fieldOfBusiness: String?,
    @SerializedName("btwNumber") val btwNumber: String?,
    @SerializedName("kvkNumber") val kvkNumber: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("communicationLanguage") val communicationLanguage: String?,
    @SerializedName("iconId") val iconId: String?,
    @SerializedName("permissions") val permissions: String,
    @SerializedName("commonName") val commonName: String?,
    @SerializedName("oid") val oid: String?,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("nrCommunications") val nrCommunications: String?,
    @SerializedName("objectType") val objectType: IxrivikObjectType = IxrivikObjectType.Person,

    @SerializedName("userProfile") val userProfile: UserProfile?,

    @SerializedName("addresses") val addresses: List<DeliveryAddress>?,
    @SerializedName("keywords") val keywords: List<String>?,
    @SerializedName("telecomAddresses") val telecomAddresses: List<TelecomAddress>?,
    @SerializedName("telecomAddress") val telecomAddress: TelecomAddress,
    @SerializedName("employments") val employments: List<Employments>?,
    @SerializedName("comment") val comment: CommentObject,
)
