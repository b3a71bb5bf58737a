package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.JavaRes

/**
 * How a recurrence ends: never, on an end date or after a number of times.
 */
enum class TerminationType(private val label: String) {
    @SerializedName("forever")
    Forever("forever"),

    @SerializedName("endDate")
    EndDate("endDate"),

    @SerializedName("count")
    Count("count");

    override fun toString(): String = JavaRes.getString(label)

    fun label(): String = label
}
