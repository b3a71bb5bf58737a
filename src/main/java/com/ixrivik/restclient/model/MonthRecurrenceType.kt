/*
 * Monthly recurrence modes. Each constant keeps its wire name, which label() returns unchanged,
 * while toString() looks it up through JavaRes.getString for display.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.JavaRes

enum class MonthRecurrenceType(private val label: String) {

    @SerializedName("dayOfMonth")
    DayOfMonth("dayOfMonth"),

    @SerializedName("dayOfWeek")
    DayOfWeek("dayOfWeek");

    override fun toString(): String {
        return JavaRes.getString(label)
    }

    fun label(): String {
        return this.label
    }
}
