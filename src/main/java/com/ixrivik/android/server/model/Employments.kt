/*
 * Describes one employment from JSON, with its job title, dates, department, employing
 * Organization and TelecomAddress list, tagged with an IxrivikObjectType.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * orderNumber is a primitive Int, so Gson leaves it 0 when the key is missing; the Employee
 * default for objectType is set only when Kotlin code calls the constructor.
 */
data class Employments(

    @SerializedName("commonName")
    val commonName: String?,

    @SerializedName("orderNumber")
    val orderNumber: Int,

    @SerializedName("jobTitle")
    val jobTitle: String?,

    @SerializedName("startDate")
    val startDate: String?,

    @SerializedName("endDate")
    val endDate: String?,

    @SerializedName("departmentName")
    val departmentName: String?,

    @SerializedName("oid")
    val oid: String?,

    @SerializedName("organisation")
    val organisation: Organization?,

    @SerializedName("telecomAddresses")
    val telecomAddresses: List<TelecomAddress>?,

    @SerializedName("objectType")
    val objectType: IxrivikObjectType = IxrivikObjectType.Employee
)
