/*
 * Gson wrapper whose "data" field holds to-do objects, possibly null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetToDoResponse (
        @SerializedName("data")
        val data: List<ToDoObject>?
)
