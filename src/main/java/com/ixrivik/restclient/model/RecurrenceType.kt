/*
 * Lists the kinds of repetition. Each constant's key is its JSON name and is also looked up
 * through JavaRes.getString in toString, while label() returns the raw key.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.JavaRes

enum class RecurrenceType(private val label: String) {
    @SerializedName("no_recurrence")
    NoRecurrence("no_recurrence"),

    @SerializedName("daily")
    Daily("daily"),

    @SerializedName("weekly")
    Weekly("weekly"),

    @SerializedName("monthly")
    Monthly("monthly"),

    @SerializedName("yearly")
    Yearly("yearly");

    override fun toString(): String {
        return JavaRes.getString(label)
    }

    fun label(): String = label
}
